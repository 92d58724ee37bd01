// Stand-in for the Minecraft 1.9 server: a chat component, read out of its JSON.
package net.minecraft.server.v1_9_R1;

import net.minecraft.server.Packet;

public class IChatBaseComponent {

	final String text;

	IChatBaseComponent(String text) {
		this.text = text;
	}

	public static class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(Packet.text(json));
		}
	}
}
