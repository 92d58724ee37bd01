/*
 * Checks that enabling picks the version adapter matching the server, writes config.yml, loads no
 * platforms on a fresh start, and loads each language text with its colour sign.
 */
package drew6017.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class StartTest extends ServerTest {

	@Test
	public void enablesWithTheAdapterOfEachVersion() throws Exception {
		for (String version : new String[] {"v1_10_R1", "v1_9_R1"}) {
			start(version);
			assertTrue(server.shown.contains("[FireworkBuilder] Using Spigot/Bukkit adapter " + version));
			// The adapter's class name ends with the version string passed to start.
			assertEquals("drew6017.fb.util.VCon." + version, field("drew6017.fb.util.VCon.VCon", "ADAPTER").getClass().getName());
			assertTrue(server.shown.contains("[FireworkBuilder] 0 Firework Platforms loaded."));
			assertTrue(data("config.yml").exists());
			server.stop();
		}
	}

	@Test
	public void writesTheLanguageFileAndLoadsEachTextWithItsColourSign() throws Exception {
		start("v1_10_R1");
		YamlConfiguration file = new YamlConfiguration();
		file.load(data("local_en.yml"));
		// The written language file has 60 keys, each of which must match its LG field.
		assertEquals(60, file.getKeys(false).size());
		for (String key : file.getKeys(false)) {
			// Both ';' and '&' in the file become '§' in the loaded text.
			assertEquals(key, file.getString(key).replace(';', '§').replace('&', '§'), lg(key));
		}
	}
}
