/*
 * Saves and loads firework platforms as one YAML file each in System/FireworkPads. A
 * System/.master file holds the next platform ID. save writes every entry of the plugin's fwpads
 * map, keyed by its integer ID. load reads every file in that folder back into the map and raises
 * onPad past each loaded ID. startAutoSave calls save again and again on a separate thread, at an
 * interval set in minutes.
 */
package drew6017.fb.effect.fwpad;

import drew6017.fb.main.MainFirework;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class PadIO {

	/*
	 * CLASS FIELDS ======================================================================
	 */

	// Plugin field. This is to access the plugin
	private MainFirework fw;

	// The directory to save/load from.
	public File dir;
	public File system;

	/*
	 * CONSTRUCTION ======================================================================
	 */

	public PadIO(MainFirework fw) {
		this.fw = fw;
		dir = new File(fw.getDataFolder(), "System" + File.separator
				+ "FireworkPads" + File.separator);
		system = new File(fw.getDataFolder(), "System" + File.separator);
	}

	/*
	 * USAGE =============================================================================
	 */

	public void save() {
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// An empty map writes nothing, not even .master.
		if (!fw.fwpads.isEmpty()) {
			fw.getLogger().info(
					"Saving " + Integer.toString(fw.fwpads.size())
							+ " Firework Platforms...");

			try {
				YamlConfiguration master = new YamlConfiguration();
				master.set("ID", fw.onPad);
				master.save(new File(system, ".master"));
			} catch (IOException e1) {
				fw.getLogger().warning("Could not save the next Firework Platform ID: " + e1.getMessage());
			}

			for (int i : fw.fwpads.keySet()) {

				try {
					YamlConfiguration config = new YamlConfiguration();
					FireworkPad fwpad = fw.fwpads.get(i);

					config.set("ID", i);
					config.set("Rate", fwpad.rate);
					config.set("Tick", fwpad.tick);
					config.set("L1", fwpad.l1);
					config.set("L2", fwpad.l2);

					// The file is named by ID, so platform 7 goes to 7.yml and each save
					// overwrites it.
					File file = new File(dir, Integer.toString(i) + ".yml");
					config.save(file);
				} catch (IOException e) {
					fw.getLogger().warning("Could not save Firework Platform " + i + ": " + e.getMessage());
				}

			}
			fw.getLogger().info("Done.");
		}

	}

	public void load() {
		if (!dir.exists()) {
			dir.mkdirs();
		}

		fw.getLogger().info("Loading Firework Platforms. Please wait...");

		int count = 0;
		// Every file that is not a directory is parsed, whatever its name. A file that fails to
		// load is logged and skipped, and the rest still load.
		for (File file : dir.listFiles()) {
			if (!file.isDirectory()) {
				try {
					YamlConfiguration config = new YamlConfiguration();
					config.load(file);

					// The ID comes from inside the file, not from its name. Loaded platforms start
					// stopped, since the constructor only stores fields.
					fw.fwpads.put(
							config.getInt("ID"),
							new FireworkPad(fw, (Location) config.get("L1"),
									(Location) config.get("L2"), config
											.getInt("Rate"), config
											.getLong("Tick")));

					// the next ID is past every loaded one, even without the master file
					fw.onPad = Math.max(fw.onPad, config.getInt("ID") + 1);
					count++;
				} catch (IOException | InvalidConfigurationException e) {
					fw.getLogger().warning("Could not load Firework Platform " + file.getName() + ": " + e.getMessage());
				}
			}
		}

		try {
			YamlConfiguration master = new YamlConfiguration();
			// The master value can only raise onPad. For example, files up to ID 4 give 5, and a
			// master of 9 then makes it 9. A missing or unreadable master is ignored.
			master.load(new File(system, ".master"));
			fw.onPad = Math.max(fw.onPad, master.getInt("ID"));
		} catch (IOException | InvalidConfigurationException e) {
		}

		fw.getLogger().info(Integer.toString(count) + " Firework Platforms loaded.");
	}
	
	public void startAutoSave() {
		new Thread() {
			@Override
			public void run() {
				// The loop has no exit, and save runs on this thread rather than the server's.
				// With auto-saveFWP 5 it sleeps 300000 ms between saves. An interrupt only ends
				// one wait early.
				while (true) {
					try {
						// config value is in minutes
						Thread.sleep(fw.getConfig().getLong("auto-saveFWP") * (1000 * 60));
					} catch (InterruptedException e) {}
					
					save();
				}
			}
		}.start();
	}

}
