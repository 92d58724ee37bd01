// Stand-in for the Minecraft server (Bukkit API): a thing in the world; what happens to it is shown.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

	private static int lastID;
	private final int id = ++lastID;
	// Where it is; the server sets it when a player moves
	public Location location;
	protected Vector velocity = new Vector(0, 0, 0);

	public Entity(Location location) {
		this.location = location.clone();
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		show("velocity " + this + " " + velocity);
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		show("teleport " + this + " to " + location);
		return true;
	}

	public void setCustomName(String name) {
		show("name " + this + " " + name);
	}

	public void setCustomNameVisible(boolean visible) {
	}

	public void remove() {
		getWorld().entities.remove(this);
		show("remove " + this);
	}

	protected void show(String line) {
		Bukkit.getServer().show(line);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName().replace("Craft", "") + "#" + id;
	}
}
