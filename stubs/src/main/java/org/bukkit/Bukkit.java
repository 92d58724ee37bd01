// Stand-in for the Minecraft server (Bukkit API): the running server, for code that has no plug-in at hand.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
