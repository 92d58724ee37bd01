// Stand-in for the Minecraft server (Bukkit API): the one world, STONE below y 64 and AIR above unless set.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	public final List<Entity> entities = new ArrayList<Entity>();
	private final List<Player> players = new ArrayList<Player>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Player> getPlayers() {
		return players;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	// The same block each time for the same place
	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		Block block = blocks.get(key);
		if (block == null) {
			blocks.put(key, block = new Block(this, x, y, z, y < 64 ? Material.STONE : Material.AIR));
		}
		return block;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		return type.cast(add(Bukkit.getServer().craft("Craft" + type.getSimpleName(), location)));
	}

	public <T extends Entity> T add(T entity) {
		entities.add(entity);
		Bukkit.getServer().show("spawn " + entity + " at " + entity.getLocation());
		return entity;
	}
}
