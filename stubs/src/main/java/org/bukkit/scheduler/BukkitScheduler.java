/*
 * Stand-in for Bukkit's scheduler (no registry serves the Bukkit API): repeating tasks, run when
 * the console lets ticks pass.
 */
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Integer, long[]> times = new LinkedHashMap<Integer, long[]>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private long tick;
	private int nextId = 1;

	/**
	 * Runs the task after delay ticks (at least one), then every period ticks (at least one).
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		int id = nextId++;
		times.put(id, new long[] {tick + Math.max(1, delay), Math.max(1, period)});
		tasks.put(id, task);
		return id;
	}

	public void cancelTask(int id) {
		times.remove(id);
		tasks.remove(id);
	}

	/**
	 * Lets one tick pass, running the tasks that are due.
	 */
	public void tick() {
		tick++;
		for (Integer id : new java.util.ArrayList<Integer>(tasks.keySet())) {
			long[] time = times.get(id);
			if (time != null && time[0] == tick) {
				time[0] += time[1];
				tasks.get(id).run();
			}
		}
	}
}
