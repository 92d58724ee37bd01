/*
 * Runs a rocket ride for a player: start builds a clay and iron rocket around the player's spot,
 * runs a ten-second countdown with titles, smoke and sound, then lifts the rocket and rider one
 * block per second for the configured height before removing the rocket. Per-rider state lives in
 * maps keyed by Player, and the scheduler task IDs stored there are what the stop methods and done
 * cancel. Placed blocks go into the shared unbreakable list, which the block-break handler checks
 * and which clearing empties again. Calls must run in order: start, the countdown task, the
 * per-second climb task, then done, which also marks the rider so the next fall damage is
 * cancelled.
 */
package drew6017.fb.effect;

import drew6017.fb.main.MainFirework;
import drew6017.fb.text.ParticleEffect;
import drew6017.fb.util.VCon.VCon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

/**
 * Implements Listener so its two handlers can refuse breaks of rocket blocks and cancel a rider's
 * fall damage after the ride; one instance holds the ride state of every rider.
 */
public class FWRide implements Listener {
	
	/**
	 * Shared list of riders; here only done touches it, and List.remove drops just the first
	 * matching entry.
	 */
	public static List<Player> inRocket = new ArrayList<Player>();
	/**
	 * Climb steps still to go per rider, seeded from the rocketheight config value and lowered by
	 * one on each climb step.
	 */
	private HashMap<Player, Integer> blocksLeft = new HashMap<Player, Integer>();
	/**
	 * Scheduler ID of the per-second climb task, cancelled by done.
	 */
	private HashMap<Player, Integer> timerID = new HashMap<Player, Integer>();
	/**
	 * Launch location per rider; only its block X and Z are used later, fixing the rocket's column
	 * for the whole ride.
	 */
	private HashMap<Player, Locked> lockedLoc = new HashMap<Player, Locked>();
	/**
	 * Current base height of the rocket: starts four blocks above the launch block, grows by one
	 * per climb step, and the trail tasks read it on every run.
	 */
	private HashMap<Player, Integer> yCord = new HashMap<Player, Integer>();
	/**
	 * Scheduler ID of the countdown task, which cancels itself through this entry when the count
	 * reaches zero.
	 */
	private HashMap<Player, Integer> countDown = new HashMap<Player, Integer>();
	/**
	 * Seconds left in the countdown, from 10 down to 0.
	 */
	private HashMap<Player, Integer> countDownTime = new HashMap<Player, Integer>();
	/**
	 * Task IDs of the three particle trails, each cancelled by its matching stop method from done.
	 */
	private HashMap<Player, Integer> fwTrailID = new HashMap<Player, Integer>();
	private HashMap<Player, Integer> largeSmokeTrailID = new HashMap<Player, Integer>();
	private HashMap<Player, Integer> normalSmokeTrailID = new HashMap<Player, Integer>();
	private DSound dsound;
	
	/**
	 * Task ID and frame counter of the subtitle animation shown during the countdown.
	 */
	private HashMap<Player, Integer> textAnimaID = new HashMap<Player, Integer>();
	private HashMap<Player, Integer> textAnimaCount = new HashMap<Player, Integer>();
	
	/**
	 * Riders whose next fall damage is cancelled; shared with other code through the static field.
	 */
	public static List<Player> isFalling = new ArrayList<Player>();
	
	/**
	 * Blocks the break handler refuses to let players break; the same block can be in here more
	 * than once.
	 */
	public static List<Block> unbreakable = new ArrayList<Block>();

	private MainFirework fw;
	/**
	 * The sound helper is built with the plugin so it can run its own tasks for the rumble.
	 */
	public FWRide(MainFirework instance) {
		this.fw = instance;
		dsound = new DSound(fw);
	}
	
	/**
	 * Expects no ride already running for p, since each map keeps one task ID per rider and a
	 * second start would replace the earlier IDs.
	 */
	public void start(Player p) {
		int height = fw.getConfig().getInt("rocketheight");
		blocksLeft.put(p, height);
		lockedLoc.put(p, new Locked());
		lockedLoc.get(p).setLoc(p.getLocation());
		// Example: a player standing at block Y 64 gives yCord 68, so the black base block is at
		// 66 and the rider is placed at 69.1.
		yCord.put(p, lockedLoc.get(p).getLoc().getBlockY() + 4);
		// Type 3 builds the rocket, places the rider and starts the countdown.
		rocket(p, yCord.get(p), 3);
		
	}
	
	/**
	 * Type picks the step: 0 builds the shape at y and moves the rider in, 1 clears the shape at y
	 * and climbs one block, 3 builds like 0 and then starts the countdown; x and z always come
	 * from the launch location.
	 */
	private void rocket(Player p, int y, int type) {
		Location l = lockedLoc.get(p).getLoc();
		int x = l.getBlockX();
		int z = l.getBlockZ();
		
		
		switch (type) {
		// The shape: a black base at y-2, iron at y-1 and y ringed with clay, a clay shell from
		// y+1 to y+6, a wide cross at y+7, a ring at y+8 and a cap at y+9.
		case 0 :
			//@0
			placeBlock(p,x,y-2,z, Type.B_BLACK, Material.AIR); 
			//@1
			placeBlock(p,x,y-1,z, Type.REG, Material.IRON_BLOCK); 
			//@2
			placeBlock(p,x+1,y-1,z, Type.B_RED, Material.AIR);
			//@3
			placeBlock(p,x-1,y-1,z, Type.B_RED, Material.AIR);
			//@4
			placeBlock(p,x,y-1,z+1, Type.B_RED, Material.AIR);
			//@5
			placeBlock(p,x,y-1,z-1, Type.B_RED, Material.AIR);
			
			//@6	
			placeBlock(p,x,y,z, Type.REG, Material.IRON_BLOCK);
			//@7
			placeBlock(p,x+1,y,z, Type.B_RED, Material.AIR);
			//@8	
			placeBlock(p,x-1,y,z, Type.B_RED, Material.AIR);
			//@9
			placeBlock(p,x,y,z+1, Type.B_RED, Material.AIR);
			//@10
			placeBlock(p,x,y,z-1, Type.B_RED, Material.AIR);
			//@11
			placeBlock(p,x+1,y,z-1, Type.B_WHITE, Material.AIR);
			//@12	
			placeBlock(p,x-1,y,z+1, Type.B_WHITE, Material.AIR);
			//@13
			placeBlock(p,x+1,y,z+1, Type.B_WHITE, Material.AIR);
			//@14
			placeBlock(p,x-1,y,z-1, Type.B_WHITE, Material.AIR);
			
			//@15
			placeBlock(p,x+1,y+1,z, Type.B_RED, Material.AIR);
			//@16	
			placeBlock(p,x-1,y+1,z, Type.B_RED, Material.AIR);
			//@17
			placeBlock(p,x,y+1,z+1, Type.B_WHITE, Material.AIR);
			//@18
			placeBlock(p,x,y+1,z-1, Type.B_WHITE, Material.AIR);
			//@19	
			placeBlock(p,x-1,y+2,z-1, Type.B_WHITE, Material.AIR);
			//@20
			placeBlock(p,x+1,y+2,z+1, Type.B_WHITE, Material.AIR);
			//@21
			placeBlock(p,x+1,y+2,z-1, Type.B_RED, Material.AIR);
			//@22
			placeBlock(p,x-1,y+2,z+1, Type.B_RED, Material.AIR);
			
			//@23
			placeBlock(p,x+1,y+3,z, Type.B_WHITE, Material.AIR);
			//@24	
			placeBlock(p,x-1,y+3,z, Type.B_WHITE, Material.AIR);
			//@25
			placeBlock(p,x,y+3,z+1, Type.B_RED, Material.AIR);
			//@26
			placeBlock(p,x,y+3,z-1, Type.B_RED, Material.AIR);
			//@27
			placeBlock(p,x-1,y+4,z-1, Type.B_RED, Material.AIR);
			//@28
			placeBlock(p,x+1,y+4,z+1, Type.B_RED, Material.AIR);
			//@29
			placeBlock(p,x+1,y+4,z-1, Type.B_WHITE, Material.AIR);
			//@30	
			placeBlock(p,x-1,y+4,z+1, Type.B_WHITE, Material.AIR);
			
			//@31
			placeBlock(p,x+1,y+5,z, Type.B_RED, Material.AIR);
			//@32
			placeBlock(p,x-1,y+5,z, Type.B_RED, Material.AIR);
			//@33
			placeBlock(p,x,y+5,z+1, Type.B_WHITE, Material.AIR);
			//@34
			placeBlock(p,x,y+5,z-1, Type.B_WHITE, Material.AIR);
			//@35
			placeBlock(p,x-1,y+6,z-1, Type.B_WHITE, Material.AIR);
			//@36	
			placeBlock(p,x+1,y+6,z+1, Type.B_WHITE, Material.AIR);
			//@37
			placeBlock(p,x+1,y+6,z-1, Type.B_RED, Material.AIR);
			//@38
			placeBlock(p,x-1,y+6,z+1, Type.B_RED, Material.AIR);
			
			//@39
			placeBlock(p,x,y+7,z, Type.B_RED, Material.AIR);
			//@40	
			placeBlock(p,x,y+7,z+1, Type.B_RED, Material.AIR);
			//@41
			placeBlock(p,x,y+7,z+2, Type.B_RED, Material.AIR);
			//@42
			placeBlock(p,x+1,y+7,z+2, Type.B_RED, Material.AIR);
			//@43
			placeBlock(p,x-1,y+7,z+2, Type.B_RED, Material.AIR);
			
			//@44
			placeBlock(p,x,y+7,z-1, Type.B_RED, Material.AIR);
			//@45	
			placeBlock(p,x,y+7,z-2, Type.B_RED, Material.AIR);
			//@46
			placeBlock(p,x+1,y+7,z-2, Type.B_RED, Material.AIR);
			//@47
			placeBlock(p,x-1,y+7,z-2, Type.B_RED, Material.AIR);
			
			//@48
			placeBlock(p,x+1,y+7,z, Type.B_RED, Material.AIR);
			//@49	
			placeBlock(p,x+2,y+7,z, Type.B_RED, Material.AIR);
			//@50
			placeBlock(p,x+2,y+7,z+1, Type.B_RED, Material.AIR);
			//@51
			placeBlock(p,x+2,y+7,z-1, Type.B_RED, Material.AIR);
			
			//@52
			placeBlock(p,x-1,y+7,z, Type.B_RED, Material.AIR);
			//@53	
			placeBlock(p,x-2,y+7,z, Type.B_RED, Material.AIR);
			//@54
			placeBlock(p,x-2,y+7,z+1, Type.B_RED, Material.AIR);
			//@55
			placeBlock(p,x-2,y+7,z-1, Type.B_RED, Material.AIR);
			
			//@56
			placeBlock(p,x+1,y+7,z, Type.B_RED, Material.AIR);
			//@57	
			placeBlock(p,x-1,y+7,z, Type.B_RED, Material.AIR);
			//@58
			placeBlock(p,x,y+7,z+1, Type.B_RED, Material.AIR);
			//@59
			placeBlock(p,x,y+7,z-1, Type.B_RED, Material.AIR);
			//@60
			placeBlock(p,x-1,y+7,z-1, Type.B_RED, Material.AIR);
			//@61	
			placeBlock(p,x+1,y+7,z+1, Type.B_RED, Material.AIR);
			//@62
			placeBlock(p,x+1,y+7,z-1, Type.B_RED, Material.AIR);
			//@63
			placeBlock(p,x-1,y+7,z+1, Type.B_RED, Material.AIR);
			
			//@64
			placeBlock(p,x+1,y+8,z, Type.B_RED, Material.AIR);
			//@65	
			placeBlock(p,x-1,y+8,z, Type.B_RED, Material.AIR);
			//@66
			placeBlock(p,x,y+8,z+1, Type.B_RED, Material.AIR);
			//@67
			placeBlock(p,x,y+8,z-1, Type.B_RED, Material.AIR);
			//@68
			placeBlock(p,x-1,y+8,z-1, Type.B_RED, Material.AIR);
			//@69
			placeBlock(p,x+1,y+8,z+1, Type.B_RED, Material.AIR);
			//@70
			placeBlock(p,x+1,y+8,z-1, Type.B_RED, Material.AIR);
			//@71
			placeBlock(p,x-1,y+8,z+1, Type.B_RED, Material.AIR);
			
			//@76
			placeBlock(p,x,y+9,z, Type.B_RED, Material.AIR);
			// The teleport follows the blocks so the rider stands on the iron block at y; +0.5
			// centres them in the column, +0.1 lifts the feet just above its top, and yaw and
			// pitch are kept.
			p.teleport(new Location(p.getWorld(), x+0.5, y+1.1, z+0.5, p.getLocation().getYaw(), p.getLocation().getPitch()));
			
			break;
		// Clears with the same offsets as the build, so every block of the rocket at height y
		// becomes air and leaves unbreakable before a rebuild one block higher.
		case 1 :
			//CLEAR ALL BLOCKS
			
			
			//@0
			placeBlock(p,x,y-2,z, Type.CLEAR, Material.AIR); 
			//@1
			placeBlock(p,x,y-1,z, Type.CLEAR, Material.IRON_BLOCK); 
			//@2
			placeBlock(p,x+1,y-1,z, Type.CLEAR, Material.AIR);
			//@3
			placeBlock(p,x-1,y-1,z, Type.CLEAR, Material.AIR);
			//@4
			placeBlock(p,x,y-1,z+1, Type.CLEAR, Material.AIR);
			//@5
			placeBlock(p,x,y-1,z-1, Type.CLEAR, Material.AIR);
			
			//@6	
			placeBlock(p,x,y,z, Type.CLEAR, Material.IRON_BLOCK);
			//@7
			placeBlock(p,x+1,y,z, Type.CLEAR, Material.AIR);
			//@8	
			placeBlock(p,x-1,y,z, Type.CLEAR, Material.AIR);
			//@9
			placeBlock(p,x,y,z+1, Type.CLEAR, Material.AIR);
			//@10
			placeBlock(p,x,y,z-1, Type.CLEAR, Material.AIR);
			//@11
			placeBlock(p,x+1,y,z-1, Type.CLEAR, Material.AIR);
			//@12	
			placeBlock(p,x-1,y,z+1, Type.CLEAR, Material.AIR);
			//@13
			placeBlock(p,x+1,y,z+1, Type.CLEAR, Material.AIR);
			//@14
			placeBlock(p,x-1,y,z-1, Type.CLEAR, Material.AIR);
			
			//@15
			placeBlock(p,x+1,y+1,z, Type.CLEAR, Material.AIR);
			//@16	
			placeBlock(p,x-1,y+1,z, Type.CLEAR, Material.AIR);
			//@17
			placeBlock(p,x,y+1,z+1, Type.CLEAR, Material.AIR);
			//@18
			placeBlock(p,x,y+1,z-1, Type.CLEAR, Material.AIR);
			//@19	
			placeBlock(p,x-1,y+2,z-1, Type.CLEAR, Material.AIR);
			//@20
			placeBlock(p,x+1,y+2,z+1, Type.CLEAR, Material.AIR);
			//@21
			placeBlock(p,x+1,y+2,z-1, Type.CLEAR, Material.AIR);
			//@22
			placeBlock(p,x-1,y+2,z+1, Type.CLEAR, Material.AIR);
			
			//@23
			placeBlock(p,x+1,y+3,z, Type.CLEAR, Material.AIR);
			//@24	
			placeBlock(p,x-1,y+3,z, Type.CLEAR, Material.AIR);
			//@25
			placeBlock(p,x,y+3,z+1, Type.CLEAR, Material.AIR);
			//@26
			placeBlock(p,x,y+3,z-1, Type.CLEAR, Material.AIR);
			//@27
			placeBlock(p,x-1,y+4,z-1, Type.CLEAR, Material.AIR);
			//@28
			placeBlock(p,x+1,y+4,z+1, Type.CLEAR, Material.AIR);
			//@29
			placeBlock(p,x+1,y+4,z-1, Type.CLEAR, Material.AIR);
			//@30	
			placeBlock(p,x-1,y+4,z+1, Type.CLEAR, Material.AIR);
			
			//@31
			placeBlock(p,x+1,y+5,z, Type.CLEAR, Material.AIR);
			//@32
			placeBlock(p,x-1,y+5,z, Type.CLEAR, Material.AIR);
			//@33
			placeBlock(p,x,y+5,z+1, Type.CLEAR, Material.AIR);
			//@34
			placeBlock(p,x,y+5,z-1, Type.CLEAR, Material.AIR);
			//@35
			placeBlock(p,x-1,y+6,z-1, Type.CLEAR, Material.AIR);
			//@36	
			placeBlock(p,x+1,y+6,z+1, Type.CLEAR, Material.AIR);
			//@37
			placeBlock(p,x+1,y+6,z-1, Type.CLEAR, Material.AIR);
			//@38
			placeBlock(p,x-1,y+6,z+1, Type.CLEAR, Material.AIR);
			
			//@39
			placeBlock(p,x,y+7,z, Type.CLEAR, Material.AIR);
			//@40	
			placeBlock(p,x,y+7,z+1, Type.CLEAR, Material.AIR);
			//@41
			placeBlock(p,x,y+7,z+2, Type.CLEAR, Material.AIR);
			//@42
			placeBlock(p,x+1,y+7,z+2, Type.CLEAR, Material.AIR);
			//@43
			placeBlock(p,x-1,y+7,z+2, Type.CLEAR, Material.AIR);
			
			//@44
			placeBlock(p,x,y+7,z-1, Type.CLEAR, Material.AIR);
			//@45	
			placeBlock(p,x,y+7,z-2, Type.CLEAR, Material.AIR);
			//@46
			placeBlock(p,x+1,y+7,z-2, Type.CLEAR, Material.AIR);
			//@47
			placeBlock(p,x-1,y+7,z-2, Type.CLEAR, Material.AIR);
			
			//@48
			placeBlock(p,x+1,y+7,z, Type.CLEAR, Material.AIR);
			//@49	
			placeBlock(p,x+2,y+7,z, Type.CLEAR, Material.AIR);
			//@50
			placeBlock(p,x+2,y+7,z+1, Type.CLEAR, Material.AIR);
			//@51
			placeBlock(p,x+2,y+7,z-1, Type.CLEAR, Material.AIR);
			
			//@52
			placeBlock(p,x-1,y+7,z, Type.CLEAR, Material.AIR);
			//@53	
			placeBlock(p,x-2,y+7,z, Type.CLEAR, Material.AIR);
			//@54
			placeBlock(p,x-2,y+7,z+1, Type.CLEAR, Material.AIR);
			//@55
			placeBlock(p,x-2,y+7,z-1, Type.CLEAR, Material.AIR);
			
			//@56
			placeBlock(p,x+1,y+7,z, Type.CLEAR, Material.AIR);
			//@57	
			placeBlock(p,x-1,y+7,z, Type.CLEAR, Material.AIR);
			//@58
			placeBlock(p,x,y+7,z+1, Type.CLEAR, Material.AIR);
			//@59
			placeBlock(p,x,y+7,z-1, Type.CLEAR, Material.AIR);
			//@60
			placeBlock(p,x-1,y+7,z-1, Type.CLEAR, Material.AIR);
			//@61	
			placeBlock(p,x+1,y+7,z+1, Type.CLEAR, Material.AIR);
			//@62
			placeBlock(p,x+1,y+7,z-1, Type.CLEAR, Material.AIR);
			//@63
			placeBlock(p,x-1,y+7,z+1, Type.CLEAR, Material.AIR);
			
			//@64
			placeBlock(p,x+1,y+8,z, Type.CLEAR, Material.AIR);
			//@65	
			placeBlock(p,x-1,y+8,z, Type.CLEAR, Material.AIR);
			//@66
			placeBlock(p,x,y+8,z+1, Type.CLEAR, Material.AIR);
			//@67
			placeBlock(p,x,y+8,z-1, Type.CLEAR, Material.AIR);
			//@68
			placeBlock(p,x-1,y+8,z-1, Type.CLEAR, Material.AIR);
			//@69
			placeBlock(p,x+1,y+8,z+1, Type.CLEAR, Material.AIR);
			//@70
			placeBlock(p,x+1,y+8,z-1, Type.CLEAR, Material.AIR);
			//@71
			placeBlock(p,x-1,y+8,z+1, Type.CLEAR, Material.AIR);
			
			//@76
			placeBlock(p,x,y+9,z, Type.CLEAR, Material.AIR);
			
			// Example with rocketheight 3: the climb task clears and rebuilds three times as
			// blocksLeft goes 3, 2, 1, 0, and on the fourth run it only clears and calls done, so
			// the rocket has risen three blocks and is gone, and the rider falls.
			if(blocksLeft.get(p) <= 0) {
				done(p);
			}else {
				 blocksLeft.put(p, blocksLeft.get(p)-1);
				 // yCord grows before the rebuild so both the new shape and the trail tasks use
				 // the new height.
				 yCord.put(p, yCord.get(p)+1);
				 rocket(p, yCord.get(p), 0);
			}
			
			break;
		case 2 :

			break;
		// Launch setup: the same shape and teleport as type 0, then the countdown and the subtitle
		// animation.
		case 3 :
			
			//@0
			placeBlock(p,x,y-2,z, Type.B_BLACK, Material.AIR); 
			//@1
			placeBlock(p,x,y-1,z, Type.REG, Material.IRON_BLOCK); 
			//@2
			placeBlock(p,x+1,y-1,z, Type.B_RED, Material.AIR);
			//@3
			placeBlock(p,x-1,y-1,z, Type.B_RED, Material.AIR);
			//@4
			placeBlock(p,x,y-1,z+1, Type.B_RED, Material.AIR);
			//@5
			placeBlock(p,x,y-1,z-1, Type.B_RED, Material.AIR);
			
			//@6	
			placeBlock(p,x,y,z, Type.REG, Material.IRON_BLOCK);
			//@7
			placeBlock(p,x+1,y,z, Type.B_RED, Material.AIR);
			//@8	
			placeBlock(p,x-1,y,z, Type.B_RED, Material.AIR);
			//@9
			placeBlock(p,x,y,z+1, Type.B_RED, Material.AIR);
			//@10
			placeBlock(p,x,y,z-1, Type.B_RED, Material.AIR);
			//@11
			placeBlock(p,x+1,y,z-1, Type.B_WHITE, Material.AIR);
			//@12	
			placeBlock(p,x-1,y,z+1, Type.B_WHITE, Material.AIR);
			//@13
			placeBlock(p,x+1,y,z+1, Type.B_WHITE, Material.AIR);
			//@14
			placeBlock(p,x-1,y,z-1, Type.B_WHITE, Material.AIR);
			
			//@15
			placeBlock(p,x+1,y+1,z, Type.B_RED, Material.AIR);
			//@16	
			placeBlock(p,x-1,y+1,z, Type.B_RED, Material.AIR);
			//@17
			placeBlock(p,x,y+1,z+1, Type.B_WHITE, Material.AIR);
			//@18
			placeBlock(p,x,y+1,z-1, Type.B_WHITE, Material.AIR);
			//@19	
			placeBlock(p,x-1,y+2,z-1, Type.B_WHITE, Material.AIR);
			//@20
			placeBlock(p,x+1,y+2,z+1, Type.B_WHITE, Material.AIR);
			//@21
			placeBlock(p,x+1,y+2,z-1, Type.B_RED, Material.AIR);
			//@22
			placeBlock(p,x-1,y+2,z+1, Type.B_RED, Material.AIR);
			
			//@23
			placeBlock(p,x+1,y+3,z, Type.B_WHITE, Material.AIR);
			//@24	
			placeBlock(p,x-1,y+3,z, Type.B_WHITE, Material.AIR);
			//@25
			placeBlock(p,x,y+3,z+1, Type.B_RED, Material.AIR);
			//@26
			placeBlock(p,x,y+3,z-1, Type.B_RED, Material.AIR);
			//@27
			placeBlock(p,x-1,y+4,z-1, Type.B_RED, Material.AIR);
			//@28
			placeBlock(p,x+1,y+4,z+1, Type.B_RED, Material.AIR);
			//@29
			placeBlock(p,x+1,y+4,z-1, Type.B_WHITE, Material.AIR);
			//@30	
			placeBlock(p,x-1,y+4,z+1, Type.B_WHITE, Material.AIR);
			
			//@31
			placeBlock(p,x+1,y+5,z, Type.B_RED, Material.AIR);
			//@32
			placeBlock(p,x-1,y+5,z, Type.B_RED, Material.AIR);
			//@33
			placeBlock(p,x,y+5,z+1, Type.B_WHITE, Material.AIR);
			//@34
			placeBlock(p,x,y+5,z-1, Type.B_WHITE, Material.AIR);
			//@35
			placeBlock(p,x-1,y+6,z-1, Type.B_WHITE, Material.AIR);
			//@36	
			placeBlock(p,x+1,y+6,z+1, Type.B_WHITE, Material.AIR);
			//@37
			placeBlock(p,x+1,y+6,z-1, Type.B_RED, Material.AIR);
			//@38
			placeBlock(p,x-1,y+6,z+1, Type.B_RED, Material.AIR);
			
			//@39
			placeBlock(p,x,y+7,z, Type.B_RED, Material.AIR);
			//@40	
			placeBlock(p,x,y+7,z+1, Type.B_RED, Material.AIR);
			//@41
			placeBlock(p,x,y+7,z+2, Type.B_RED, Material.AIR);
			//@42
			placeBlock(p,x+1,y+7,z+2, Type.B_RED, Material.AIR);
			//@43
			placeBlock(p,x-1,y+7,z+2, Type.B_RED, Material.AIR);
			
			//@44
			placeBlock(p,x,y+7,z-1, Type.B_RED, Material.AIR);
			//@45	
			placeBlock(p,x,y+7,z-2, Type.B_RED, Material.AIR);
			//@46
			placeBlock(p,x+1,y+7,z-2, Type.B_RED, Material.AIR);
			//@47
			placeBlock(p,x-1,y+7,z-2, Type.B_RED, Material.AIR);
			
			//@48
			placeBlock(p,x+1,y+7,z, Type.B_RED, Material.AIR);
			//@49	
			placeBlock(p,x+2,y+7,z, Type.B_RED, Material.AIR);
			//@50
			placeBlock(p,x+2,y+7,z+1, Type.B_RED, Material.AIR);
			//@51
			placeBlock(p,x+2,y+7,z-1, Type.B_RED, Material.AIR);
			
			//@52
			placeBlock(p,x-1,y+7,z, Type.B_RED, Material.AIR);
			//@53	
			placeBlock(p,x-2,y+7,z, Type.B_RED, Material.AIR);
			//@54
			placeBlock(p,x-2,y+7,z+1, Type.B_RED, Material.AIR);
			//@55
			placeBlock(p,x-2,y+7,z-1, Type.B_RED, Material.AIR);
			
			//@56
			placeBlock(p,x+1,y+7,z, Type.B_RED, Material.AIR);
			//@57	
			placeBlock(p,x-1,y+7,z, Type.B_RED, Material.AIR);
			//@58
			placeBlock(p,x,y+7,z+1, Type.B_RED, Material.AIR);
			//@59
			placeBlock(p,x,y+7,z-1, Type.B_RED, Material.AIR);
			//@60
			placeBlock(p,x-1,y+7,z-1, Type.B_RED, Material.AIR);
			//@61	
			placeBlock(p,x+1,y+7,z+1, Type.B_RED, Material.AIR);
			//@62
			placeBlock(p,x+1,y+7,z-1, Type.B_RED, Material.AIR);
			//@63
			placeBlock(p,x-1,y+7,z+1, Type.B_RED, Material.AIR);
			
			//@64
			placeBlock(p,x+1,y+8,z, Type.B_RED, Material.AIR);
			//@65	
			placeBlock(p,x-1,y+8,z, Type.B_RED, Material.AIR);
			//@66
			placeBlock(p,x,y+8,z+1, Type.B_RED, Material.AIR);
			//@67
			placeBlock(p,x,y+8,z-1, Type.B_RED, Material.AIR);
			//@68
			placeBlock(p,x-1,y+8,z-1, Type.B_RED, Material.AIR);
			//@69
			placeBlock(p,x+1,y+8,z+1, Type.B_RED, Material.AIR);
			//@70
			placeBlock(p,x+1,y+8,z-1, Type.B_RED, Material.AIR);
			//@71
			placeBlock(p,x-1,y+8,z+1, Type.B_RED, Material.AIR);
			
			//@76
			placeBlock(p,x,y+9,z, Type.B_RED, Material.AIR);
			p.teleport(new Location(p.getWorld(), x+0.5, y+1.1, z+0.5, p.getLocation().getYaw(), p.getLocation().getPitch()));
			
			// Ten seconds of countdown before lift-off.
			countDownTime.put(p, 10);
			
			// Runs every 20 ticks, first after 20; p and y are this call's values, so lift-off
			// rebuilds at the launch height.
			int countDownL = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw, new Runnable() {
				@Override
				public void run() {
					// Values 10 to 1 each show a title and a launch sound and then drop by one;
					// the eleventh run sees 0 and takes the else branch, about eleven seconds
					// after start.
					if (countDownTime.get(p) > 0) {
						// Effects are staged: at 7 the normal smoke and a quiet rumble start, at 5
						// the large smoke joins.
						if (countDownTime.get(p) == 7) {
							startNormalSmoke(p);
							dsound.setVolume(p, 0.2F);
							dsound.startRocketRumble(p);
						}
						if (countDownTime.get(p) == 5) {
							startLargeSmoke(p);
						}
						// Three bands, each with its own colour code in the title: 10 to 7, 6 to 4
						// and 3 to 1.
						if (countDownTime.get(p) == 10 || countDownTime.get(p) == 9 || countDownTime.get(p) == 8 || countDownTime.get(p) == 7) {
							VCon.sendTitle(p, "§a" + Integer.toString(countDownTime.get(p)), 0, 21, 0);
						}
						if (countDownTime.get(p) == 6 || countDownTime.get(p) == 5 || countDownTime.get(p) == 4) {
							VCon.sendTitle(p, "§6" + Integer.toString(countDownTime.get(p)), 0, 21, 0);
						}
						if (countDownTime.get(p) == 3 || countDownTime.get(p) == 2 || countDownTime.get(p) == 1) {
							VCon.sendTitle(p, "§c" + Integer.toString(countDownTime.get(p)), 0, 21, 0);
						}
						p.playSound(p.getLocation(), Sound.ENTITY_FIREWORK_LAUNCH, 1, 1);
						countDownTime.put(p, countDownTime.get(p)-1);
					}else {
						// Cancelling first stops this task from running again after lift-off.
						Bukkit.getScheduler().cancelTask(countDown.get(p));
						stopTextAnima(p);
						// An empty subtitle replaces the launching text so only the lift-off title
						// remains.
						VCon.sendSubTitle(p, "", 0, 10, 0);
						VCon.sendTitle(p, "§eLIFT OFF", 0, 40, 0);
						p.playSound(p.getLocation(), Sound.ENTITY_FIREWORK_LARGE_BLAST_FAR, 1, 1);
						p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
						// Rebuilding at the launch height teleports the rider back to the centre
						// of the rocket before the climb begins.
						rocket(p, y, 0);
						startFWTrail(p);
						dsound.setVolume(p, 1F);
						// Climb task: every 20 ticks, first after 20, it runs rocket type 1 at the
						// current yCord; done cancels it.
						final int timed = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw, new Runnable() {
							
							@Override
							public void run() {
								rocket(p, yCord.get(p), 1);
							}
						}, 20, 20);
						// Stored so done can cancel the climb once blocksLeft runs out.
						timerID.put(p, timed);
					}
				}
			}, 20, 20);
			// Stored before the task's first run, which is 20 ticks away, so the task can find its
			// own ID when it cancels.
			countDown.put(p, countDownL);
			// The subtitle animation runs beside the countdown and is stopped at lift-off.
			launchingTextAnima(p);
			
			break;
		}
	}
	
	
	/**
	 * Cycles the launching subtitle every 15 ticks until stopTextAnima cancels it.
	 */
	public void launchingTextAnima(Player p) {
		// Starting at 3 makes the first frame the text with no dots.
		textAnimaCount.put(p, 3);
		final int textAnimaIDLoc = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw, new Runnable() {
			
			@Override
			public void run() {
				
				
				// Frame by counter: 3 shows no dots, 2 one, 1 two, 0 three.
				switch (textAnimaCount.get(p)) {
				case 0:
					VCon.sendSubTitle(p, "§eLaunching in...", 0, 21, 0);
					break;

				case 1:
					VCon.sendSubTitle(p, "§eLaunching in..", 0, 21, 0);
					break;
				
				case 2:
					VCon.sendSubTitle(p, "§eLaunching in.", 0, 21, 0);
					break;
				
				case 3:
					VCon.sendSubTitle(p, "§eLaunching in", 0, 21, 0);
					break;
				}
				
				// After 0 the counter wraps to 3, so the frames go 3, 2, 1, 0 over 60 ticks and
				// repeat.
				if (textAnimaCount.get(p) == 0) {
					textAnimaCount.put(p, 3);
				}else {
					textAnimaCount.put(p, textAnimaCount.get(p)-1);
				}
			}
		}, 15, 15);
		textAnimaID.put(p, textAnimaIDLoc);
	}
	
	/**
	 * Needs a running animation for p: with no entry, unboxing the null ID throws
	 * NullPointerException.
	 */
	public void stopTextAnima(Player p) {
		Bukkit.getScheduler().cancelTask(textAnimaID.get(p));
		textAnimaID.remove(p);
		textAnimaCount.remove(p);
	}
	
	/**
	 * Sets one block in the rider's world; every type but CLEAR adds the block to unbreakable, one
	 * entry per call.
	 */
	private void placeBlock(Player p, int x, int y, int z, Type type, Material m) {
		World w = p.getWorld();
		Block b = w.getBlockAt(x, y, z);
		
		switch (type) {
		case REG:
			// Only REG uses the given material; the clay types and CLEAR ignore m.
			b.setType(m);
			unbreakable.add(b);
			break;

		case CLEAR:
			b.setType(Material.AIR);
			// every entry of it: the launch build and some shape positions place a block twice
			unbreakable.removeAll(Collections.singleton(b));
			break;
		case B_BLACK:
			// The data value picks the clay colour variant, chosen by the type name.
			b.setType(Material.STAINED_CLAY);
			b.setData((byte) 15);
			unbreakable.add(b);
			break;
			
		case B_WHITE:
			b.setType(Material.STAINED_CLAY);
			b.setData((byte) 0);
			unbreakable.add(b);
			break;
			
		case B_RED:
			b.setType(Material.STAINED_CLAY);
			b.setData((byte) 14);
			unbreakable.add(b);
			break;
			
		}
	}
	
	/**
	 * Block kinds for placeBlock: REG places the given material, CLEAR sets air, the B_ kinds
	 * place coloured clay.
	 */
	private enum Type {
		REG,
		CLEAR,
		B_BLACK,
		B_WHITE,
		B_RED;
	}
	
	/**
	 * Ends the ride: needs the climb task and all three trails running for p, since each stop
	 * unboxes its stored ID.
	 */
	public void done(final Player p) {
		Bukkit.getScheduler().cancelTask(timerID.get(p));
		inRocket.remove(p);
		blocksLeft.remove(p);
		timerID.remove(p);
		lockedLoc.remove(p);
		stopFWTrail(p);
		stopLargeSmoke(p);
		stopNormalSmoke(p);
		dsound.stopRocketRumble(p);
		// Marked here so onDamage cancels the fall damage that follows the rocket's removal.
		isFalling.add(p);
		// only the fall from the ride is spared, over within ten seconds: a landing that takes no damage, as in water, spares no later fall
		Bukkit.getScheduler().scheduleSyncDelayedTask(fw, new Runnable() {
			@Override
			public void run() {
				// Runs 200 ticks, ten seconds, after done.
				isFalling.remove(p);
			}
		}, 200L);
	}


	/**
	 * Unboxes the stored height, so it throws NullPointerException if p has no ride height.
	 */
	public int getYcord(Player p) {
		return yCord.get(p);
	}
	
	/**
	 * x and z are fixed at launch while y is read on each run, so the sparks and flames follow the
	 * rocket upward every 2 ticks.
	 */
	public void startFWTrail(Player p) {
		Location l = lockedLoc.get(p).getLoc();
		final int x = l.getBlockX();
		final int z = l.getBlockZ();
		
		int timerID = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw, new Runnable() {
			
			@Override
			public void run() {
				// Three below yCord is one block below the black base: with yCord 70 the base sits
				// at 68 and the particles at 67.
				final int y = getYcord(p)-3;
				ParticleEffect.SPARKS.display(new Vector(0.0, -2.0, 0.0), 20F, new Location(p.getWorld(), x, y, z), 60D);
				ParticleEffect.FLAME.display(new Vector(0.0, -2.0, 0.0), 20F, new Location(p.getWorld(), x, y, z), 60D);
			}
		}, 2, 2);
		// Stored so stopFWTrail can cancel it from done.
		fwTrailID.put(p, timerID);
	}
	
	public void stopFWTrail(Player p) {
		Bukkit.getScheduler().cancelTask(fwTrailID.get(p));
		fwTrailID.remove(p);
	}
	
	/**
	 * Same column and height as the firework trail, shown with large smoke; the countdown starts
	 * it at 5.
	 */
	public void startLargeSmoke(Player p) {
		Location l = lockedLoc.get(p).getLoc();
		final int x = l.getBlockX();
		final int z = l.getBlockZ();
		
		int timerID = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw, new Runnable() {
			
			@Override
			public void run() {
				final int y = getYcord(p)-3;
				ParticleEffect.LARGE_SMOKE.display(new Vector(0.0, -2.0, 0.0), 20F, new Location(p.getWorld(), x, y, z), 60D);
			}
		}, 2, 2);
		largeSmokeTrailID.put(p, timerID);
		
	}
	
	/**
	 * Started by the countdown at 7, before lift-off, so its smoke at first sits under the rocket
	 * on the launch pad.
	 */
	public void startNormalSmoke(Player p) {
		Location l = lockedLoc.get(p).getLoc();
		final int x = l.getBlockX();
		final int z = l.getBlockZ();
		
		int timerID = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw, new Runnable() {
			
			@Override
			public void run() {
				final int y = getYcord(p)-3;
				ParticleEffect.NORMAL_SMOKE.display(new Vector(0.0, -2.0, 0.0), 20F, new Location(p.getWorld(), x, y, z), 60D);
				// The second identical call doubles the smoke shown on each run.
				ParticleEffect.NORMAL_SMOKE.display(new Vector(0.0, -2.0, 0.0), 20F, new Location(p.getWorld(), x, y, z), 60D);
			}
		}, 2, 2);
		normalSmokeTrailID.put(p, timerID);
	}
	
	/**
	 * Cancels the large smoke task and drops its ID; needs a stored ID for p.
	 */
	public void stopLargeSmoke(Player p) {
		Bukkit.getScheduler().cancelTask(largeSmokeTrailID.get(p));
		largeSmokeTrailID.remove(p);
	}
	
	/**
	 * Cancels the normal smoke task and drops its ID; needs a stored ID for p.
	 */
	public void stopNormalSmoke(Player p) {
		Bukkit.getScheduler().cancelTask(normalSmokeTrailID.get(p));
		normalSmokeTrailID.remove(p);
	}
	
	
	/**
	 * Cancels fall damage only for players marked by done.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		try {
			if (e.getEntityType().equals(EntityType.PLAYER) && e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
				Player p = (Player) e.getEntity();
				// The mark is removed on first use, so only the first fall damage after the ride
				// is cancelled.
				if (isFalling.contains(p)) {
					isFalling.remove(p);
					e.setCancelled(true);
				}
			}
		}catch (Exception ex) {
			
		}
	}
	
	/**
	 * Keeps players from breaking rocket blocks while they stand.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		// contains matches by equals, so a block with several entries is still found while any
		// entry remains.
		if (unbreakable.contains(e.getBlock())) {
			e.setCancelled(true);
		}
	}
	
}
