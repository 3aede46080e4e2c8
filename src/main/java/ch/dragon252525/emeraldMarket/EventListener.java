/*
 * Forwards Bukkit events to the plugin's shared managers. Block clicks and breaks go to
 * BlockManager. Inventory clicks and closes are passed to every shop block and then every ATM
 * block in BlockManager's lists. A join builds a player record, a quit removes the player from the
 * scoreboard, and villager interactions are cancelled for players without the villager permission.
 */
package ch.dragon252525.emeraldMarket;

import ch.dragon252525.emeraldMarket.classes.AtmBlock;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketPlayer;
import ch.dragon252525.emeraldMarket.classes.ShopBlock;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener
{
    public EmeraldMarket em;

    public EventListener(EmeraldMarket plugin)
    {
        em = plugin;
    }

    /**
     * LOWEST priority runs this handler before those of higher priority. The sneaking flag is read
     * on each event, so a config reload takes effect at once.
     */
    @EventHandler(priority=EventPriority.LOWEST)
    public void playerInteract(PlayerInteractEvent event)
    {
        if (event.getPlayer().isSneaking() && Configuration.getDoNotOpenShopWhenSneaking())
        {
            return; //wont open while sneaking
        }
        BlockManager.onKlickBlock(event);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event)
    {
        BlockManager.onDestroyBlock(event);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
        //Create a new Player or set the name
        new EmeraldMarketPlayer(event.getPlayer().getName(), false, em);
    }

    @EventHandler
    public void onInvClose(InventoryCloseEvent e)
    {
        // The close event is not filtered here; every shop and then every ATM receives it, in list
        // order.
        List<ShopBlock> shopBlocks = BlockManager.shopBlocks;
        List<AtmBlock> atmBlocks = BlockManager.atmBlocks;
        for (ShopBlock shop : shopBlocks)
        {
            shop.onInvClose(e);
        }
        for (AtmBlock atm : atmBlocks)
        {
            atm.onInvClose(e);
        }
    }

    @EventHandler
    public void onInvClick(InventoryClickEvent e)
    {
        // Clicks on empty slots are dropped here, so the shop and ATM handlers only get events
        // whose current item is non-null and not AIR.
        if (e.getCurrentItem() == null) //no item = nothing happens
        {
            return;
        }
        if (e.getCurrentItem().getType() == Material.AIR) //also no item
        {
            return;
        }
        List<ShopBlock> shopBlocks = BlockManager.shopBlocks;
        List<AtmBlock> atmBlocks = BlockManager.atmBlocks;
        for (ShopBlock shop : shopBlocks)
        {
            shop.onInvClick(e);
        }
        for (AtmBlock atm : atmBlocks)
        {
            atm.onInvClick(e);
        }

    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event)
    {
        //remove player from the scoreboard
        ScoreboardManager.scoreboard.removeItem(event.getPlayer().getName());
    }

    /**
     * MONITOR runs after all other priorities. Events already cancelled by another handler are
     * left alone, and only villager targets are checked.
     */
    @EventHandler (priority=EventPriority.MONITOR)
    public void onVillagerTrade(PlayerInteractEntityEvent event)
    {
        if (!event.isCancelled() && event.getRightClicked().getType()==EntityType.VILLAGER)
        {
            if (! event.getPlayer().hasPermission("emeraldMarket.villagers"))
            {
                em.msg(event.getPlayer(), em.lang.noVillagers);
                event.setCancelled(true);
            }
        }
    }

}
