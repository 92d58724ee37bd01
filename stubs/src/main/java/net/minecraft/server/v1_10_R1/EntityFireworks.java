// Stand-in for the Minecraft 1.10 server: the firework entity, with the fields that the plug-in reaches.
package net.minecraft.server.v1_10_R1;

public class EntityFireworks {

	public int expectedLifespan;
	private int ticksFlown;
}
