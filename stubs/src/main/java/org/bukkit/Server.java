/*
 * Stand-in for a Bukkit server (no registry serves the Bukkit API): one world "world", the online
 * players, the plug-in's command and the server's managers, all in memory.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final List<World> worlds = new ArrayList<World>(Arrays.asList(new World("world")));
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	JavaPlugin plugin;

	/**
	 * The online player of that name, whatever its case, or null.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equalsIgnoreCase(name)) {
				return world;
			}
		}
		return null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	/**
	 * Hands a command of the plug-in to its onCommand, which on false gets the usage "/<label>"
	 * sent; any other command is printed as run.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		if (plugin != null && plugin.getDescription().getCommands().containsKey(parts[0].toLowerCase())) {
			Command command = new Command(parts[0].toLowerCase());
			if (!plugin.onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length))) {
				sender.sendMessage("/" + parts[0]);
			}
			return true;
		}
		System.out.println("[server] " + sender.getName() + " ran: " + commandLine);
		return true;
	}
}
