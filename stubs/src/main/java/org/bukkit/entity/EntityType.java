/*
 * Stand-in for Bukkit's EntityType (no registry serves the Bukkit API).
 */
package org.bukkit.entity;

public enum EntityType {
	VILLAGER
}
