/*
 * Stand-in for a Bukkit Entity (no registry serves the Bukkit API).
 */
package org.bukkit.entity;

public interface Entity {
	EntityType getType();
}
