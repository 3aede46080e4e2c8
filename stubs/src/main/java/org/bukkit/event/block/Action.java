/*
 * Stand-in for Bukkit's interact Action (no registry serves the Bukkit API).
 */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
