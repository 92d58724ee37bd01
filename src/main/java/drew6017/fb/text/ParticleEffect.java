/*
 * Maps each effect to a Bukkit particle and shows it to players near a place. The vector overload
 * passes the direction as the three offsets with an amount of 0 and hands on to the full overload.
 * The full overload walks the players of center's world and sends the particle only to those
 * within range of center.
 */
package drew6017.fb.text;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public enum ParticleEffect {

	FLAME(Particle.FLAME),
	SPARKS(Particle.FIREWORKS_SPARK),
	LARGE_SMOKE(Particle.SMOKE_LARGE),
	NORMAL_SMOKE(Particle.SMOKE_NORMAL);

	private Particle particle;

	ParticleEffect(Particle particle) {
		this.particle = particle;
	}

	// Shows the effect to every player of center's world within range
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		for (Player p : center.getWorld().getPlayers()) {
			// The bound is inclusive, so a range of 16 reaches a player exactly 16 blocks away.
			// The players come from center's own world, so distance never compares two worlds,
			// which Bukkit refuses.
			if (p.getLocation().distance(center) <= range) {
				p.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
			}
		}
	}

	// Sends one particle along the direction
	public void display(Vector direction, float speed, Location center, double range) {
		// An amount of 0 makes the client read the three offsets as the particle's direction and
		// speed as its scale, rather than as a random spread around center.
		display((float) direction.getX(), (float) direction.getY(), (float) direction.getZ(), speed, 0, center, range);
	}

}
