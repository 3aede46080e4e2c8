/*
 * Stand-in for Bukkit's EventPriority (no registry serves the Bukkit API): handlers run in this
 * order, MONITOR last.
 */
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
