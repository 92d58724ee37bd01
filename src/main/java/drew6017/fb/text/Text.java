/*
 * Draws characters in the air as particle pixels taken from the Minecraft map font. runNameDisplay
 * starts a thread that walks the lowercased player name and hands each letter to drawMod one
 * second apart. Each letter sits 19 blocks above the given location and 6 blocks further along x
 * than the one before. drawMod schedules a repeating server task per letter that calls draw once a
 * second, while timer and timeLeft, keyed by that letter's Location, hold its task id and
 * remaining count.
 */
package drew6017.fb.text;

import drew6017.fb.main.MainFirework;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.map.MapFont;
import org.bukkit.map.MinecraftFont;

public class Text {
	
	private MainFirework fw;
	// Keyed by the very Location each drawMod is given, so that letters drawn at one place count down apart;
	// synchronized, as runNameDisplay's thread puts while the scheduled tasks read
	private Map<Location, Integer> timer = Collections.synchronizedMap(new IdentityHashMap<Location, Integer>());
	private Map<Location, Integer> timeLeft = Collections.synchronizedMap(new IdentityHashMap<Location, Integer>());
	
	public Text(MainFirework fw) {
		this.fw = fw;
	}
	
	public void draw(final ParticleEffect effect, final Location loc, Direction dir, char c) {
		MapFont font = new MinecraftFont();
		MapFont.CharacterSprite sprite = font.getChar(c);
		for (int y=0; y < sprite.getHeight(); y++) {
			for (int x=0; x < sprite.getWidth(); x++) {
				// Sprite rows count from the top while y rises upward, so with a height of 8 the
				// pass at y = 0 reads row 7 and the letter stays upright.
				final int invertedY = (sprite.getHeight() - 1 - y);
				Location l = loc.clone().add(x*dir.getX(), y, x*dir.getZ());
				// Any pixel more than 15 blocks from the origin is drawn at the origin instead.
				if (l.distance(loc) > 15) {
					l = loc.clone();
				}
				if (sprite.get(invertedY, x)) {
					effect.display(0, 0, 0, 0, 10, l, 60);
				}
			}
		}
	}
	
	public void drawMod(final ParticleEffect effect, final Location loc, final Direction dir, final char c) {
		// The task checks the count before drawing, so starting at 3 it draws at 3, 2, 1 and 0,
		// cancelling itself on that fourth run yet still drawing that once.
		timeLeft.put(loc, 3);
		int timerID = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw, new Runnable() {
			@Override
			public void run() {
				if (timeLeft.get(loc) == 0) {
					Bukkit.getScheduler().cancelTask(timer.get(loc));
					timer.remove(loc);
				}
				draw(effect, loc, dir, c);
				timeLeft.put(loc, timeLeft.get(loc) - 1);
			}
		}, 20L, 20L);
		timer.put(loc, timerID);
	}
	
	public void runNameDisplay(final Player p, final Location loc) {
		new Thread() {
			@Override
			public void run() {
				String name = p.getName();
				name = name.toLowerCase();
				char[] nameArray = name.toCharArray();
				// Each letter gets a new Location object, which also gives it its own entries in
				// the identity-keyed maps.
				Location mod = new Location(loc.getWorld(), loc.getX(), loc.getY() + 19, loc.getZ());
				for (int i = 0; i < nameArray.length; i++) {
					drawMod(ParticleEffect.FLAME, mod, Direction.NORTH, nameArray[i]);
					mod = new Location(mod.getWorld(), mod.getX() + 6, mod.getY(), mod.getZ());
					try {Thread.sleep(1000);} catch (InterruptedException e) {}
				}
			}
		}.start();
	}
}
