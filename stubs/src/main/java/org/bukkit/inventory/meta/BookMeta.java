/*
 * Stand-in for Bukkit's BookMeta (no registry serves the Bukkit API).
 */
package org.bukkit.inventory.meta;

import java.util.List;

public interface BookMeta extends ItemMeta {
	void setPages(List<String> pages);

	void setAuthor(String author);

	boolean setTitle(String title);
}
