/*
 * Bukkit plug-in entry point that turns player commands into firework effects and keeps the
 * firework platforms. On enable it takes the server's version from its package name, writes the
 * default config, loads the texts for the configured language through LG, and sets up VCon before
 * it builds the effect helpers and registers the listeners. Saved platforms and launch pads are
 * loaded on enable and saved on disable. onCommand dispatches on the lower-cased command name, and
 * each branch checks its arguments through notNumber, notNumbers or pad, which tell the player
 * what was wrong. /posfw fills a per-player clipboard with two corners, which /createfwpad turns
 * into a platform stored under the onPad counter.
 */
package drew6017.fb.main;

import drew6017.fb.effect.FWHalo;
import drew6017.fb.effect.FWRide;
import drew6017.fb.effect.Safe;
import drew6017.fb.effect.fwpad.FireworkPad;
import drew6017.fb.effect.fwpad.LaunchPadManager;
import drew6017.fb.effect.fwpad.PadClipboard;
import drew6017.fb.effect.fwpad.PadIO;
import drew6017.fb.effect.war.Grenade;
import drew6017.fb.text.Text;
import drew6017.fb.util.VCon.VCon;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class MainFirework extends JavaPlugin {

	/**
	 * Set at the start of onEnable, so it stays null until the plug-in is enabled.
	 */
	public static MainFirework fw;
	/*
	 * The version part of the server's package, e.g. v1_10_R1
	 */
	public static String versionMain;

	/**
	 * getColor takes a 1-based index, so 1 gives AQUA and 16 gives YELLOW; 0 or 17 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final Color[] colors = {Color.AQUA, Color.BLACK, Color.BLUE, Color.FUCHSIA, Color.GRAY, Color.GREEN,
			Color.LIME, Color.MAROON, Color.NAVY, Color.ORANGE, Color.PURPLE, Color.RED, Color.SILVER, Color.TEAL,
			Color.WHITE, Color.YELLOW};

	// The firework platforms by ID, and the ID the next one gets
	public HashMap<Integer, FireworkPad> fwpads = new HashMap<Integer, FireworkPad>();
	/**
	 * Incremented only after /createfwpad has stored a platform, so the first platform of a fresh
	 * start gets ID 0.
	 */
	public int onPad = 0;

	/**
	 * Keyed by player; an entry is created on the player's first /posfw and nothing here removes
	 * it.
	 */
	private HashMap<Player, PadClipboard> clipboards = new HashMap<Player, PadClipboard>();
	private FWRide ride;
	private FWHalo halo;
	private Safe safe;
	private Text text;
	private PadIO padio;

	@Override
	public void onEnable() {
		// Assigned before any helper is constructed, so code run from the constructors below can
		// already read MainFirework.fw.
		fw = this;
		String pack = getServer().getClass().getPackage().getName();
		// Keeps the text after the last dot; a package name with no dot gives the whole name,
		// since lastIndexOf returns -1.
		versionMain = pack.substring(pack.lastIndexOf('.') + 1);
		// Writes config.yml only when none exists, so a config written beforehand (as RideTest
		// does) is kept and read on the next line.
		saveDefaultConfig();
		new LG(this, getConfig().getString("language")).load_lang();
		// Runs after versionMain is set; StartTest shows that it picks the adapter class named
		// after that version.
		VCon.init();

		ride = new FWRide(this);
		halo = new FWHalo(this);
		safe = new Safe(this);
		text = new Text(this);
		padio = new PadIO(this);
		// ride is both kept for /rocketfw and registered as a listener; Grenade and
		// LaunchPadManager are only ever reached as listeners.
		getServer().getPluginManager().registerEvents(ride, this);
		getServer().getPluginManager().registerEvents(new Grenade(this), this);
		getServer().getPluginManager().registerEvents(new LaunchPadManager(), this);

		// Platforms are loaded before the auto-save starts, so the first save cannot overwrite the
		// stored set with an empty map.
		padio.load();
		padio.startAutoSave();
		LaunchPadManager.load();
	}

	@Override
	public void onDisable() {
		// Both stores are saved here; the tests show platforms and launch pads coming back after a
		// restart.
		padio.save();
		LaunchPadManager.save();
	}

	public static Color getColor(int i) {
		return colors[i - 1];
	}

	public void shootFirework(Location loc) {
		Firework f = loc.getWorld().spawn(loc, Firework.class);
		FireworkMeta meta = f.getFireworkMeta();
		meta.addEffect(VCon.randomEffect());
		// nextInt(2) gives 0 or 1, so the power is 1 or 2.
		meta.setPower(new Random().nextInt(2) + 1);
		f.setFireworkMeta(meta);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// every command acts on the player who runs it
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cOnly a player can use this command.");
			// Returning true keeps Bukkit from also printing the command's usage text.
			return true;
		}
		Player p = (Player) sender;
		// Names not matched below fall through to return false.
		switch (cmd.getName().toLowerCase()) {
		case "fw":
			if (args.length == 0) {
				shootFirework(p.getLocation());
			} else if (args.length != 3) {
				p.sendMessage(LG.FW_USAGE);
				return true;
			} else if (notNumbers(p, args, true)) {
				return true;
			} else {
				shootFirework(cords(p, args));
			}
			// Sent only on the two paths that fired; the error paths return before it.
			p.sendMessage(LG.FW_LANUCH);
			return true;

		case "instantfw":
			if (args.length == 0) {
				VCon.shootInstantFirework(p.getLocation());
			} else if (args.length != 3) {
				p.sendMessage(LG.INSTANT_USAGE_WRONG);
			} else if (notNumber(args, true) != null) {
				p.sendMessage(LG.INSTANT_CORDS_WRONG);
			} else {
				VCon.shootInstantFirework(cords(p, args));
			}
			return true;

		case "grenadefw":
			if (args.length > 2) {
				p.sendMessage(LG.GRENADE_WRONG_USAGE);
				return true;
			}
			// Only the amount is checked, and only as a whole number, so "2.5" is refused; the 1
			// to 9 digit pattern keeps parseInt within int range.
			if (args.length > 0 && notNumbers(p, new String[] {args[0]}, false)) {
				return true;
			}
			// The null check can only fail with two arguments, since the sender is never null.
			Player to = args.length == 2 ? getServer().getPlayer(args[1]) : p;
			if (to == null) {
				p.sendMessage(LG.NOT_A_PLAYER.replace("%ARG%", args[1]));
				return true;
			}
			int amount = args.length > 0 ? Integer.parseInt(args[0]) : 1;
			to.getInventory().addItem(Grenade.grenade(amount));
			p.sendMessage(LG.GRENADE_SUCCESS.replace("%PLAYER%", to.getName()).replace("%AMOUNT%", Integer.toString(amount)));
			return true;

		case "launchfw":
			if (args.length != 1) {
				p.sendMessage(LG.LAUNCH_WRONG_USAGE);
			} else if (!notNumbers(p, args, true)) {
				// the pad is the block under the player, thrown along the way the player faces
				Location under = p.getLocation().subtract(0, 1, 0);
				// Both corners are the same block, so the pad is that one block; facing yaw -90
				// with "2" gives velocity (2, 0, 0) in FireworkCommandsTest.
				LaunchPadManager.create(under, under, p.getLocation().getDirection().multiply(Double.parseDouble(args[0])));
				p.sendMessage(LG.LAUNCH_SUCCESS);
			}
			return true;

		case "posfw":
			// Anything but exactly "1" or "2" is refused, including "01" or "1.0".
			if (args.length != 1 || !(args[0].equals("1") || args[0].equals("2"))) {
				p.sendMessage(LG.POS_SET_ERROR);
				return true;
			}
			if (!clipboards.containsKey(p)) {
				clipboards.put(p, new PadClipboard(this, p));
			}
			if (args[0].equals("1")) {
				clipboards.get(p).l1 = p.getLocation();
			} else {
				clipboards.get(p).l2 = p.getLocation();
			}
			p.sendMessage(LG.POS_SET_SUCCESS.replace("%POS%", args[0]));
			return true;

		case "createfwpad":
			// Read before the argument check; the null test below covers a player who never used
			// /posfw.
			PadClipboard clip = clipboards.get(p);
			if (args.length != 2) {
				p.sendMessage(LG.PLATFORM_CREATE_ERROR);
			} else if (clip == null || clip.l1 == null || clip.l2 == null) {
				p.sendMessage(LG.PLATFORM_CREATE_ERROR2);
			} else if (!notNumbers(p, args, false)) {
				// The message uses onPad before it is incremented, so the first platform reports
				// ID 0.
				fwpads.put(onPad, new FireworkPad(this, clip.l1, clip.l2, Integer.parseInt(args[0]), Long.parseLong(args[1])));
				p.sendMessage(LG.PLATFORM_CREATE_SUCCESS.replace("%ID%", Integer.toString(onPad)));
				onPad++;
			}
			return true;

		case "startpadfw":
			// pad() has already told the player why when it returns null, so null needs no message
			// here.
			FireworkPad start = pad(p, args, LG.PLATFORM_USAGE_WRONG2, LG.PLATFORM_ID_WRONG);
			if (start != null && start.isSpawning()) {
				p.sendMessage(LG.PLATFORM_ALREADY_SPAWNING);
			} else if (start != null) {
				start.startSpawning();
				p.sendMessage(LG.PLATFORM_START_SUCCESS.replace("%ID%", args[0]));
			}
			return true;

		case "stoppadfw":
			FireworkPad stop = pad(p, args, LG.PLATFORM_WRONG_USAGE, LG.PLATFORM_INVALID_ID);
			if (stop != null && !stop.isSpawning()) {
				p.sendMessage(LG.PLATFORM_WASNT_SPAWNING);
			} else if (stop != null) {
				// Stopping sends no success message.
				stop.stopSpawning();
			}
			return true;

		case "listpadfw":
			// Counts running platforms for the second number; with one running platform the text
			// reads "There are 1 Firework Platforms. 1 of which are running."
			int running = 0;
			for (FireworkPad pad : fwpads.values()) {
				if (pad.isSpawning()) {
					running++;
				}
			}
			p.sendMessage(LG.PLATFORM_LIST.replace("%NUM%", Integer.toString(fwpads.size())).replace("%NUM2%", Integer.toString(running)));
			return true;

		case "rocketfw":
			// The player is added to inRocket before ride.start, so a second /rocketfw during the
			// ride is refused.
			if (FWRide.inRocket.contains(p)) {
				p.sendMessage(LG.IN_ROCKET_ERROR);
			} else if (!safe.isRocketSafe(p)) {
				p.sendMessage(LG.ROCKET_NOT_SAFE_ERROR);
			} else {
				FWRide.inRocket.add(p);
				ride.start(p);
			}
			return true;

		case "halofw":
			// A player with an entry in haloID has a halo running; RideTest shows /halofw is
			// accepted again once it ends.
			if (FWHalo.haloID.containsKey(p)) {
				p.sendMessage(LG.HALO_SPAWNED_ERROR);
			} else {
				halo.startHalo(p);
			}
			return true;

		case "namefw":
			text.runNameDisplay(p, p.getLocation());
			// This text uses $NAME$ as its placeholder, not the %...% form used elsewhere.
			p.sendMessage(LG.FW_NAME_LAUNCH.replace("$NAME$", p.getName()));
			return true;
		}
		return false;
	}

	// The first word that is not a number, whole unless decimals are allowed, or null
	private String notNumber(String[] args, boolean decimals) {
		for (String a : args) {
			// Optional minus sign, 1 to 9 digits, and a fraction only when decimals are allowed:
			// "10" and "-3" pass, "2.5" passes only with decimals, and "+5", "1e3" and "" fail; an
			// empty args array gives null.
			if (!a.matches(decimals ? "-?\\d{1,9}(\\.\\d+)?" : "-?\\d{1,9}")) {
				return a;
			}
		}
		return null;
	}

	// Tells the player of the first word that is not a number, and whether there was one
	private boolean notNumbers(Player p, String[] args, boolean decimals) {
		String a = notNumber(args, decimals);
		if (a != null) {
			p.sendMessage(LG.NOT_A_NUMBER.replace("%ARG%", a));
		}
		// true means a bad word was found and the player was told.
		return a != null;
	}

	// The coordinates <x> <y> <z> in the player's world
	private Location cords(Player p, String[] args) {
		// Parses without checking, so callers must have validated three numeric arguments first.
		return new Location(p.getWorld(), Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
	}

	// The platform that the one argument names, or null once the player is told why there is none
	private FireworkPad pad(Player p, String[] args, String usage, String wrongID) {
		// Checks in order: argument count, whole number, then a stored platform under that ID;
		// only the first failure is reported.
		if (args.length != 1) {
			p.sendMessage(usage);
		} else if (notNumber(args, false) != null) {
			p.sendMessage(wrongID);
		} else if (!fwpads.containsKey(Integer.parseInt(args[0]))) {
			p.sendMessage(LG.PLATFORM_DOESNT_EXIST);
		} else {
			return fwpads.get(Integer.parseInt(args[0]));
		}
		return null;
	}

}
