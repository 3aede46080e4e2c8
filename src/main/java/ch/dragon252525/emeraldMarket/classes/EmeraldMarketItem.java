/*
 * Holds one market entry: an item stack together with its buy price, its sale value and a stock
 * count. The constructors keep the given stack as passed, but getItemStack and clone hand out
 * copies, so a caller's edits never reach the held stack. The stock count changes only through
 * takeFromStock and addToStock.
 */
package ch.dragon252525.emeraldMarket.classes;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class EmeraldMarketItem {
	private ItemStack itemStack;
	private int inStock;
	private int buy;
	private int sell;
	
	public EmeraldMarketItem(ItemStack item, int buyPrice, int saleValue) {
		itemStack = item;
		buy = buyPrice;
		sell = saleValue;
		inStock = 0;
	}
	public EmeraldMarketItem(ItemStack item, int buyPrice, int saleValue, int amountInStock) {
		itemStack = item;
		buy = buyPrice;
		sell = saleValue;
		inStock = amountInStock;
	}
	
	@Override
	public EmeraldMarketItem clone() {
		return new EmeraldMarketItem(itemStack.clone(), buy, sell, inStock);
	}
	
	public int getAmount() {
		return itemStack.getAmount();
	}
	
	public Material getMaterial() {
		return itemStack.getType();
	}
	
	public int getPrice() {
		return buy;
	}
	
	public int getSaleValue() {
		return sell;
	}
	
	public ItemStack getItemStack() {
		return itemStack.clone();
	}
	
	public int getAmountInStock() {
		return inStock;
	}
	
	public void setPrice(int buy) {
		this.buy = buy;
	}
	
	public void setSaleValue(int sell) {
		this.sell = sell;
	}
	
	/**
	 * Refuses and leaves the stock unchanged when too few are held; with 5 in stock, asking for 7
	 * returns false, while asking for 5 leaves 0.
	 */
	public boolean takeFromStock(int amount) {
		if (inStock >= amount) {
			inStock -= amount;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A zero or negative amount is refused with false and the stock is left as it was.
	 */
	public boolean addToStock(int amount) {
		if (amount > 0) {
			inStock += amount;
			return true;
		} else {
			return false;
		}
	}
}
