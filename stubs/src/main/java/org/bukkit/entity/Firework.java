// Stand-in for the Minecraft server (Bukkit API): a firework rocket. Each tick it plays its launch sound
// on the first, flies, and explodes once the handle's ticksFlown passes its expectedLifespan.
package org.bukkit.entity;

import java.lang.reflect.Field;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

public class Firework extends Entity {

	private static final Random random = new Random();
	// The server's entity behind it, whose fields hold the flight
	protected final Object handle;
	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location, Object handle) {
		super(location);
		this.handle = handle;
		velocity = new Vector(0, 0.05, 0);
		setFireworkMeta(meta);
	}

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	// The flight lasts longer the more power the meta has
	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		try {
			field("expectedLifespan").setInt(handle, 10 * (meta.getPower() + 1) + random.nextInt(6) + random.nextInt(7));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void tick() {
		try {
			Field ticksFlown = field("ticksFlown");
			int flown = ticksFlown.getInt(handle);
			if (flown == 0) {
				show("sound ENTITY_FIREWORK_LAUNCH at " + location);
			}
			ticksFlown.setInt(handle, ++flown);
			location.add(velocity.getX(), velocity.getY() + 0.04 * flown, velocity.getZ());
			if (flown > field("expectedLifespan").getInt(handle)) {
				show("explode " + this + " at " + location + " " + meta.getEffects());
				remove();
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private Field field(String name) throws NoSuchFieldException {
		Field field = handle.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
