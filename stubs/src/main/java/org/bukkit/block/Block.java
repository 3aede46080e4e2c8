/*
 * Stand-in for a Bukkit Block (no registry serves the Bukkit API): a type, and for signs four lines
 * and a facing.
 */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	String[] lines = {"", "", "", ""};
	BlockFace facing = BlockFace.NORTH;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	/**
	 * A new type clears what the old block held.
	 */
	public void setType(Material type) {
		this.type = type;
		lines = new String[] {"", "", "", ""};
	}

	/**
	 * Used by the console to place a sign that faces a way.
	 */
	public void setFacing(BlockFace facing) {
		this.facing = facing;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/**
	 * A snapshot of the block: a Sign for the sign materials.
	 */
	public BlockState getState() {
		if (type == Material.WALL_SIGN || type == Material.SIGN_POST) {
			return new Sign(this);
		}
		return new BlockState(this);
	}
}
