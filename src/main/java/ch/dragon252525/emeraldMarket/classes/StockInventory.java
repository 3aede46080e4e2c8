package ch.dragon252525.emeraldMarket.classes;

import ch.dragon252525.emeraldMarket.EmeraldMarket;
import ch.dragon252525.emeraldMarket.Logger;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The owner's stock view of a private shop: the shop's items with their stock, price and sale
 * value. A stack clicked in the owner's inventory goes into the stock of the matching item; a
 * click on an item gives the owner up to a stack of it from the stock.
 */
public class StockInventory {
	private EmeraldMarket em;
	private Player player;
	private ShopBlock shop;
	private Inventory inv;
	
	public StockInventory(Player p, ShopBlock shopBlock, EmeraldMarket plugin) {
		em = plugin;
		player = p;
		shop = shopBlock;
		inv = em.getServer().createInventory(null, 36, em.lang.stock);
		fill();
		player.openInventory(inv);
	}
	
	public Player getPlayer() {
		return player;
	}
	
	private void fill() {
		inv.clear();
		List<EmeraldMarketItem> items = shop.getItems();
		for (int i = 0; i < items.size(); i++) {
			EmeraldMarketItem item = items.get(i);
			ItemStack stack = item.getItemStack();
			ItemMeta meta = stack.getItemMeta();
			List<String> lore = meta.getLore() != null ? meta.getLore() : new ArrayList<String>();
			lore.add(ChatColor.AQUA + em.lang.amount + ": " + ChatColor.YELLOW + item.getAmountInStock());
			lore.add(ChatColor.AQUA + em.lang.price + ": " + ChatColor.YELLOW + item.getPrice());
			lore.add(ChatColor.AQUA + em.lang.saleValue + ": " + ChatColor.YELLOW + item.getSaleValue());
			meta.setLore(lore);
			stack.setItemMeta(meta);
			inv.setItem(i, stack);
		}
	}
	
	/**
	 * Acts on the owner's clicks in this view only, and cancels them so that no item moves by
	 * hand.
	 */
	public void onInvClick(InventoryClickEvent event) {
		if (event.getWhoClicked() != player || event.getInventory() != inv) {
			return;
		}
		event.setCancelled(true);
		int slot = event.getRawSlot();
		if (slot < inv.getSize()) {
			// take from the stock
			if (slot >= shop.getItems().size()) {
				return;
			}
			EmeraldMarketItem item = shop.getItem(slot);
			ItemStack stack = item.getItemStack();
			int amount = Math.min(item.getAmountInStock(), stack.getMaxStackSize());
			if (amount < 1) {
				return;
			}
			stack.setAmount(amount);
			for (ItemStack left : player.getInventory().addItem(stack).values()) {
				amount -= left.getAmount();
			}
			if (amount < 1) {
				return;
			}
			item.takeFromStock(amount);
			log("took " + amount + " " + item.getMaterial() + " from");
		} else {
			// put into the stock
			ItemStack clicked = event.getCurrentItem();
			for (EmeraldMarketItem item : shop.getItems()) {
				if (item.getItemStack().isSimilar(clicked)) {
					item.addToStock(clicked.getAmount());
					event.setCurrentItem(null);
					log("put " + clicked.getAmount() + " " + item.getMaterial() + " into");
					break;
				}
			}
		}
	}
	
	/**
	 * Saves the shop, writes the log line and refreshes the view.
	 */
	private void log(String action) {
		shop.save();
		Logger.writeln(player.getName() + " " + action + " the stock of the shop at " + shop.getWorld().getName() + " " + shop.getX() + " " + shop.getY() + " " + shop.getZ() + ".");
		fill();
		player.updateInventory();
	}
	
	public void onInvClose(InventoryCloseEvent event) {
		if (event.getPlayer() == player && event.getInventory() == inv) {
			shop.closeInventory(this);
		}
	}
}
