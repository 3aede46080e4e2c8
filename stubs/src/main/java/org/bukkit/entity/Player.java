/*
 * Stand-in for a Bukkit Player (no registry serves the Bukkit API): name, op and granted
 * permissions, game mode, sneaking, a 36-slot inventory whose slot 0 is the hand, one open view
 * and a scoreboard. What the player is told is printed as "[<name>] <text>" without colours.
 */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
	private final String name;
	private final Server server;
	private final Set<String> permissions = new HashSet<String>();
	private final Inventory inventory = new Inventory(36, "Inventory");
	private boolean op;
	private boolean sneaking;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory openView;
	private Scoreboard scoreboard;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
		scoreboard = server.getScoreboardManager().getMainScoreboard();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	/**
	 * An op holds every permission.
	 */
	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	/**
	 * Used by the console to grant a permission.
	 */
	public void grant(String node) {
		permissions.add(node);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneak) {
		sneaking = sneak;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * An empty hand holds air.
	 */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item != null ? item : new ItemStack(Material.AIR, 0);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item);
	}

	/**
	 * Nothing to send: the console shows the inventory as it is.
	 */
	public void updateInventory() {
	}

	/**
	 * The top inventory of the open view, or null.
	 */
	public Inventory getOpenView() {
		return openView;
	}

	/**
	 * Closes the view that is open first, as the server does.
	 */
	public void openInventory(Inventory inventory) {
		closeInventory();
		openView = inventory;
	}

	public void closeInventory() {
		if (openView != null) {
			Inventory closed = openView;
			openView = null;
			server.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
		}
	}

	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
