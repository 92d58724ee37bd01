// Stand-in for the Minecraft server (Bukkit API): the game's font, here letters, digits and '_' drawn
// small from the JDK's monospaced font.
package org.bukkit.map;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class MinecraftFont extends MapFont {

	public MinecraftFont() {
		for (char ch : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_".toCharArray()) {
			BufferedImage image = new BufferedImage(6, 9, BufferedImage.TYPE_BYTE_BINARY);
			Graphics2D g = image.createGraphics();
			g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
			g.drawString(String.valueOf(ch), 0, 7);
			boolean[] data = new boolean[6 * 9];
			for (int i = 0; i < data.length; i++) {
				data[i] = image.getRGB(i % 6, i / 6) == -1;
			}
			// All sprites 6 wide; Bukkit's widths vary.
			chars.put(ch, new CharacterSprite(6, 9, data));
		}
	}
}
