/*
 * Stand-in for Bukkit's Material (no registry serves the Bukkit API): the Minecraft 1.7 names
 * with their numeric ids and stack sizes, for the materials the plug-in names and the common ones
 * a run needs.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
	AIR(0),
	STONE(1),
	GRASS(2),
	DIRT(3),
	COBBLESTONE(4),
	WOOD(5),
	SAPLING(6),
	BEDROCK(7),
	SAND(12),
	GRAVEL(13),
	GOLD_ORE(14),
	IRON_ORE(15),
	COAL_ORE(16),
	LOG(17),
	LEAVES(18),
	GLASS(20),
	PISTON_EXTENSION(34),
	WOOL(35),
	GOLD_BLOCK(41),
	IRON_BLOCK(42),
	TNT(46),
	BOOKSHELF(47),
	OBSIDIAN(49),
	TORCH(50),
	CHEST(54),
	DIAMOND_ORE(56),
	DIAMOND_BLOCK(57),
	WORKBENCH(58),
	FURNACE(61),
	SIGN_POST(63, 1),
	WALL_SIGN(68, 1),
	LOCKED_CHEST(95),
	ENDER_PORTAL(119),
	EMERALD_ORE(129),
	EMERALD_BLOCK(133),
	IRON_SPADE(256, 1),
	IRON_PICKAXE(257, 1),
	APPLE(260),
	BOW(261, 1),
	ARROW(262),
	COAL(263),
	DIAMOND(264),
	IRON_INGOT(265),
	GOLD_INGOT(266),
	IRON_SWORD(267, 1),
	WOOD_SWORD(268, 1),
	STONE_SWORD(272, 1),
	DIAMOND_SWORD(276, 1),
	DIAMOND_PICKAXE(278, 1),
	STICK(280),
	BREAD(297),
	LEATHER_HELMET(298, 1),
	LEATHER_CHESTPLATE(299, 1),
	LEATHER_LEGGINGS(300, 1),
	LEATHER_BOOTS(301, 1),
	SIGN(323, 16),
	BUCKET(325, 16),
	REDSTONE(331),
	PAPER(339),
	BOOK(340),
	EGG(344, 16),
	COOKED_BEEF(364),
	ENDER_PEARL(368, 16),
	BOOK_AND_QUILL(386, 1),
	WRITTEN_BOOK(387, 16),
	EMERALD(388),
	SKULL_ITEM(397),
	FIREWORK(401),
	FIREWORK_CHARGE(402),
	ENCHANTED_BOOK(403, 1);

	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();
	private final int id;
	private final int maxStack;

	static {
		for (Material material : values()) {
			BY_ID.put(material.id, material);
		}
	}

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	/**
	 * The material with this numeric id, or null.
	 */
	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}

	/**
	 * The material with exactly this name, or null.
	 */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
