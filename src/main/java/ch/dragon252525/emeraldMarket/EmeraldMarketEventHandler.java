package ch.dragon252525.emeraldMarket;

import ch.dragon252525.emeraldMarket.classes.AtmInventory;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketPlayer;
import ch.dragon252525.emeraldMarket.classes.ShopInventory;
import ch.dragon252525.emeraldMarket.classes.StockInventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Passes Bukkit events to the block manager and to every open shop, ATM and stock inventory.
 */
public class EmeraldMarketEventHandler implements Listener {

	public EmeraldMarket em;
	public EmeraldMarketEventHandler(EmeraldMarket plugin){
		this.em = plugin;
	}

	/**
	 * 
	 * Handles shop open event.
	 * 
	 * @param event PlayerInteractEvent.
	 */
	@EventHandler
	public void playerInteract(PlayerInteractEvent event) {
		// When the config asks for it, sneaking players skip shop handling and the event is left
		// untouched.
		if(event.getPlayer().isSneaking() && em.config.getDoNotOpenShopWhenSneaking()) return;
		em.blockManager.onKlickBlock(event);
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event){
		em.blockManager.onDestroyBlock(event);
	}
	
	/**
	 * Runs on every join; only a new player gets the configured start credit.
	 */
	@EventHandler
	public void playerJoin(PlayerJoinEvent event) {
		// Erstellt einen neue Spieler.
		EmeraldMarketPlayer ep = new EmeraldMarketPlayer(event.getPlayer().getName(), false, em);
		// Gibt dem Spieler Startkapital.
		if(ep.isNew()) ep.addEmeralds(em.config.getStartCredit());
		ep.saveData();
	}
	
	@EventHandler
	public void onInvClose(InventoryCloseEvent e){ // when a inventory is closed...
		List<ShopInventory> openedShops = em.blockManager.openedShopInvs;
		List<AtmInventory> openedAtms = em.blockManager.openedAtmInvs;
		List<StockInventory> openedStocks = em.blockManager.openedStockInvs;
		// Each open inventory receives every close event and must check itself whether the event
		// is its own.
		for (ShopInventory inv : openedShops) { // loops trough openedShops
			inv.onInvClose(e); // if shop was closed call close method
		}
		for (AtmInventory inv : openedAtms) { // loops trough openedAtms
			inv.onInvClose(e); // if atm was closed call close method
		}
		for (StockInventory inv : openedStocks) { // loops trough openedStocks
			inv.onInvClose(e); // if stock was closed call close method
		}
	}
	
	@EventHandler
	public void onInvClick(InventoryClickEvent e){ // when a inventory is clickted...
		// Clicks on empty slots never reach the open inventories.
		if(e.getCurrentItem() == null) return; // if we clicked air, stop here
		if(e.getCurrentItem().getType() == Material.AIR) return; // if we clicked air, stop here
		List<ShopInventory> openedShopInvs = em.blockManager.openedShopInvs;
		List<AtmInventory> openedAtmInvs = em.blockManager.openedAtmInvs;
		List<StockInventory> openedStockInvs = em.blockManager.openedStockInvs;
		for (ShopInventory inv : openedShopInvs) { // loops trough openedShopInvs...
			inv.onInvClick(e);
		}
		for (AtmInventory inv : openedAtmInvs) { // loops trough openedAtmInvs...
			inv.onInvClick(e);
		}
		for(StockInventory inv : openedStockInvs) { // loops trough openedStockInvs...
			inv.onInvClick(e);
		}
	}
}
