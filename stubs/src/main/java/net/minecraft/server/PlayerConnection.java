// Stand-in for the Minecraft server: a player's connection; each packet sent is shown.
package net.minecraft.server;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerConnection {

	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		Bukkit.getServer().show(packet.kind + " to " + player + ": " + packet.text);
	}

	// The client's command, PERFORM_RESPAWN: the player is put back at the world's spawn
	public void a(Packet command) {
		player.teleport(player.getWorld().getSpawnLocation());
	}
}
