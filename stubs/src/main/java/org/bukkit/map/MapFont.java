// Stand-in for the Minecraft server (Bukkit API): a font of pixel sprites, row 0 at the top.
package org.bukkit.map;

import java.util.HashMap;
import java.util.Map;

public class MapFont {

	protected final Map<Character, CharacterSprite> chars = new HashMap<Character, CharacterSprite>();

	public CharacterSprite getChar(char ch) {
		return chars.get(ch);
	}

	public static class CharacterSprite {

		private final int width, height;
		private final boolean[] data;

		public CharacterSprite(int width, int height, boolean[] data) {
			this.width = width;
			this.height = height;
			this.data = data;
		}

		// false outside the sprite
		public boolean get(int row, int col) {
			return row >= 0 && col >= 0 && row < height && col < width && data[row * width + col];
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
