package drew6017.fb;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// Runs the plug-in from target/classes in the stand-in server, with its data in the test's own folder
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;

	protected Server start(String version) throws Exception {
		// The plug-in is loaded from target/classes, so the main code must be compiled before
		// these tests run.
		server = Server.start(version, new File("target/classes").toURI().toURL(), folder.getRoot());
		return server;
	}

	protected void run(String... lines) {
		for (String line : lines) {
			server.line(line);
		}
	}

	// The lines shown so far that start with prefix
	protected List<String> shown(String prefix) {
		List<String> lines = new ArrayList<String>();
		// Read under the list's own lock, so code that adds lines while holding the lock waits
		// until the copy is done.
		synchronized (server.shown) {
			for (String line : server.shown) {
				if (line.startsWith(prefix)) {
					lines.add(line);
				}
			}
		}
		return lines;
	}

	protected String lastMessage() {
		// Throws if Steve has had no message yet.
		return server.steve.messages.get(server.steve.messages.size() - 1);
	}

	// A static field of one of the plug-in's classes, as its class loader holds it
	protected Object field(String className, String name) throws Exception {
		// Going through the plug-in's loader reads the values set in the running server, not a
		// copy of the class loaded by the tests.
		Field field = server.plugin.getClass().getClassLoader().loadClass(className).getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	protected String lg(String name) throws Exception {
		return (String) field("drew6017.fb.main.LG", name);
	}

	// Runs each command and checks its answer: the text of an LG key, its %ARG%, %POS% or %ID% as given
	protected void assertAnswers(String[][] answers) throws Exception {
		for (String[] answer : answers) {
			run(answer[0]);
			// All three placeholders take the same answer[2], and an empty answer[2] clears them.
			assertEquals(answer[0], lg(answer[1]).replace("%ARG%", answer[2]).replace("%POS%", answer[2]).replace("%ID%", answer[2]),
					lastMessage());
		}
	}

	protected File data(String name) {
		return new File(folder.getRoot(), "plugins/FireworkBuilder/" + name);
	}
}
