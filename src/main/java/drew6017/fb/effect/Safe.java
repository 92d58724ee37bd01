/*
 * Decides whether the space above a player is clear enough for a rocket launch.
 */
package drew6017.fb.effect;

import drew6017.fb.main.MainFirework;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Safe {

	private MainFirework fw;

	public Safe(MainFirework fw) {
		this.fw = fw;
	}

	public boolean isRocketSafe(Player p) {

		int height = fw.getConfig().getInt("rocketheight");
		// height is the exclusive end of the scan. For example, with feet at y 64 and rocketheight
		// 10, the scan checks y 66 through 75. A rocketheight of zero or less checks nothing and
		// returns true.
		height = height + p.getLocation().getBlockY() + 2;

		for (int i = p.getLocation().getBlockY() + 2; i < height; i++) {
			// Five blocks are tested on each level along one diagonal: the centre, and offsets of
			// 1 and 2 applied to X and Z together. Any block that is not air makes the launch
			// unsafe.
			final Block b = p.getWorld().getBlockAt(
					p.getLocation().getBlockX(), i,
					p.getLocation().getBlockZ());
			final Block b1 = p.getWorld().getBlockAt(
					p.getLocation().getBlockX() + 1, i,
					p.getLocation().getBlockZ() + 1);
			final Block b2 = p.getWorld().getBlockAt(
					p.getLocation().getBlockX() + 2, i,
					p.getLocation().getBlockZ() + 2);
			final Block b3 = p.getWorld().getBlockAt(
					p.getLocation().getBlockX() - 1, i,
					p.getLocation().getBlockZ() - 1);
			final Block b4 = p.getWorld().getBlockAt(
					p.getLocation().getBlockX() - 2, i,
					p.getLocation().getBlockZ() - 2);

			if (b.getType() != Material.AIR || b1.getType() != Material.AIR
					|| b2.getType() != Material.AIR
					|| b3.getType() != Material.AIR
					|| b4.getType() != Material.AIR) {
				return false;
			}
		}
		return true;
	}
}
