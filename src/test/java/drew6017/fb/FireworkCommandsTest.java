/*
 * End-to-end checks of /fw, /instantfw, /grenadefw and /launchfw, run through ServerTest and
 * judged by the lines the server shows and the messages the player gets.
 */
package drew6017.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.junit.Test;

public class FireworkCommandsTest extends ServerTest {

	@Test
	public void fireworksFlyAndExplode() throws Exception {
		start("v1_10_R1");
		run("/fw", "/fw 10 70 10", "/instantfw 5 65 5", "wait 2");
		assertEquals(lg("FW_LANUCH"), lastMessage());
		List<String> spawns = shown("spawn Firework");
		// Plain /fw fires at the player's position, the world spawn at 0.50 64.00 0.50.
		assertTrue(spawns.get(0).endsWith(" at 0.50 64.00 0.50"));
		assertTrue(spawns.get(1).endsWith(" at 10.00 70.00 10.00"));
		List<String> explosions = shown("explode");
		// Right after the commands, only the instant firework has exploded.
		assertEquals(1, explosions.size());
		assertTrue(explosions.get(0).contains(" at 5.00 65.22 5.00 ["));
		run("wait 50");
		// After the longer wait the two launched rockets have exploded too; all three fireworks
		// also played a launch sound.
		assertEquals(3, shown("explode").size());
		assertEquals(3, shown("sound ENTITY_FIREWORK_LAUNCH").size());
	}

	@Test
	public void grenadesAreGivenAndBurstWhenTheirFuseRunsOut() throws Exception {
		start("v1_10_R1");
		run("/grenadefw 2", "join Alex", "/grenadefw 3 Alex", "place 3 64 3", "drop", "pickup");
		// Inventory lines in order: two grenades given to Steve, three to Alex, then one left for
		// Steve.
		assertEquals(Arrays.asList("inventory Steve [2 TNT §c§lGrenade]", "inventory Alex [3 TNT §c§lGrenade]",
				"inventory Steve [1 TNT §c§lGrenade]"), shown("inventory"));
		// The second message Steve received is the success text for giving Alex three.
		assertEquals(lg("GRENADE_SUCCESS").replace("%PLAYER%", "Alex").replace("%AMOUNT%", "3"), server.steve.messages.get(1));
		// Placing a grenade leaves no block in the world.
		assertEquals(Material.AIR, server.world.getBlockAt(3, 64, 3).getType());
		List<String> fuse = shown("name Item");
		assertTrue(fuse.get(0).endsWith(" §c§l5.0"));
		run("wait 110");
		fuse = shown("name Item");
		// The fuse label counts down from 5.0 to 0.0 over 51 updates before the item is removed
		// and bursts.
		assertEquals(51, fuse.size());
		assertTrue(fuse.get(50).endsWith(" §c§l0.0"));
		assertEquals(1, shown("remove Item").size());
		assertTrue(shown("explode").get(0).contains(" at 0.50 64.22 0.50 ["));
	}

	@Test
	public void launchPadsThrowAlongTheFacingAndStayAfterARestart() throws Exception {
		start("v1_10_R1");
		// Facing yaw -90 sets the throw direction along x; the two moves onto the pad right after
		// it is made give only one velocity.
		run("move 0.5 64 0.5 -90 0", "/launchfw 2", "move 0.5 64 0.6", "move 0.5 64 0.7");
		assertEquals(lg("LAUNCH_SUCCESS"), lastMessage());
		assertEquals(Arrays.asList("velocity Steve (2.00, 0.00, 0.00)"), shown("velocity Steve"));
		run("wait 10", "move 0.5 64 0.6");
		// After the wait, stepping on the pad throws the player again.
		assertEquals(2, shown("velocity Steve").size());
		server.stop();
		// Restarting with the other version adapter shows the pad was saved and still throws the
		// same way.
		start("v1_9_R1");
		run("move 0.5 64 0.6");
		assertEquals(Arrays.asList("velocity Steve (2.00, 0.00, 0.00)"), shown("velocity Steve"));
		assertEquals(1, shown("sound ENTITY_FIREWORK_LAUNCH at 0.50 64.00 0.50 to Steve").size());
	}

	@Test
	public void wrongArgumentsAreAnswered() throws Exception {
		start("v1_10_R1");
		// Each triple is a command, the LG key of its expected answer and the text put into that
		// answer's placeholder.
		String[][] answers = {{"/fw 10 abc 10", "NOT_A_NUMBER", "abc"}, {"/fw 1 2", "FW_USAGE", ""},
				{"/instantfw 5 x", "INSTANT_USAGE_WRONG", ""}, {"/instantfw 5 x 5", "INSTANT_CORDS_WRONG", ""},
				{"/grenadefw 2.5", "NOT_A_NUMBER", "2.5"}, {"/grenadefw 1 Nobody", "NOT_A_PLAYER", "Nobody"},
				{"/grenadefw 1 Steve 2", "GRENADE_WRONG_USAGE", ""}, {"/launchfw", "LAUNCH_WRONG_USAGE", ""},
				{"/launchfw fast", "NOT_A_NUMBER", "fast"}};
		assertAnswers(answers);
		// None of the refused commands spawned anything or changed an inventory.
		assertTrue(shown("spawn").isEmpty());
		assertTrue(shown("inventory").isEmpty());
	}
}
