/*
 * Stand-in for Bukkit's LeatherArmorMeta (no registry serves the Bukkit API).
 */
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
	void setColor(Color color);
}
