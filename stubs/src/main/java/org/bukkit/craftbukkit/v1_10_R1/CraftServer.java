// Stand-in for the Minecraft 1.10 server: the server object, whose package names the version.
package org.bukkit.craftbukkit.v1_10_R1;

import org.bukkit.Server;

public class CraftServer extends Server {
}
