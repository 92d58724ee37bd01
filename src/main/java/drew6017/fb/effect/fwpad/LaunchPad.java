package drew6017.fb.effect.fwpad;

import drew6017.fb.util.DrewMath;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class LaunchPad {

	// the block bounds for the pad
	public Location loc1, loc2;

	// the vector of velocity that launches the player
	public Vector vec;

	// a list of blocks within the pad
	public List<Block> blocks;

	public LaunchPad(Location loc1, Location loc2, Vector vec) {
		this.loc1 = loc1;
		this.loc2 = loc2;
		this.vec = vec;

		// The block list is captured here. After changing loc1 or loc2, call regenBlockList or
		// launches still use the old blocks.
		regenBlockList();
	}

	// regenerates the list of blocks.
	public void regenBlockList() {
		blocks = DrewMath.blocksFromTwoPoints(loc1, loc2);
	}

	// launches a player
	public void launch(Player p) {
		// Replaces the player's current velocity rather than adding to it.
		p.setVelocity(vec);
		p.playSound(p.getLocation(), Sound.ENTITY_FIREWORK_LAUNCH, 1, 1);
	}

}
