// Stand-in for the Minecraft server (Bukkit API): the kinds of entity that the plug-in tells apart.
package org.bukkit.entity;

/**
 * Only PLAYER here; Bukkit's enum lists every entity kind.
 */
public enum EntityType {
	PLAYER
}
