/*
 * Stand-in for Bukkit's FireworkEffectMeta (no registry serves the Bukkit API).
 */
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkEffectMeta extends ItemMeta {
	void setEffect(FireworkEffect effect);
}
