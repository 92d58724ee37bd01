// Stand-in for the Minecraft server (Bukkit API): what a player holds; each change is shown.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerInventory {

	private final Player owner;
	public final List<ItemStack> items = new ArrayList<ItemStack>();

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... stacks) {
		items.addAll(Arrays.asList(stacks));
		show();
	}

	// Takes one of the first item, or null when there is none
	public ItemStack takeOne() {
		if (items.isEmpty()) {
			return null;
		}
		ItemStack first = items.get(0), one = new ItemStack(first.getType(), 1);
		one.setItemMeta(first.getItemMeta());
		first.setAmount(first.getAmount() - 1);
		if (first.getAmount() == 0) {
			items.remove(0);
		}
		show();
		return one;
	}

	private void show() {
		Bukkit.getServer().show("inventory " + owner + " " + items);
	}
}
