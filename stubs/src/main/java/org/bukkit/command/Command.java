// Stand-in for the Minecraft server (Bukkit API): a command that plugin.yml lists.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
