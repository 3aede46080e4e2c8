/*
 * Stand-in for Bukkit's PluginManager (no registry serves the Bukkit API): registered
 * @EventHandler methods, called in EventPriority order.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Method> methods = new ArrayList<Method>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.getAnnotation(EventHandler.class) != null && method.getParameterCount() == 1) {
				methods.add(method);
				listeners.add(listener);
			}
		}
	}

	/**
	 * Hands the event to each handler that takes it, in priority order; a cancelled event goes on
	 * to the later ones, which may look at isCancelled.
	 */
	public void callEvent(Event event) {
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < methods.size(); i++) {
			order.add(i);
		}
		order.sort(Comparator.comparing(i -> methods.get(i).getAnnotation(EventHandler.class).priority()));
		for (int i : order) {
			Method method = methods.get(i);
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listeners.get(i), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					System.out.println("[server] Could not pass " + event.getClass().getSimpleName() + " to " + method.getName());
					(e.getCause() != null ? e.getCause() : e).printStackTrace(System.out);
				}
			}
		}
	}
}
