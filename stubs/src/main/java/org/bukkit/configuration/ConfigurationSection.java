/*
 * Stand-in for Bukkit's ConfigurationSection (no registry serves the Bukkit API): the reads that
 * the plug-in makes on a section.
 */
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	Object get(String path);

	String getString(String path);

	int getInt(String path);
}
