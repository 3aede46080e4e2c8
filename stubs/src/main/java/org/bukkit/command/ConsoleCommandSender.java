/*
 * Stand-in for Bukkit's console sender (no registry serves the Bukkit API): it holds every
 * permission, and what it is told is printed as "[console] <text>" without colours.
 */
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[console] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
