/*
 * Stand-in for a Bukkit World (no registry serves the Bukkit API): an in-memory map of blocks;
 * every block not set is air.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	public Block getBlockAt(Location loc) {
		return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	/**
	 * There are no entities here: the drop is printed.
	 */
	public void dropItem(Location loc, ItemStack item) {
		System.out.println("[server] dropped " + item + " at " + name + " " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ());
	}
}
