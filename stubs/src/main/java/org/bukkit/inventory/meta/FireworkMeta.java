/*
 * Stand-in for Bukkit's FireworkMeta (no registry serves the Bukkit API).
 */
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffects(Iterable<FireworkEffect> effects);

	void setPower(int power);
}
