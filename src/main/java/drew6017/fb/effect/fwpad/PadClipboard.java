/*
 * Holds two corner locations, l1 and l2, together with the plugin and one player.
 */
package drew6017.fb.effect.fwpad;

import drew6017.fb.main.MainFirework;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PadClipboard {
	
	private MainFirework fw;
	private Player p;
	
	public Location l1, l2;
	
	public PadClipboard(MainFirework fw, Player p) {
		this.fw = fw;
		this.p = p;
	}

}
