// Stand-in for the Minecraft 1.9 server: the player entity, with its connection.
package net.minecraft.server.v1_9_R1;

import net.minecraft.server.PlayerConnection;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
