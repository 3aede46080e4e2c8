/*
 * Stand-in for Bukkit's InventoryClickEvent (no registry serves the Bukkit API). Raw slots below
 * the top inventory's size are in the view, the next 36 are the player's inventory slots 0 to 35.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final Player player;
	private final Inventory top;
	private final int rawSlot;
	private final boolean right;
	private boolean cancelled;

	public InventoryClickEvent(Player player, Inventory top, int rawSlot, boolean right) {
		this.player = player;
		this.top = top;
		this.rawSlot = rawSlot;
		this.right = right;
	}

	public Player getWhoClicked() {
		return player;
	}

	/**
	 * The top inventory of the view.
	 */
	public Inventory getInventory() {
		return top;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	private Inventory clicked() {
		return rawSlot < top.getSize() ? top : player.getInventory();
	}

	private int slot() {
		return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
	}

	public ItemStack getCurrentItem() {
		return clicked().getItem(slot());
	}

	public void setCurrentItem(ItemStack item) {
		clicked().setItem(slot(), item);
	}

	public boolean isLeftClick() {
		return !right;
	}

	public boolean isRightClick() {
		return right;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
