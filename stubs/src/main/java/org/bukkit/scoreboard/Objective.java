/*
 * Stand-in for Bukkit's Objective (no registry serves the Bukkit API): a titled list of scores,
 * shown in a display slot.
 */
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
	private String displayName;
	DisplaySlot slot;

	Objective(String name) {
		displayName = name;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}

	/**
	 * The entries and their scores, highest first.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
				.forEach(e -> text.append(text.length() > 0 ? ", " : "").append(e.getKey()).append('=').append(e.getValue()));
		return text.toString();
	}
}
