/*
 * Stand-in for Bukkit's Command (no registry serves the Bukkit API): a command that a plug-in
 * declares in its plugin.yml.
 */
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
