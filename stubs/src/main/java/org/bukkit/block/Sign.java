/*
 * Stand-in for Bukkit's Sign block state (no registry serves the Bukkit API): four lines and the
 * facing, written to the block by update(), which prints the sign as players would see it.
 */
package org.bukkit.block;

import org.bukkit.ChatColor;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block) {
		super(block);
		lines = block.lines.clone();
		data = new org.bukkit.material.Sign(block.facing);
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	public boolean update() {
		block.lines = lines.clone();
		block.facing = ((org.bukkit.material.Sign) data).getFacing();
		System.out.println("[server] sign at " + block.getWorld().getName() + " " + block.getX() + " " + block.getY() + " " + block.getZ()
				+ " facing " + block.facing + " reads: " + ChatColor.stripColor(String.join(" | ", lines)));
		return true;
	}
}
