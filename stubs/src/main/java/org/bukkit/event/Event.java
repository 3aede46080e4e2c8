/*
 * Stand-in for Bukkit's Event (no registry serves the Bukkit API).
 */
package org.bukkit.event;

public abstract class Event {
}
