/*
 * Stand-in for Bukkit's Enchantment (no registry serves the Bukkit API): the enchantments of
 * Minecraft 1.7, found by name.
 */
package org.bukkit.enchantments;

import java.util.Arrays;
import java.util.List;

public final class Enchantment {
	private static final List<String> NAMES = Arrays.asList("PROTECTION_ENVIRONMENTAL", "PROTECTION_FIRE",
			"PROTECTION_FALL", "PROTECTION_EXPLOSIONS", "PROTECTION_PROJECTILE", "OXYGEN", "WATER_WORKER", "THORNS",
			"DAMAGE_ALL", "DAMAGE_UNDEAD", "DAMAGE_ARTHROPODS", "KNOCKBACK", "FIRE_ASPECT", "LOOT_BONUS_MOBS",
			"DIG_SPEED", "SILK_TOUCH", "DURABILITY", "LOOT_BONUS_BLOCKS", "ARROW_DAMAGE", "ARROW_KNOCKBACK",
			"ARROW_FIRE", "ARROW_INFINITE", "LUCK", "LURE");
	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The enchantment with this name, or null.
	 */
	public static Enchantment getByName(String name) {
		return NAMES.contains(name) ? new Enchantment(name) : null;
	}
}
