// Stand-in for the Minecraft 1.9 server: the packet of a title, a subtitle or their times.
package net.minecraft.server.v1_9_R1;

import net.minecraft.server.Packet;

public class PacketPlayOutTitle extends Packet {

	public enum EnumTitleAction {
		TITLE, SUBTITLE
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		super(action.name().toLowerCase(), text.text);
	}

	public PacketPlayOutTitle(int fadein, int stay, int fadeout) {
		super("times", fadein + " " + stay + " " + fadeout);
	}
}
