// Stand-in for the Minecraft 1.9 server: a player, with its server entity.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import net.minecraft.server.PlayerConnection;
import net.minecraft.server.v1_9_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));

	public CraftPlayer(String name, Location location) {
		super(name, location);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
