// Stand-in for the Minecraft server (Bukkit API): the particles that the plug-in shows.
package org.bukkit;

public enum Particle {
	FLAME, FIREWORKS_SPARK, SMOKE_LARGE, SMOKE_NORMAL
}
