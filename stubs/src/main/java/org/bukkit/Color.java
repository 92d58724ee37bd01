// Stand-in for the Minecraft server (Bukkit API): a colour of a firework, shown as its RGB value.
package org.bukkit;

public class Color {

	public static final Color AQUA = new Color(0x00FFFF), BLACK = new Color(0x000000), BLUE = new Color(0x0000FF),
			FUCHSIA = new Color(0xFF00FF), GRAY = new Color(0x808080), GREEN = new Color(0x008000),
			LIME = new Color(0x00FF00), MAROON = new Color(0x800000), NAVY = new Color(0x000080),
			ORANGE = new Color(0xFFA500), PURPLE = new Color(0x800080), RED = new Color(0xFF0000),
			SILVER = new Color(0xC0C0C0), TEAL = new Color(0x008080), WHITE = new Color(0xFFFFFF),
			YELLOW = new Color(0xFFFF00);

	private final int rgb;

	/**
	 * No fromRGB here, unlike Bukkit's Color.
	 */
	private Color(int rgb) {
		this.rgb = rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
