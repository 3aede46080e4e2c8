/*
 * Stand-in for Bukkit's ChatColor (no registry serves the Bukkit API): the colour codes that the
 * plug-in uses and stripColor.
 */
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	DARK_GREEN('2'),
	BLUE('9'),
	GREEN('a'),
	AQUA('b'),
	YELLOW('e'),
	BOLD('l');

	private static final Pattern CODE = Pattern.compile("(?i)\u00a7[0-9a-fk-or]");
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/**
	 * Removes every colour and format code from the text; null stays null.
	 */
	public static String stripColor(String input) {
		return input == null ? null : CODE.matcher(input).replaceAll("");
	}
}
