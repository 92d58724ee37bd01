package drew6017.fb.effect.fwpad;

import drew6017.fb.main.MainFirework;
import drew6017.fb.util.DrewMath;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;

public class FireworkPad {

	/*
	 * CLASS FIELDS ====================================================================
	 */

	// The plugin fields. This is to access the plugin
	private MainFirework fw;

	// The two locations for the area to spawn fireworks
	public Location l1, l2;

	// The amount of fireworks to spawn at a time
	public int rate;

	// The delay between each spawning of fireworks
	public long tick;

	// The taskID for the plugin scheduler
	public int taskID = 0;

	/*
	 * CONSTRUCTOR =====================================================================
	 */

	public FireworkPad(MainFirework fw, Location l1, Location l2, int rate,
			long tick) {
		this.fw = fw;
		this.l1 = l1;
		this.l2 = l2;
		this.rate = rate;
		this.tick = tick;
	}

	/*
	 * USAGE ===========================================================================
	 */

	public void startSpawning() {
		// First run after "tick" ticks, then every "tick" ticks. The block list is rebuilt on each
		// run, so changes to l1 or l2 apply.
		taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw,
				new Runnable() {
					@Override
					public void run() {
						try {
							List<Block> b = DrewMath
									.blocksFromTwoPoints(l1, l2);

							// Spawns "rate" fireworks per run, each one block above a random block
							// of the area. The same block can be picked more than once.
							int count = rate;
							while (count > 0) {
								count--;
								Random r = new Random();
								// An empty area makes nextInt(0) throw, and the catch below then
								// stops the pad.
								int i = r.nextInt(b.size());

								Location loc = b.get(i).getLocation();
								fw.shootFirework(new Location(loc.getWorld(),
										loc.getX(), loc.getY() + 1, loc.getZ()));
							}
						} catch (Exception e) {
							// it can't spawn: said once, and it no longer counts as spawning
							fw.getLogger().warning("Firework Platform stopped: " + e);
							stopSpawning();
						}
					}
				}, tick, tick);
	}

	public void stopSpawning() {
		Bukkit.getScheduler().cancelTask(taskID);
		// isSpawning treats 0 as not spawning.
		taskID = 0;
	}

	public boolean isSpawning() {
		return taskID != 0;
	}

}
