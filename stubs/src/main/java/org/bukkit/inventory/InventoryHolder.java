/*
 * Stand-in for Bukkit's InventoryHolder (no registry serves the Bukkit API).
 */
package org.bukkit.inventory;

public interface InventoryHolder {
}
