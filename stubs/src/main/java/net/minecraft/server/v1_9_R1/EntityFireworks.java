// Stand-in for the Minecraft 1.9 server: the firework entity, with the fields that the plug-in reaches.
package net.minecraft.server.v1_9_R1;

public class EntityFireworks {

	public int expectedLifespan;
	private int ticksFlown;
}
