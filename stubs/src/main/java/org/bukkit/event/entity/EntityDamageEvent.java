// Stand-in for the Minecraft server (Bukkit API): an entity takes damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

	public enum DamageCause {
		FALL
	}

	private final Entity entity;
	private final DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	/**
	 * Gives null for any non-player, unlike Bukkit, which gives the entity's own type.
	 */
	public EntityType getEntityType() {
		return entity instanceof Player ? EntityType.PLAYER : null;
	}

	public DamageCause getCause() {
		return cause;
	}
}
