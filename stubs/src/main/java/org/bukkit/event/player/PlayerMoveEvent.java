// Stand-in for the Minecraft server (Bukkit API): a player moves; it is still where it was.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No from or to location, unlike Bukkit's.
 */
public class PlayerMoveEvent extends PlayerEvent {

	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
