/*
 * Plays a looping rocket rumble to single players. setVolume stores a volume per player,
 * startRocketRumble schedules a task for that player, and stopRocketRumble cancels the task and
 * drops both map entries. setVolume must come first, because a player with no stored volume gets
 * no task.
 */
package drew6017.fb.effect;

import drew6017.fb.main.MainFirework;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class DSound {

	/*
	 * The timer ID's of all the players currently spectating
	 * a rocket launch.
	 */
	private HashMap<Player, Integer> rocketRumbleID = new HashMap<Player, Integer>();
	/*
	 * The volume the rocket sound is currently played at for each player.
	 */
	private HashMap<Player, Float> volume = new HashMap<Player, Float>();

	private MainFirework fw;

	public DSound(MainFirework fw) {
		this.fw = fw;
	}

	public void startRocketRumble(final Player p) {
		if (volume.containsKey(p)) {
			int timerID = Bukkit.getScheduler().scheduleSyncRepeatingTask(
					fw, new Runnable() {
						@Override
						public void run() {
							// The volume is read from the map on every tick, so a later setVolume
							// changes the loudness of a rumble that is already running.
							p.playSound(p.getLocation(),
									Sound.ENTITY_LIGHTNING_THUNDER,
									volume.get(p), 1.0F);
							p.playSound(
									p.getLocation(),
									Sound.ENTITY_FIREWORK_LARGE_BLAST_FAR,
									0.1F, 1.0F);
						}
					}, 1L, 1L);
			rocketRumbleID.put(p, timerID);
		}
	}

	public void stopRocketRumble(Player p) {

		Bukkit.getScheduler().cancelTask(rocketRumbleID.get(p));

		rocketRumbleID.remove(p);
		volume.remove(p);

	}

	public void setVolume(Player p, Float f) {
		this.volume.put(p, f);
	}

}
