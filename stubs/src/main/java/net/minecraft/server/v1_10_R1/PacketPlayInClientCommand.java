// Stand-in for the Minecraft 1.10 server: the packet of a client's command.
package net.minecraft.server.v1_10_R1;

import net.minecraft.server.Packet;

public class PacketPlayInClientCommand extends Packet {

	public enum EnumClientCommand {
		PERFORM_RESPAWN
	}

	public PacketPlayInClientCommand(EnumClientCommand command) {
		super("command", command.name());
	}
}
