/*
 * Holds one location that can be set and read, and nothing else.
 */
package drew6017.fb.effect;

import org.bukkit.Location;

class Locked {

	private Location loc;

	public void setLoc(Location l) {
		loc = l;
	}

	public Location getLoc() {
		return loc;
	}
}
