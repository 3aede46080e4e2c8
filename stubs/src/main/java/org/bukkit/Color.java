/*
 * Stand-in for Bukkit's Color (no registry serves the Bukkit API). The plug-in only casts stored
 * values to this type and calls none of its members.
 */
package org.bukkit;

public final class Color {
}
