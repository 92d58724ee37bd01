/*
 * Keeps a static list of launch pads, launches players who walk onto one, and saves and loads the
 * pads in System/launchpads.yml inside the plugin data folder. onPlayerMove finds the block below
 * the player and launches them from the first pad whose block list contains it. It then puts the
 * player on a 10-tick cooldown, so the many move events that follow don't launch them again at
 * once.
 */
package drew6017.fb.effect.fwpad;

import drew6017.fb.main.MainFirework;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class LaunchPadManager implements Listener {
	
	public static List<LaunchPad> pads = new ArrayList<LaunchPad>();
	public static List<Player> cooldown = new ArrayList<Player>();
	
	public static void create(Location loc1, Location loc2, Vector vec) {
		pads.add(new LaunchPad(loc1, loc2, vec));
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		final Player p = e.getPlayer();
		
		Block under = p.getLocation().subtract(0, 1, 0).getBlock(); // the block under the player foot print
		
		if (!pads.isEmpty()) {
			for (LaunchPad pad : pads) {
				// The match uses the block list built when the pad was made, so the pad's area
				// stays fixed until regenBlockList runs again.
				if (pad.blocks.contains(under)) {
					if (!cooldown.contains(p)) {
						pad.launch(p);
						startCool(p);
					}
					// The loop stops at the first matching pad even when the player is cooling
					// down, so overlapping pads never give a second launch.
					break;
				}
			}
		}
	}
	
	public void startCool(final Player p) {
		cooldown.add(p);
		// The player is taken off the cooldown list 10 ticks later, about half a second at 20
		// ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(MainFirework.fw, new Runnable() {
			@Override
			public void run() {
				cooldown.remove(p);
			}
		}, 10L);
	}
	
	public static void save() {
		// Pads are written under keys 0, 1, 2 and so on, in list order, each with l1, l2 and vec.
		// A fresh configuration is built every time, so a pad no longer in the list is left out of
		// the file.
		int i = 0;
		
		YamlConfiguration config = new YamlConfiguration();
		for (LaunchPad pad : pads) {
			String index = Integer.toString(i);
			config.set(index + ".l1", pad.loc1);
			config.set(index + ".l2", pad.loc2);
			config.set(index + ".vec", pad.vec);
			i++;
		}
		
		File dir = new File(MainFirework.fw.getDataFolder(), "System");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, "launchpads.yml");
		try {
			config.save(file);
		} catch (IOException e) {
			MainFirework.fw.getLogger().warning("Could not save the launch pads: " + e.getMessage());
		}
	}
	
	public static void load() {
		File dir = new File(MainFirework.fw.getDataFolder(), "System");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, "launchpads.yml");
		if (file.exists()) {
			YamlConfiguration config = new YamlConfiguration();
			try {
				config.load(file);
			} catch (IOException | InvalidConfigurationException e) {
				// kept aside, so that the next save does not write over the pads it holds
				file.renameTo(new File(dir, "launchpads.yml.broken"));
				MainFirework.fw.getLogger().warning("Could not load the launch pads, kept as launchpads.yml.broken: " + e.getMessage());
			}
			
			// After a failed load the configuration is empty and this loop adds nothing. Each key
			// is appended as a new pad after whatever the list already holds.
			for (String key : config.getKeys(false)) {
				Location loc1 = (Location) config.get(key + ".l1");
				Location loc2 = (Location) config.get(key + ".l2");
				Vector vec = (Vector) config.get(key + ".vec");
				create(loc1, loc2, vec);
			}
		}
	}
}
