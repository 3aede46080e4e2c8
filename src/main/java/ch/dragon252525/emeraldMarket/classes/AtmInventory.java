/*
 * Opens a 9-slot view for one player on an AtmBlock, with the account balance shown as an emerald
 * stack in slot 0 that is refilled after each deposit or withdrawal. The AtmBlock hands every
 * click to this view; each click re-reads the account, moves emeralds between the player's
 * inventory and the account, and logs the move. The close event unregisters the view from its
 * AtmBlock.
 */
package ch.dragon252525.emeraldMarket.classes;

import ch.dragon252525.emeraldMarket.EmeraldMarket;
import ch.dragon252525.emeraldMarket.Logger;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One player's view of an ATM: the balance as emeralds in slot 0. Emeralds clicked in the player's
 * inventory go onto the account; a click on the emeralds in the view pays out up to a stack.
 */
public class AtmInventory {
	private EmeraldMarket em;
	private Player player;
	private AtmBlock atm;
	private Inventory inv;
	
	public AtmInventory(Player p, AtmBlock atmBlock, EmeraldMarket plugin) {
		em = plugin;
		player = p;
		atm = atmBlock;
		inv = em.getServer().createInventory(null, 9, em.lang.ATM);
		fill();
		player.openInventory(inv);
	}
	
	public Player getPlayer() {
		return player;
	}
	
	private void fill() {
		int balance = new EmeraldMarketPlayer(player.getName(), false, em).getBalance();
		// The stack shows 1 to 64 emeralds whatever the balance: 0 shows 1, 200 shows 64; the lore
		// carries the exact number.
		ItemStack safe = new ItemStack(Material.EMERALD, Math.max(1, Math.min(64, balance)));
		ItemMeta meta = safe.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + em.lang.safe);
		meta.setLore(Arrays.asList(ChatColor.YELLOW + "" + balance + " " + ChatColor.AQUA + em.lang.emeralds));
		safe.setItemMeta(meta);
		inv.setItem(0, safe);
	}
	
	public void onInvClick(InventoryClickEvent event) {
		// Identity checks, since every open view of the same ATM receives each event.
		if (event.getWhoClicked() != player || event.getInventory() != inv) {
			return;
		}
		// Cancelled so the display stack cannot be taken and nothing moves by hand; emeralds move
		// only through the code below.
		event.setCancelled(true);
		EmeraldMarketPlayer emp = new EmeraldMarketPlayer(player.getName(), false, em);
		
		// Raw slots 0 to 8 are this view; higher raw slots are the player's own inventory.
		if (event.getRawSlot() < inv.getSize()) {
			// pay out
			int amount = Math.min(64, emp.getBalance());
			if (amount < 1) {
				return;
			}
			// addItem returns what did not fit: paying 64 with room for only 40 leaves 24 over, so
			// only 40 are taken from the account.
			for (ItemStack left : player.getInventory().addItem(new ItemStack(Material.EMERALD, amount)).values()) {
				amount -= left.getAmount();
			}
			if (amount < 1) {
				return;
			}
			emp.takeEmeralds(amount);
			Logger.writeln(player.getName() + " took " + amount + " emeralds from the ATM.");
		} else {
			// pay in
			ItemStack item = event.getCurrentItem();
			if (item.getType() != Material.EMERALD) {
				return;
			}
			// The clicked stack leaves the inventory before its amount is credited.
			event.setCurrentItem(null);
			emp.addEmeralds(item.getAmount());
			Logger.writeln(player.getName() + " put " + item.getAmount() + " emeralds into the ATM.");
		}
		fill();
		player.updateInventory();
	}
	
	public void onInvClose(InventoryCloseEvent event) {
		if (event.getPlayer() == player && event.getInventory() == inv) {
			atm.closeInventory(this);
		}
	}
}
