/*
 * Stand-in for Bukkit's DisplaySlot (no registry serves the Bukkit API).
 */
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
