// Stand-in for the Minecraft 1.9 server: a firework, with its server entity.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import net.minecraft.server.v1_9_R1.EntityFireworks;

import org.bukkit.Location;
import org.bukkit.entity.Firework;

public class CraftFirework extends Firework {

	public CraftFirework(Location location) {
		super(location, new EntityFireworks());
	}

	public EntityFireworks getHandle() {
		return (EntityFireworks) handle;
	}
}
