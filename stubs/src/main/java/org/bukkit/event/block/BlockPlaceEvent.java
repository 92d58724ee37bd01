// Stand-in for the Minecraft server (Bukkit API): a player places the item in hand as a block.
package org.bukkit.event.block;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event {

	private final ItemStack itemInHand;

	public BlockPlaceEvent(ItemStack itemInHand) {
		this.itemInHand = itemInHand;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}
}
