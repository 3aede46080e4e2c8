/*
 * Stand-in for Bukkit's Listener (no registry serves the Bukkit API).
 */
package org.bukkit.event;

public interface Listener {
}
