/*
 * Stand-in for Bukkit's BlockFace (no registry serves the Bukkit API).
 */
package org.bukkit.block;

public enum BlockFace {
	NORTH, EAST, SOUTH, WEST, UP, DOWN, NORTH_EAST, NORTH_WEST, SOUTH_EAST, SOUTH_WEST
}
