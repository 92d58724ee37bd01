// Stand-in for the Minecraft server (Bukkit API): who a command comes from, or a message goes to.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
