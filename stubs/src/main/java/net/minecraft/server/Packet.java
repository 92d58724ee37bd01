// Stand-in for the Minecraft server: a packet to or from a player, kept as its kind and text.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class Packet {

	final String kind, text;

	public Packet(String kind, String text) {
		this.kind = kind;
		this.text = text;
	}

	// The text of a chat component's JSON; bad JSON throws, as the server's does
	public static String text(String json) {
		return new Gson().fromJson(json, JsonObject.class).get("text").getAsString();
	}
}
