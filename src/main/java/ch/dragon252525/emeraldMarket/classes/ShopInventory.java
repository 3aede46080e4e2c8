package ch.dragon252525.emeraldMarket.classes;

import ch.dragon252525.emeraldMarket.BuyAndSell;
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
 * One player's buying view of a shop: the shop's items in their order, with their prices as lore.
 * A left click on an item buys it, a right click sells it.
 */
public class ShopInventory {
	private EmeraldMarket em;
	private Player player;
	private ShopBlock shop;
	private Inventory inv;
	
	public ShopInventory(Player p, ShopBlock shopBlock, EmeraldMarket plugin) {
		em = plugin;
		player = p;
		shop = shopBlock;
		inv = em.getServer().createInventory(null, 36, em.lang.shop);
		fill();
		player.openInventory(inv);
	}
	
	public ShopBlock getShopBlock() {
		return shop;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	/**
	 * The player's account, read anew.
	 */
	public EmeraldMarketPlayer getEmeraldMarketPlayer() {
		return new EmeraldMarketPlayer(player.getName(), false, em);
	}
	
	private void fill() {
		inv.clear();
		List<EmeraldMarketItem> items = shop.getItems();
		for (int i = 0; i < items.size(); i++) {
			EmeraldMarketItem item = items.get(i);
			ItemStack stack = item.getItemStack();
			ItemMeta meta = stack.getItemMeta();
			List<String> lore = meta.getLore() != null ? meta.getLore() : new ArrayList<String>();
			
			prices(lore, item.getPrice(), em.lang.buyFor, em.lang.buyFor2, em.lang.buyFor3, em.lang.leftClick, em.lang.leftClick3);
			prices(lore, item.getSaleValue(), em.lang.sellFor, em.lang.sellFor2, em.lang.sellFor3, em.lang.rightClick, em.lang.rightClick3);
			
			meta.setLore(lore);
			stack.setItemMeta(meta);
			inv.setItem(i, stack);
		}
	}
	
	/**
	 * The lore lines for a price above zero, of zero (not traded) and below zero (for nothing).
	 */
	private static void prices(List<String> lore, int emeralds, String text, String text2, String text3, String click, String click3) {
		if (emeralds > 0) {
			lore.add(ChatColor.AQUA + text.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA));
			lore.add(ChatColor.GREEN + click);
		} else if (emeralds == 0) {
			lore.add(ChatColor.AQUA + text2);
		} else {
			lore.add(ChatColor.AQUA + text3);
			lore.add(ChatColor.GREEN + click3);
		}
	}
	
	/**
	 * Acts on this player's clicks in this view only, and cancels them so that no item moves by
	 * hand.
	 */
	public void onInvClick(InventoryClickEvent event) {
		if (event.getWhoClicked() != player || event.getInventory() != inv) {
			return;
		}
		event.setCancelled(true);
		int slot = event.getRawSlot();
		if (slot >= inv.getSize() || slot >= shop.getItems().size()) {
			return;
		}
		if (event.isLeftClick()) {
			BuyAndSell.buyItem(this, slot);
		} else if (event.isRightClick()) {
			BuyAndSell.sellItem(this, slot);
		}
	}
	
	public void onInvClose(InventoryCloseEvent event) {
		if (event.getPlayer() == player && event.getInventory() == inv) {
			shop.closeInventory(this);
		}
	}
	
	public void boughtItem(int slot) {
		traded(slot, shop.isPrivate() ? em.lang.boughtItemPrivate : em.lang.boughtItem, em.lang.rBought, "bought", shop.getItem(slot).getPrice());
	}
	
	public void soldItem(int slot) {
		traded(slot, shop.isPrivate() ? em.lang.soldPrivate : em.lang.sold, em.lang.rSold, "sold", shop.getItem(slot).getSaleValue());
	}
	
	/**
	 * Tells the player, writes the log line and refreshes the view. A price below zero was paid as
	 * nothing.
	 */
	private void traded(int slot, String text, String receipt, String action, int emeralds) {
		EmeraldMarketItem item = shop.getItem(slot);
		emeralds = Math.max(0, emeralds);
		em.msg(player, text.replace("{PLAYER2}", shop.getOwner()));
		em.msg(player, receipt.replace("{AMOUNT}", "" + item.getAmount()).replace("{MATERIAL}", item.getMaterial().name()).replace("{EMERALDS}", "" + emeralds));
		Logger.writeln(player.getName() + " " + action + " " + item.getAmount() + " " + item.getMaterial() + " for " + emeralds + " emeralds at the shop of " + shop.getOwner() + " (" + shop.getWorld().getName() + " " + shop.getX() + " " + shop.getY() + " " + shop.getZ() + ").");
		fill();
	}
}
