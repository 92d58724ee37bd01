/*
 * Checks firework platforms built from two /posfw corners: where they spawn fireworks, how
 * /listpadfw counts them, that they survive a restart, and the answer to each wrong use of the
 * platform commands.
 */
package drew6017.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class PlatformTest extends ServerTest {

	@Test
	public void platformsSpawnFireworksOverTheirBoxAndStayAfterARestart() throws Exception {
		start("v1_10_R1");
		// Corners at the spawn point and at 4.5 64 4.5 give a 5 by 5 box from x and z 0 to 4.
		run("/posfw 1", "move 4.5 64 4.5", "/posfw 2", "/createfwpad 2 20");
		assertEquals(lg("PLATFORM_CREATE_SUCCESS").replace("%ID%", "0"), lastMessage());
		run("/startpadfw 0", "wait 60", "/listpadfw");
		assertEquals("§6There are 1 Firework Platforms. 1 of which are running.", lastMessage());
		run("/stoppadfw 0", "wait 40");
		List<String> spawns = shown("spawn Firework");
		assertEquals(6, spawns.size());
		for (String spawn : spawns) {
			// Each firework spawns one block above the box's y of 64, at whole x and z inside it.
			assertTrue(spawn, spawn.matches("spawn Firework#\\d+ at [0-4]\\.00 65\\.00 [0-4]\\.00"));
		}
		server.stop();

		start("v1_10_R1");
		run("/listpadfw");
		// After the restart the platform is loaded but not running.
		assertEquals("§6There are 1 Firework Platforms. 0 of which are running.", lastMessage());
		run("/startpadfw 0", "wait 20", "/posfw 1", "/posfw 2", "/createfwpad 1 5");
		assertEquals(2, shown("spawn Firework").size());
		// The new platform gets ID 1, so the loaded platform's ID is not handed out again.
		assertEquals(lg("PLATFORM_CREATE_SUCCESS").replace("%ID%", "1"), lastMessage());
	}

	@Test
	public void wrongArgumentsAreAnswered() throws Exception {
		start("v1_10_R1");
		// Order matters: the first /createfwpad fails for lack of corners, the later entries need
		// both corners set, and the start and stop checks need platform 0 created.
		String[][] answers = {{"/createfwpad 2 20", "PLATFORM_CREATE_ERROR2", ""}, {"/posfw 3", "POS_SET_ERROR", ""},
				{"/posfw 1", "POS_SET_SUCCESS", "1"}, {"/posfw 2", "POS_SET_SUCCESS", "2"},
				{"/createfwpad 2", "PLATFORM_CREATE_ERROR", ""}, {"/createfwpad 2 x", "NOT_A_NUMBER", "x"},
				{"/startpadfw", "PLATFORM_USAGE_WRONG2", ""}, {"/startpadfw x", "PLATFORM_ID_WRONG", ""},
				{"/startpadfw 7", "PLATFORM_DOESNT_EXIST", ""}, {"/stoppadfw", "PLATFORM_WRONG_USAGE", ""},
				{"/stoppadfw x", "PLATFORM_INVALID_ID", ""}, {"/stoppadfw 7", "PLATFORM_DOESNT_EXIST", ""},
				{"/createfwpad 2 20", "PLATFORM_CREATE_SUCCESS", "0"}, {"/stoppadfw 0", "PLATFORM_WASNT_SPAWNING", ""},
				{"/startpadfw 0", "PLATFORM_START_SUCCESS", "0"}, {"/startpadfw 0", "PLATFORM_ALREADY_SPAWNING", ""}};
		assertAnswers(answers);
	}
}
