/*
 * Stand-in for Bukkit's sign material data (no registry serves the Bukkit API): the way a sign
 * faces.
 */
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
	private BlockFace facing;

	public Sign(BlockFace facing) {
		this.facing = facing;
	}

	public BlockFace getFacing() {
		return facing;
	}

	public void setFacingDirection(BlockFace face) {
		facing = face;
	}
}
