/*
 * Stand-in for Bukkit's FireworkEffect (no registry serves the Bukkit API): the builder calls that
 * the old item importer makes.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final boolean flicker;
	private final boolean trail;
	private final Type type;
	private final List<Color> colors;
	private final List<Color> fadeColors;

	private FireworkEffect(Builder builder) {
		flicker = builder.flicker;
		trail = builder.trail;
		type = builder.type;
		colors = builder.colors;
		fadeColors = builder.fadeColors;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " colors=" + colors.size() + " fade=" + fadeColors.size() + " flicker=" + flicker + " trail=" + trail;
	}

	public static final class Builder {
		private boolean flicker;
		private boolean trail;
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>();
		private final List<Color> fadeColors = new ArrayList<Color>();

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Iterable<?> colors) {
			add(this.colors, colors);
			return this;
		}

		public Builder withFade(Iterable<?> colors) {
			add(fadeColors, colors);
			return this;
		}

		private static void add(List<Color> to, Iterable<?> colors) {
			// Here a null collection adds nothing, whereas Bukkit's builder throws an
			// IllegalArgumentException for it.
			if (colors != null) {
				for (Object color : colors) {
					to.add((Color) color);
				}
			}
		}

		/**
		 * As in Bukkit, an effect needs at least one colour.
		 */
		public FireworkEffect build() {
			if (colors.isEmpty()) {
				throw new IllegalStateException("Must have at least one color");
			}
			return new FireworkEffect(this);
		}
	}
}
