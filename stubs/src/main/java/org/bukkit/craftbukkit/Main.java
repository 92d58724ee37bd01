// Stand-in for the Minecraft server: its start. Arguments: [--version v1_10_R1|v1_9_R1] <plugin jar>.
// Each line of standard input is the player's next action, run on the tick thread in order; at the end
// of input the plug-in is disabled and the server stops.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Server;

public class Main {

	private static final String END = new String("end of input");

	public static void main(String[] args) throws Exception {
		String version = args.length > 2 && args[0].equals("--version") ? args[1] : "v1_10_R1";
		Server server = Server.start(version, new File(args[args.length - 1]).toURI().toURL(), new File("."));
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		new Thread() {
			@Override
			public void run() {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
					for (String line; (line = in.readLine()) != null;) {
						lines.add(line);
					}
				} catch (IOException e) {
				}
				lines.add(END);
			}
		}.start();
		for (String line; (line = lines.poll()) != END;) {
			try {
				if (line == null) {
					server.tick();
				} else if (!line.trim().isEmpty()) {
					server.line(line);
				}
			} catch (RuntimeException e) {
				server.show("error: " + e);
			}
		}
		server.stop();
		System.exit(0);
	}
}
