/*
 * Checks the rocket ride, the halo and the name display as the rider sees them: the titles,
 * teleports, blocks, particles and messages the server shows.
 */
package drew6017.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.map.MapFont;
import org.bukkit.map.MinecraftFont;
import org.junit.Test;

public class RideTest extends ServerTest {

	@Test
	public void rocketCountsDownRisesAndLetsTheRiderFallOnce() throws Exception {
		data("").mkdirs();
		// Written before start, so saveDefaultConfig keeps this rocket height.
		Files.write(data("config.yml").toPath(), "rocketheight: 3\n".getBytes());
		start("v1_10_R1");
		run("move 0.5 40 0.5", "/rocketfw");
		// At y 40, inside stone, the rocket is refused as unsafe.
		assertEquals(lg("ROCKET_NOT_SAFE_ERROR"), lastMessage());
		run("move 0.5 64 0.5", "/rocketfw", "/rocketfw", "break 0 67 0");
		assertEquals(lg("IN_ROCKET_ERROR"), lastMessage());
		// Breaking the block above the player during the ride leaves it an iron block.
		assertEquals(Material.IRON_BLOCK, server.world.getBlockAt(0, 67, 0).getType());
		run("wait 300");
		// The countdown runs 10 to 1, changing colour from green to gold to red, then LIFT OFF.
		assertEquals(Arrays.asList("title to Steve: §a10", "title to Steve: §a9", "title to Steve: §a8", "title to Steve: §a7",
				"title to Steve: §66", "title to Steve: §65", "title to Steve: §64", "title to Steve: §c3",
				"title to Steve: §c2", "title to Steve: §c1", "title to Steve: §eLIFT OFF"), shown("title"));
		assertTrue(shown("subtitle to Steve: §eLaunching in...").size() > 2);
		List<String> teleports = shown("teleport Steve");
		assertEquals("teleport Steve to 0.50 72.10 0.50", teleports.get(teleports.size() - 1));
		assertEquals(Material.AIR, server.world.getBlockAt(0, 70, 0).getType());
		run("fall 5");
		// Fall damage is skipped for the first fall after the ride and applies on the next one.
		assertTrue(shown("Steve takes").isEmpty());
		run("fall 5");
		assertEquals(Arrays.asList("Steve takes 5 fall damage"), shown("Steve takes"));
	}

	@Test
	public void haloSpawnsSilentFireworksForItsSeconds() throws Exception {
		start("v1_9_R1");
		run("/halofw", "/halofw");
		assertEquals(lg("HALO_SPAWNED_ERROR"), lastMessage());
		run("wait 120", "/halofw", "wait 2");
		// Of 408 fireworks spawned, 400 were removed; the rest belong to the second halo, and the
		// spawns made no sound.
		assertEquals(408, shown("spawn Firework").size());
		assertEquals(400, shown("remove Firework").size());
		assertTrue(shown("sound").isEmpty());
		// The only message was the refusal of the second /halofw.
		assertEquals(1, server.steve.messages.size());
	}

	@Test
	public void nameIsWrittenInFlamesOneLetterASecond() throws Exception {
		start("v1_10_R1");
		run("/namefw", "wait 30");
		assertEquals("§6Launched name firework Steve", lastMessage());
		// After the first wait only the first letter is drawn; after the second, all five.
		assertEquals(letters("s"), flames());
		run("wait 150");
		assertEquals(letters("steve"), flames());
	}

	// Where the letters' pixels stand, 19 blocks over Steve, 6 blocks apart along x
	private Set<String> letters(String name) {
		Set<String> at = new HashSet<String>();
		for (int i = 0; i < name.length(); i++) {
			MapFont.CharacterSprite sprite = new MinecraftFont().getChar(name.charAt(i));
			for (int row = 0; row < sprite.getHeight(); row++) {
				for (int col = 0; col < sprite.getWidth(); col++) {
					if (sprite.get(row, col)) {
						// x moves 6 blocks per letter plus the column; y puts row 0 highest, so
						// row 0 of a sprite of height h sits at 83 + h - 1.
						at.add(String.format("%.2f %d", 0.5 + 6 * i + col, 83 + sprite.getHeight() - 1 - row));
					}
				}
			}
		}
		return at;
	}

	private Set<String> flames() {
		Set<String> at = new HashSet<String>();
		for (String line : shown("particle FLAME at ")) {
			String[] w = line.split(" ");
			// w[3] is the x text and w[4] the y, cut to a whole number; z is not compared.
			at.add(w[3] + " " + (int) Double.parseDouble(w[4]));
		}
		return at;
	}
}
