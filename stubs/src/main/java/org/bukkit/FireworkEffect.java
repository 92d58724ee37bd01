// Stand-in for the Minecraft server (Bukkit API): the burst of a firework, its type, colours and fade.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class FireworkEffect {

	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private Type type = Type.BALL;
	private final List<Color> colors = new ArrayList<Color>(), fades = new ArrayList<Color>();

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {

		private final FireworkEffect effect = new FireworkEffect();

		public Builder withColor(Color color) {
			effect.colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			effect.fades.add(color);
			return this;
		}

		public Builder with(Type type) {
			effect.type = type;
			return this;
		}

		/**
		 * Unlike Bukkit, which builds a new immutable effect and rejects one with no colour, this
		 * stub returns the builder's own effect and accepts no colours.
		 */
		public FireworkEffect build() {
			return effect;
		}
	}

	@Override
	public String toString() {
		return type + " " + colors + " fade " + fades;
	}
}
