// Stand-in for the Minecraft server (Bukkit API): the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
	ENTITY_FIREWORK_LAUNCH, ENTITY_FIREWORK_LARGE_BLAST_FAR, ENTITY_LIGHTNING_THUNDER, ENTITY_PLAYER_LEVELUP
}
