/*
 * Stand-in for a Bukkit BlockState (no registry serves the Bukkit API): a snapshot of a block that
 * update() writes back.
 */
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class BlockState {
	final Block block;
	MaterialData data;

	BlockState(Block block) {
		this.block = block;
		data = new MaterialData();
	}

	public MaterialData getData() {
		return data;
	}

	public void setData(MaterialData data) {
		this.data = data;
	}

	public boolean update() {
		return true;
	}
}
