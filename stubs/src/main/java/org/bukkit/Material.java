// Stand-in for the Minecraft server (Bukkit API): the block and item types that the plug-in names.
package org.bukkit;

public enum Material {
	AIR, STONE, IRON_BLOCK, STAINED_CLAY, TNT
}
