/*
 * Declares version-dependent operations on players and fireworks: timed title messages, immediate
 * respawn and firework spawning, each left to an implementing class.
 */
package drew6017.fb.util.VCon;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;

public interface VersionAdapter {

	/**
	 * The three int arguments are fade-in, stay and fade-out durations; their units are left to
	 * the implementation.
	 */
	void sendTitle(Player p, String msg, int fadein, int stay, int fadeout);
	void sendSubTitle(Player p, String msg, int fadein, int stay, int fadeout);
	void sendActionTitle(Player p, String msg, int fadein, int stay, int fadeout);
	void instantRespawn(Player p);
	void shootInstantFirework(Location loc, FireworkEffect effect);
	Firework spawnNoSoundFirework(Location loc);
	
}
