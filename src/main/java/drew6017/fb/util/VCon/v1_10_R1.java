/*
 * Implements VersionAdapter against the 1.10 server and CraftBukkit classes, so each method casts
 * the Bukkit Player or spawned Firework to its CraftBukkit type and works on the handle beneath.
 * Title, subtitle and action-bar text are escaped, wrapped in a white JSON text component and sent
 * as packets on the player's connection. Each of those packets is followed by a timing packet
 * carrying the fade-in, stay and fade-out values. The firework methods spawn a firework at the
 * location and then adjust its handle directly.
 */
package drew6017.fb.util.VCon;

import java.lang.reflect.Field;

import net.minecraft.server.v1_10_R1.EntityFireworks;
import net.minecraft.server.v1_10_R1.EntityPlayer;
import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayInClientCommand;
import net.minecraft.server.v1_10_R1.PacketPlayOutChat;
import net.minecraft.server.v1_10_R1.PacketPlayOutTitle;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftFirework;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

public class v1_10_R1 implements VersionAdapter {
	
	@Override
	public void sendTitle(Player p, String msg, int fadein, int stay, int fadeout){
		sendTitle(p, msg, fadein, stay, fadeout, PacketPlayOutTitle.EnumTitleAction.TITLE);
    }
	
	@Override
	public void sendSubTitle(Player p, String msg, int fadein, int stay, int fadeout) {
		sendTitle(p, msg, fadein, stay, fadeout, PacketPlayOutTitle.EnumTitleAction.SUBTITLE);
	}
	
	/**
	 * Shared by both title overrides; only the action differs, TITLE or SUBTITLE.
	 */
	private void sendTitle(Player p, String msg, int fadein, int stay, int fadeout, PacketPlayOutTitle.EnumTitleAction action) {
    	EntityPlayer ep = ((CraftPlayer) p).getHandle();
		// A message of Hi "all" becomes {"text": "Hi \"all\"","color":"white"}, while a null
		// message concatenates as the text null.
		IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(msg) + "\",\"color\":\"white\"}");
		PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(action, title);
		PacketPlayOutTitle timingPacket = new PacketPlayOutTitle(fadein, stay, fadeout);
		ep.playerConnection.sendPacket(titlePacket);
		ep.playerConnection.sendPacket(timingPacket);
    }
	
	@Override
	public void sendActionTitle(Player p, String msg, int fadein, int stay, int fadeout){
		EntityPlayer ep = ((CraftPlayer) p).getHandle();
    	IChatBaseComponent chat = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(msg) + "\",\"color\":\"white\"}");
		// Position byte 2 places the chat message in the action bar rather than the chat window.
		PacketPlayOutChat packet = new PacketPlayOutChat(chat, (byte) 2);
		PacketPlayOutTitle timingPacket = new PacketPlayOutTitle(fadein, stay, fadeout);
		ep.playerConnection.sendPacket(packet);
		ep.playerConnection.sendPacket(timingPacket);
    }
	
	//Keeps the message inside the JSON string literal.
	private static String escapeJson(String s) {
		// Backslashes are doubled before quotes are escaped, so the backslash added in front of a
		// quote is not doubled again: a"b becomes a\"b, not a\\"b.
		return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	@Override
	public void instantRespawn(Player p){
        // Builds a PERFORM_RESPAWN client command and passes it to the player connection's a
        // method.
        PacketPlayInClientCommand packet = new PacketPlayInClientCommand(PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN);
        ((CraftPlayer) p).getHandle().playerConnection.a(packet);
	}
	
	@Override
	public void shootInstantFirework(Location loc, FireworkEffect effect) {
		//A lifespan of 1 makes the firework detonate right away.
        CraftFirework fw = (CraftFirework) loc.getWorld().spawn(loc, Firework.class);
        FireworkMeta fwmeta = fw.getFireworkMeta();
        fwmeta.setPower(1);
        fwmeta.addEffect(effect);
        fw.setFireworkMeta(fwmeta);
        fw.getHandle().expectedLifespan = 1;
	}
	
	@Override
	public Firework spawnNoSoundFirework(Location loc) {
    	CraftFirework fw = (CraftFirework) loc.getWorld().spawn(loc, Firework.class);
		// Clears the velocity the firework was spawned with.
		fw.setVelocity(new Vector(0, 0, 0));
		EntityFireworks handle = fw.getHandle();
		try {
			//Set the private field ticksFlown past zero so the launch sound is skipped
			Field f = handle.getClass().getDeclaredField("ticksFlown");
			f.setAccessible(true);
			f.setInt(handle, 1);
		} catch (NoSuchFieldException | IllegalAccessException e) {
		}
		return fw;
	}
	
}
