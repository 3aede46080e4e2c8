/*
 * Records one ATM's block position, registers it in BlockManager.atmBlocks and AtmList.dat when
 * created, and keeps each open AtmInventory view of it. Click and close events passed in go to
 * every open view, and each view ignores events that are not its own. destroy undoes both
 * registrations, matching the saved entry by the same "x,y,z" text that save writes.
 */
package ch.dragon252525.emeraldMarket.classes;

import ch.dragon252525.emeraldMarket.BlockManager;
import ch.dragon252525.emeraldMarket.ConfigAccessor;
import ch.dragon252525.emeraldMarket.EmeraldMarket;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * An ATM bound to one block, saved as "x,y,z" in the list of its lower-cased world name in
 * AtmList.dat.
 */
public class AtmBlock {
	private EmeraldMarket em;
	
	private World blockWorld;
	private int blockX;
	private int blockY;
	private int blockZ;
	
	public List<AtmInventory> openedAtmInvs = new ArrayList<AtmInventory>();
	
	public AtmBlock(Location loc, EmeraldMarket plugin) {
		em = plugin;
		
		blockWorld = loc.getWorld();
		blockX = loc.getBlockX();
		blockY = loc.getBlockY();
		blockZ = loc.getBlockZ();
		
		// Creating an AtmBlock both registers and saves it; save skips an entry already listed, so
		// building one for a block already in the file adds no duplicate.
		BlockManager.atmBlocks.add(this);
		save();
	}
	
	public World getWorld() {
		return blockWorld;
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
	
	public void openInventory(Player p) {
		openedAtmInvs.add(new AtmInventory(p, this, em));
	}
	
	public void closeInventory(AtmInventory inv) {
		openedAtmInvs.remove(inv);
	}
	
	public void closeAllViews() {
		// closing fires a close event that removes the view from the list
		for (AtmInventory inv : new ArrayList<AtmInventory>(openedAtmInvs)) {
			inv.getPlayer().closeInventory();
		}
		// Empties the list even if some close did not remove its view.
		openedAtmInvs.clear();
	}
	
	public void onInvClick(InventoryClickEvent event) {
		for (AtmInventory inv : new ArrayList<AtmInventory>(openedAtmInvs)) {
			inv.onInvClick(event);
		}
	}
	
	public void onInvClose(InventoryCloseEvent event) {
		// Iterates a copy because AtmInventory.onInvClose calls closeInventory, which removes from
		// openedAtmInvs during the loop.
		for (AtmInventory inv : new ArrayList<AtmInventory>(openedAtmInvs)) {
			inv.onInvClose(event);
		}
	}
	
	public void destroy() {
		BlockManager.atmBlocks.remove(this);
		ConfigAccessor cfg = new ConfigAccessor(em, "AtmList.dat");
		// Keys are the lower-cased world name, as in save; List.remove drops only the first equal
		// entry.
		List<String> list = cfg.getConfig().getStringList(blockWorld.getName().toLowerCase());
		list.remove(blockX + "," + blockY + "," + blockZ);
		cfg.getConfig().set(blockWorld.getName().toLowerCase(), list);
		cfg.saveConfig();
	}
	
	/**
	 * Adds "x,y,z" to the world's list once.
	 */
	public void save() {
		ConfigAccessor cfg = new ConfigAccessor(em, "AtmList.dat");
		List<String> list = cfg.getConfig().getStringList(blockWorld.getName().toLowerCase());
		if (!list.contains(blockX + "," + blockY + "," + blockZ)) {
			list.add(blockX + "," + blockY + "," + blockZ);
			cfg.getConfig().set(blockWorld.getName().toLowerCase(), list);
			cfg.saveConfig();
		}
	}
}
