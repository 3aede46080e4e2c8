/*
 * Stand-in for Bukkit's SkullMeta (no registry serves the Bukkit API).
 */
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	boolean setOwner(String owner);
}
