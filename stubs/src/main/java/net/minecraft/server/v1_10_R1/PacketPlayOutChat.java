// Stand-in for the Minecraft 1.10 server: the packet of a chat line; type 2 is the action bar.
package net.minecraft.server.v1_10_R1;

import net.minecraft.server.Packet;

public class PacketPlayOutChat extends Packet {

	public PacketPlayOutChat(IChatBaseComponent text, byte type) {
		super(type == 2 ? "actionbar" : "chat", text.text);
	}
}
