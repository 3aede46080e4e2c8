/*
 * Stand-in for Bukkit's GameMode (no registry serves the Bukkit API).
 */
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE
}
