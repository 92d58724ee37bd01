// Stand-in for the Minecraft server: the host. It loads the plug-in, keeps the one world and its players,
// runs ticks and takes the player Steve's actions as console lines. Each version's CraftServer is one.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public abstract class Server {

	// Every line shown, for tests to read
	public final List<String> shown = Collections.synchronizedList(new ArrayList<String>());
	public final World world = new World("world");
	public final Player steve;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	public JavaPlugin plugin;
	private Map<String, Map<String, String>> commands;

	public Server() {
		Bukkit.server = this;
		steve = join("Steve");
	}

	// Starts the server of this version (v1_10_R1 or v1_9_R1) with the plug-in of the jar or folder, whose
	// data folder is plugins/<name> in dir
	@SuppressWarnings("unchecked")
	public static Server start(String version, URL plugin, File dir) throws Exception {
		Server server = (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
		ClassLoader loader = new URLClassLoader(new URL[] {plugin}, Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		server.commands = (Map<String, Map<String, String>>) yml.get("commands");
		server.plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		server.plugin.init(server, new File(dir, "plugins/" + yml.get("name")), (String) yml.get("name"));
		server.plugin.onEnable();
		return server;
	}

	public void stop() {
		plugin.onDisable();
	}

	public void show(String line) {
		shown.add(line);
		System.out.println(line);
	}

	// Makes the CraftBukkit entity of this server's version
	public Entity craft(String name, Object... args) {
		try {
			return (Entity) Class.forName(getClass().getPackage().getName() + ".entity." + name).getConstructors()[0]
					.newInstance(args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public Player join(String name) {
		Player player = (Player) craft("CraftPlayer", name, world.getSpawnLocation());
		world.getPlayers().add(player);
		show(name + " joined the game");
		return player;
	}

	public CommandSender getConsoleSender() {
		// Each call makes a new sender that only shows its lines, unlike Bukkit, whose server
		// hands out one shared console sender.
		return new CommandSender() {
			@Override
			public void sendMessage(String message) {
				show("[Server] " + message);
			}
		};
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Only a full name matches, ignoring case, unlike Bukkit, which also accepts a unique start of
	 * an online player's name.
	 */
	public Player getPlayer(String name) {
		for (Player player : world.getPlayers()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * The name must match exactly, case included, unlike Bukkit, which looks up worlds ignoring
	 * case.
	 */
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	// One tick, 50 ms: the due tasks run, then the fireworks fly
	public void tick() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}
		scheduler.tick();
		for (Entity entity : new ArrayList<Entity>(world.entities)) {
			if (entity instanceof Firework) {
				((Firework) entity).tick();
			}
		}
	}

	// Runs one console line: Steve's next action
	public void line(String line) {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "wait":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				tick();
			}
			break;
		case "move":
			if (!pluginManager.callEvent(new PlayerMoveEvent(steve)).isCancelled()) {
				steve.location = at(w);
			}
			break;
		case "join":
			join(w[1]);
			break;
		case "drop":
			ItemStack drop = steve.getInventory().takeOne();
			if (drop != null) {
				Item item = world.add(new Item(steve.getLocation(), drop));
				item.setVelocity(steve.getLocation().getDirection().multiply(0.3));
				if (pluginManager.callEvent(new PlayerDropItemEvent(steve, item)).isCancelled()) {
					item.remove();
					steve.getInventory().addItem(drop);
				}
			}
			break;
		case "pickup":
			Item nearest = null;
			for (Entity entity : world.entities) {
				if (entity instanceof Item && entity.location.distance(steve.location) <= 2
						&& (nearest == null || entity.location.distance(steve.location) < nearest.location.distance(steve.location))) {
					nearest = (Item) entity;
				}
			}
			if (nearest != null && !pluginManager.callEvent(new PlayerPickupItemEvent(steve, nearest)).isCancelled()) {
				nearest.remove();
				steve.getInventory().addItem(nearest.getItemStack());
			}
			break;
		case "place":
			List<ItemStack> items = steve.getInventory().items;
			if (!items.isEmpty() && !pluginManager.callEvent(new BlockPlaceEvent(items.get(0))).isCancelled()) {
				at(w).getBlock().setType(steve.getInventory().takeOne().getType());
			}
			break;
		case "break":
			Block block = at(w).getBlock();
			if (!pluginManager.callEvent(new BlockBreakEvent(block)).isCancelled()) {
				block.setType(Material.AIR);
			}
			break;
		case "fall":
			if (!pluginManager.callEvent(new EntityDamageEvent(steve, EntityDamageEvent.DamageCause.FALL)).isCancelled()) {
				show(steve + " takes " + w[1] + " fall damage");
			}
			break;
		default:
			String label = w[0].substring(1);
			if (!w[0].startsWith("/") || !commands.containsKey(label)) {
				steve.sendMessage("Unknown command. Type \"/help\" for help.");
			} else if (!plugin.onCommand(steve, new Command(label), label, Arrays.copyOfRange(w, 1, w.length))) {
				steve.sendMessage(commands.get(label).get("usage").replace("<command>", label));
			}
		}
	}

	// The place that a line's <x> <y> <z> [<yaw> <pitch>] name; Steve's facing when left out
	private Location at(String[] w) {
		return new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
				w.length > 5 ? Float.parseFloat(w[4]) : steve.location.getYaw(),
				w.length > 5 ? Float.parseFloat(w[5]) : steve.location.getPitch());
	}
}
