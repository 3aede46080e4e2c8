/*
 * Represents a shop at one block position, holding up to 36 market items plus an owner and a
 * private flag, stored in a file under "shops/<world>/x,y,z.shop". The constructors register the
 * shop in BlockManager.shopBlocks and save it, unless notReal is true, in which case the instance
 * is neither registered nor saved. Each change saves the whole file again. The shop tracks its
 * open StockInventory and ShopInventory views and passes click and close events on to them.
 * destroy drops the stock of a private shop at the block, unregisters the shop and deletes its
 * file.
 */
package ch.dragon252525.emeraldMarket.classes;

import ch.dragon252525.emeraldMarket.BlockManager;
import ch.dragon252525.emeraldMarket.ConfigAccessor;
import ch.dragon252525.emeraldMarket.EmeraldMarket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class ShopBlock {
	private EmeraldMarket em;
	
	private String blockOwner;
	private World blockWorld;
	private int blockX;
	private int blockY;
	private int blockZ;
	private boolean isPrivate;
	public ConfigAccessor cfg;
	
	/**
	 * Shared with callers: getItems and the list constructors hand over the same list object, not
	 * a copy.
	 */
	private List<EmeraldMarketItem> items = new ArrayList<EmeraldMarketItem>();
	
	public List<ShopInventory> openedShopInvs = new ArrayList<ShopInventory>();
	public List<StockInventory> openedStockInvs = new ArrayList<StockInventory>();
	
	public ShopBlock(String owner, boolean privateShop, Location loc, EmeraldMarket plugin) {
		em = plugin;
		
		blockWorld = loc.getWorld();
		blockX = loc.getBlockX();
		blockY = loc.getBlockY();
		blockZ = loc.getBlockZ();
		
		// initCfg builds the file name from the world and coordinates, so these must be set before
		// it runs.
		initCfg();
		
		blockOwner = owner;
		isPrivate = privateShop;
		
		BlockManager.shopBlocks.add(this);
		save();
	}
	
	public ShopBlock(String owner, boolean privateShop, List<EmeraldMarketItem> itemList, Location loc, EmeraldMarket plugin) {
		em = plugin;
		
		blockWorld = loc.getWorld();
		blockX = loc.getBlockX();
		blockY = loc.getBlockY();
		blockZ = loc.getBlockZ();
		
		initCfg();
		
		blockOwner = owner;
		isPrivate = privateShop;
		items = itemList;
		
		BlockManager.shopBlocks.add(this);
		save();
	}
	
	public ShopBlock(String owner, boolean privateShop, boolean notReal, Location loc, EmeraldMarket plugin) {
		em = plugin;
		
		blockWorld = loc.getWorld();
		blockX = loc.getBlockX();
		blockY = loc.getBlockY();
		blockZ = loc.getBlockZ();
		
		initCfg();
		
		blockOwner = owner;
		isPrivate = privateShop;
		
		if (!notReal) {
			BlockManager.shopBlocks.add(this);
			save();
		}
	}
	
	public ShopBlock(String owner, boolean privateShop, List<EmeraldMarketItem> itemList, boolean notReal, Location loc, EmeraldMarket plugin) {
		em = plugin;
		
		blockWorld = loc.getWorld();
		blockX = loc.getBlockX();
		blockY = loc.getBlockY();
		blockZ = loc.getBlockZ();
		
		initCfg();
		
		blockOwner = owner;
		isPrivate = privateShop;
		items = itemList;
		
		if (!notReal) {
			BlockManager.shopBlocks.add(this);
			save();
		}
	}
	
	private void initCfg() {
		// For example, world "World" at 10, 64, -3 gives "shops/world/10,64,-3.shop".
		String fileName = "shops/" + blockWorld.getName().toLowerCase() + "/" + blockX + "," + blockY + "," + blockZ + ".shop";
		cfg = new ConfigAccessor(em, fileName);
	}
	
	public boolean isPrivate() {
		return isPrivate;
	}
	
	public void setIsPrivate(boolean b) {
		isPrivate = b;
		save();
	}
	
	public void setOwner(String owner) {
		blockOwner = owner;
		save();
	}
	
	public String getOwner() {
		return blockOwner;
	}
	
	public List<EmeraldMarketItem> getItems() {
		return items;
	}
	
	public EmeraldMarketItem getItem(int index) {
		return items.get(index);
	}
	
	public boolean setItems(List<EmeraldMarketItem> itemList) {
		// Lists of more than 36, the slots that save writes, are refused, as addItem does.
		if (itemList.size() <= 36) {
			items = itemList;
			save();
			return true;
		} else {
			return false;
		}
	}
	
	public boolean removeItem(int index) {
		// An index at or past the end of the list returns false.
		if (items.size() <= index)
			return false;
		if (items.get(index) == null)
			return false;
		
		// A private shop holds real stock, so the stock of the removed item is dropped as one
		// stack at the block; public shops drop nothing.
		if (this.isPrivate()) {
			EmeraldMarketItem emi = items.get(index);
			if (emi.getAmountInStock() > 0) {
				ItemStack itm = emi.getItemStack();
				itm.setAmount(emi.getAmountInStock());
				this.getLocation().getWorld().dropItem(this.getLocation(), itm);
			}
		}
		
		items.remove(index);
		save();
		return true;
	}
	
	public boolean addItem(EmeraldMarketItem item) {
		// The limit of 36 matches the number of item slots that save writes.
		if (items.size() == 36)
			return false;
		
		items.add(item);
		save();
		return true;
	}
	
	public boolean setItem(int slot, EmeraldMarketItem item) {
		// Slots count from 1: slot 1 replaces index 0, while slot 0 or a slot past the list size
		// is refused.
		if (slot >= 1 && items.size() >= slot) {
			items.set(slot - 1, item);
			save();
			return true;
		} else {
			return false;
		}
	}
	
	public Location getLocation() {
		return new Location(blockWorld, blockX, blockY, blockZ);
	}
	
	public int getX() {
		return blockX;
	}
	
	public int getY() {
		return blockY;
	}
	
	public int getZ() {
		return blockZ;
	}
	
	public World getWorld() {
		return blockWorld;
	}
	
	public void openInventory(Player p) {
		// Only the owner of a private shop, matched with case ignored, gets the stock view;
		// everyone else, including the owner of a public shop, gets the shop view.
		if (this.isPrivate && this.blockOwner.equalsIgnoreCase(p.getName())) {
			StockInventory inv = new StockInventory(p, this, em);
			openedStockInvs.add(inv);
		} else {
			ShopInventory inv = new ShopInventory(p, this, em);
			openedShopInvs.add(inv);
		}
	}
	
	public void closeInventory(StockInventory inv) {
		openedStockInvs.remove(inv);
	}
	
	public void closeInventory(ShopInventory inv) {
		openedShopInvs.remove(inv);
	}
	
	public void closeAllViews() {
		// Loops run over copies, so the view lists can change while views are closed.
		for (StockInventory inv : new ArrayList<StockInventory>(openedStockInvs)) {
			inv.getPlayer().closeInventory();
		}
		for (ShopInventory inv : new ArrayList<ShopInventory>(openedShopInvs)) {
			inv.getPlayer().closeInventory();
		}
		openedStockInvs.clear();
		openedShopInvs.clear();
	}
	
	public void onInvClick(InventoryClickEvent event) {
		// Copies are taken so that a handler can remove its own view from these lists without
		// breaking the loop.
		List<StockInventory> invs1 = new ArrayList<StockInventory>(openedStockInvs);
		List<ShopInventory> invs2 = new ArrayList<ShopInventory>(openedShopInvs);
		
		for (StockInventory inv : invs1) {
			inv.onInvClick(event);
		}
		for (ShopInventory inv : invs2) {
			inv.onInvClick(event);
		}
	}
	
	public void onInvClose(InventoryCloseEvent event) {
		List<StockInventory> invs1 = new ArrayList<StockInventory>(openedStockInvs);
		List<ShopInventory> invs2 = new ArrayList<ShopInventory>(openedShopInvs);
		
		for (StockInventory inv : invs1) {
			inv.onInvClose(event);
		}
		for (ShopInventory inv : invs2) {
			inv.onInvClose(event);
		}
	}
	
	public void destroy() {
		if (isPrivate) {
			// For each item in stock, a copy of its stack with the amount set to the stock count
			// is dropped at the block.
			List<ItemStack> itemsToDrop = new ArrayList<ItemStack>();
			for (EmeraldMarketItem emi : items) {
				if (emi.getAmountInStock() > 0) {
					ItemStack itm = emi.getItemStack();
					itm.setAmount(emi.getAmountInStock());
					itemsToDrop.add(itm);
				}
			}
			for (ItemStack item : itemsToDrop) {
				this.blockWorld.dropItem(this.getLocation(), item);
			}
		}
		
		BlockManager.shopBlocks.remove(this);
		cfg.removeFile();
	}
	
	public void save() {
		cfg.getConfig().set("owner", blockOwner);
		cfg.getConfig().set("private", isPrivate);
		
		// write all 36 slots so that entries of removed items are cleared
		int size = items.size();
		// With 3 items, slots item0 to item2 are written and item3 to item35 are set to null,
		// which removes those entries from the file.
		for (int i=0; i<36; i++) {
			if (size > i) {
				EmeraldMarketItem item = items.get(i);
				
				// The stack's serialized map also carries "buy", "sell" and "stock", so each slot
				// holds both the item and its shop numbers.
				Map<String, Object> itemMap = item.getItemStack().serialize();
				itemMap.put("buy", item.getPrice());
				itemMap.put("sell", item.getSaleValue());
				itemMap.put("stock", item.getAmountInStock());
				
				cfg.getConfig().set("items.item" + i, itemMap);
			} else {
				cfg.getConfig().set("items.item" + i, null);
			}
		}
		
		cfg.saveConfig();
	}
}
