/*
 * Stand-in for Bukkit's MaterialData (no registry serves the Bukkit API).
 */
package org.bukkit.material;

public class MaterialData {
}
