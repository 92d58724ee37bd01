/*
 * Shows a ring of firework effects above a player's head for a configured time. startHalo sets a
 * countdown and schedules a task every 2 ticks. Each run spawns eight fireworks 2 blocks above the
 * player, removes them one tick later and lowers the countdown. When the countdown reaches zero
 * the task calls stopHalo, which cancels it and clears both maps. The maps are static, so every
 * FWHalo instance shares them.
 */
package drew6017.fb.effect;

import drew6017.fb.main.MainFirework;
import drew6017.fb.util.VCon.VCon;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;

public class FWHalo {

	/*
	 * The timer ID for every player with a halo
	 */
	public static HashMap<Player, Integer> haloID = new HashMap<Player, Integer>();
	/*
	 * The length of the halo for every player with one.
	 */
	public static HashMap<Player, Integer> timeLeft = new HashMap<Player, Integer>();

	private MainFirework fw;

	public FWHalo(MainFirework fw) {
		this.fw = fw;
	}

	public void startHalo(final Player p) {
		// The count is multiplied by 10 because the task runs every 2 ticks. For example, fwhalo 3
		// gives 30 runs over 60 ticks, which is 3 seconds at 20 ticks per second.
		timeLeft.put(p, (fw.getConfig().getInt("fwhalo") * 10));

		int timerID = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw,
				new Runnable() {
					@Override
					public void run() {
						// The eight points lie on a ring 2 blocks up. Four sit 0.7 out along the X
						// and Z axes. The other four are diagonals at 0.5 on each axis, about 0.71
						// from the centre, so all eight are close to one circle.
						Location l1 = new Location(p.getWorld(), p
								.getLocation().getX() + 0.7, p.getLocation()
								.getY() + 2, p.getLocation().getZ());
						Location l2 = new Location(p.getWorld(), p
								.getLocation().getX() - 0.7, p.getLocation()
								.getY() + 2, p.getLocation().getZ());
						Location l3 = new Location(p.getWorld(), p
								.getLocation().getX(), p.getLocation().getY() + 2,
								p.getLocation().getZ() + 0.7);
						Location l4 = new Location(p.getWorld(), p
								.getLocation().getX(), p.getLocation().getY() + 2,
								p.getLocation().getZ() - 0.7);
						Location l5 = new Location(p.getWorld(), p
								.getLocation().getX() + 0.5, p.getLocation()
								.getY() + 2, p.getLocation().getZ() + 0.5);
						Location l6 = new Location(p.getWorld(), p
								.getLocation().getX() - 0.5, p.getLocation()
								.getY() + 2, p.getLocation().getZ() - 0.5);
						Location l7 = new Location(p.getWorld(), p
								.getLocation().getX() - 0.5, p.getLocation()
								.getY() + 2, p.getLocation().getZ() + 0.5);
						Location l8 = new Location(p.getWorld(), p
								.getLocation().getX() + 0.5, p.getLocation()
								.getY() + 2, p.getLocation().getZ() - 0.5);

						final Firework fw1 = VCon.spawnNoSoundFirework(l1);
						final Firework fw2 = VCon.spawnNoSoundFirework(l2);
						final Firework fw3 = VCon.spawnNoSoundFirework(l3);
						final Firework fw4 = VCon.spawnNoSoundFirework(l4);
						final Firework fw5 = VCon.spawnNoSoundFirework(l5);
						final Firework fw6 = VCon.spawnNoSoundFirework(l6);
						final Firework fw7 = VCon.spawnNoSoundFirework(l7);
						final Firework fw8 = VCon.spawnNoSoundFirework(l8);

						// Each batch is removed one tick after it spawns, so fireworks from
						// earlier runs don't pile up around the player.
						Bukkit.getScheduler().scheduleSyncDelayedTask(fw,
								new Runnable() {
									@Override
									public void run() {
										fw1.remove();
										fw2.remove();
										fw3.remove();
										fw4.remove();
										fw5.remove();
										fw6.remove();
										fw7.remove();
										fw8.remove();
									}
								}, 1L);

						// The countdown drops after spawning, so the run that reaches zero still
						// shows its ring before stopHalo cancels the task from inside it.
						timeLeft.put(p, timeLeft.get(p) - 1);
						if (timeLeft.get(p) == 0) {
							stopHalo(p);
						}
					}
				}, 2L, 2L);
		haloID.put(p, timerID);
	}

	public void stopHalo(Player p) {
		Bukkit.getScheduler().cancelTask(haloID.get(p));

		haloID.remove(p);
		timeLeft.remove(p);
	}
}
