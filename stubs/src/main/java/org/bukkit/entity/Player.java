// Stand-in for the Minecraft server (Bukkit API): a player; what it is sent, hears and sees is shown.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

	private final String name;
	public final List<String> messages = new ArrayList<String>();
	private final PlayerInventory inventory = new PlayerInventory(this);

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		show("to " + name + ": " + message);
	}

	/**
	 * Only shows a line; volume and pitch are ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound " + sound + " at " + location + " to " + name);
	}

	/**
	 * Only shows a line; count, offsets and speed are ignored, so nothing here depends on them.
	 */
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
			double offsetZ, double speed) {
		show("particle " + particle + " at " + location + " to " + name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public String toString() {
		return name;
	}
}
