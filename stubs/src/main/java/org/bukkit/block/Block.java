// Stand-in for the Minecraft server (Bukkit API): a block of the world; the world hands out one for each place.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type;
	private byte data;

	public Block(World world, int x, int y, int z, Material type) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		data = 0;
		show();
	}

	public void setData(byte data) {
		this.data = data;
		show();
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	private void show() {
		Bukkit.getServer().show("block " + x + " " + y + " " + z + " " + type + (data == 0 ? "" : ":" + data));
	}
}
