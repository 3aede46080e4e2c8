/*
 * Stand-in for the Bukkit server's console (no registry serves the Bukkit API). It does the
 * server's part: reads plugin.yml from the class path, creates the plug-in with the data folder
 * plugins/<name>, enables it, acts out each line read until "stop" or the end of input, then
 * disables it. The lines are listed in the README.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * Unlike a real server, which ticks about twenty times a second on its own threads, everything
 * here runs on the caller's thread, and scheduled tasks move only on a "tick" line.
 */
public class Console {
	private final Server server;

	private Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/**
	 * One server's life: enable, the lines, disable.
	 */
	public static void run(BufferedReader in) throws Exception {
		Server server = new Server();
		PluginDescriptionFile description;
		try (InputStream stream = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File("plugins", description.getName()));
		server.plugin = plugin;
		plugin.onEnable();
		Console console = new Console(server);
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				console.handle(line.trim().split(" +"), line.trim());
			} catch (Exception e) {
				System.out.println("[server] " + line.trim() + ": " + e);
				e.printStackTrace(System.out);
			}
		}
		plugin.onDisable();
	}

	private void handle(String[] w, String line) {
		if (line.isEmpty()) {
			return;
		}
		if (w.length > 1 && w[1].startsWith("/")) {
			String command = line.substring(line.indexOf('/') + 1);
			if (w[0].equals("console")) {
				server.dispatchCommand(server.getConsoleSender(), command);
			} else if (online(w[0]) != null) {
				online(w[0]).performCommand(command);
			}
			return;
		}
		if (w[0].equals("tick")) {
			for (int i = 0; i < Integer.parseInt(w[1]); i++) {
				server.getScheduler().tick();
			}
			return;
		}
		if (w[0].equals("block")) {
			Block block = block(w, 1);
			block.setType(Material.valueOf(w[4].toUpperCase()));
			if (w.length > 5) {
				block.setFacing(BlockFace.valueOf(w[5].toUpperCase()));
			}
			return;
		}
		if (w[0].equals("join")) {
			if (server.getPlayer(w[1]) != null) {
				System.out.println("[server] " + w[1] + " is already online");
				return;
			}
			Player player = new Player(w[1], server);
			server.players.put(w[1].toLowerCase(), player);
			server.getPluginManager().callEvent(new PlayerJoinEvent(player));
			return;
		}
		Player p = online(w[1]);
		if (p == null) {
			return;
		}
		switch (w[0]) {
		case "quit":
			p.closeInventory();
			server.getPluginManager().callEvent(new PlayerQuitEvent(p));
			server.players.remove(p.getName().toLowerCase());
			break;
		case "op":
			p.setOp(true);
			break;
		case "perm":
			p.grant(w[2]);
			break;
		case "gamemode":
			p.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
			break;
		case "sneak":
			p.setSneaking(Boolean.parseBoolean(w[2]));
			break;
		case "hand":
			p.setItemInHand(item(w[2], Integer.parseInt(w[3])));
			break;
		case "give":
			for (ItemStack left : p.getInventory().addItem(item(w[2], Integer.parseInt(w[3]))).values()) {
				System.out.println("[server] no room for " + left);
			}
			break;
		case "right":
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			break;
		case "break":
			Block block = block(w, 2);
			// An unbroken block only turns to air, with no drop. A real server in survival mode
			// also drops the block's items.
			if (!call(new BlockBreakEvent(block, p))) {
				System.out.println("[server] " + p.getName() + " broke " + block.getType() + " at " + w[2] + " " + w[3] + " " + w[4]);
				block.setType(Material.AIR);
			}
			break;
		case "villager":
			// No trading window opens for an uncancelled villager click. Only a line is printed.
			if (!call(new PlayerInteractEntityEvent(p, () -> EntityType.VILLAGER))) {
				System.out.println("[server] " + p.getName() + " trades with the villager");
			}
			break;
		case "click":
			click(p, Integer.parseInt(w[2]), w[3].equalsIgnoreCase("right"));
			break;
		case "close":
			p.closeInventory();
			break;
		case "show":
			show(p);
			break;
		default:
			System.out.println("[server] unknown line: " + line);
		}
	}

	private Player online(String name) {
		Player p = server.getPlayer(name);
		if (p == null) {
			System.out.println("[server] " + name + " is not online");
		}
		return p;
	}

	private Block block(String[] w, int from) {
		return server.getWorlds().get(0).getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private static ItemStack item(String text, int amount) {
		String[] parts = text.toUpperCase().split(":");
		return new ItemStack(Material.valueOf(parts[0]), amount, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}

	/**
	 * Calls the event and tells whether a handler cancelled it.
	 */
	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		return ((Cancellable) event).isCancelled();
	}

	/**
	 * A click that no handler cancels picks the stack up onto the cursor, out of the inventory.
	 */
	private void click(Player p, int rawSlot, boolean right) {
		if (p.getOpenView() == null) {
			System.out.println("[server] " + p.getName() + " has no open view");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(p, p.getOpenView(), rawSlot, right);
		ItemStack item = event.getCurrentItem();
		// Either mouse button clears the whole slot, and no cursor keeps the stack. In the game, a
		// right click picks up only half.
		if (!call(event) && item != null) {
			event.setCurrentItem(null);
			System.out.println("[server] " + p.getName() + " picked up " + item);
		}
	}

	private void show(Player p) {
		Inventory view = p.getOpenView();
		int offset = 0;
		if (view != null) {
			System.out.println("[show] " + p.getName() + " view: " + ChatColor.stripColor(view.getTitle()));
			slots(view, 0);
			offset = view.getSize();
		}
		System.out.println("[show] " + p.getName() + " inventory:");
		slots(p.getInventory(), offset);
		Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		System.out.println("[show] " + p.getName() + " sidebar: " + (sidebar == null ? "none" : ChatColor.stripColor(sidebar.getDisplayName()) + ": " + sidebar));
	}

	private static void slots(Inventory inventory, int offset) {
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				System.out.println("[show]   " + (offset + i) + ": " + ChatColor.stripColor(inventory.getItem(i).toString()));
			}
		}
	}
}
