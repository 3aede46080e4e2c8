package ch.dragon252525.emeraldMarket;

import ch.dragon252525.emeraldMarket.classes.EmeraldMarketItem;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketPlayer;
import ch.dragon252525.emeraldMarket.classes.ShopBlock;
import ch.dragon252525.emeraldMarket.classes.ShopInventory;
import ch.dragon252525.emeraldMarket.classes.Tools;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles a click on a shop slot. Both methods share one rule: a price or sale value of 0 disables
 * that direction, and a negative one means it happens for 0 emeralds.
 */
public class BuyAndSell
{
    public static EmeraldMarket em;
    public BuyAndSell(EmeraldMarket plugin)
    {
        em = plugin;
    }

    public static void buyItem(ShopInventory shopInv, int slot)
    {
        ShopBlock shop = shopInv.getShopBlock();
        Player p = shopInv.getPlayer();
        EmeraldMarketPlayer ep = shopInv.getEmeraldMarketPlayer();

        // A clone, so the stock change below must go through shop.getItem(slot) to reach the
        // shop's own item.
        EmeraldMarketItem eItem = shop.getItem(slot).clone();

        int price = eItem.getPrice(); //0 --> cant buy, <0 --> free
        int saleValue = eItem.getSaleValue(); //0 --> cant sell, <0 --> sold for nothing
        int amount = eItem.getAmount(); //item count
        int stock = eItem.getAmountInStock(); //in stock

        if (price<1)
        {
            if (price==0) //price == 0 --> cant buy
            {
                if (saleValue == 0) //cant sell and buy
                {
                    //nothing can be done
                    em.msg(p, em.lang.noBuyNoSell);
                    return;
                }

                //can sell
                em.msg(p, em.lang.onlySell);
                return;
            }

            //price<0 -> set price to 0
            price = 0;

        }

        //shop is private and this item is not in the stock?
        if (shop.isPrivate() && stock < amount)
        {
            em.msg(p, em.lang.notEnoughInStock.replace("{PLAYER2}", shop.getOwner())+em.lang.cantBuy);
            return;
        }

        //is the player broke?
        if (ep.getBalance() < price)
        {
            //msg
            em.msg(p, em.lang.notEnoughEmeralds+em.lang.cantBuy);
            return;
        }

        //is the inventory full?
        if (Tools.countItem(p.getInventory(), null, 0, p.getInventory().getSize()-1) < 1)
        {
            em.msg(p, em.lang.invIsFull+em.lang.cantBuy);
            return;
        }

        //buy the item
        p.getInventory().addItem(eItem.getItemStack());
        ep.takeEmeralds(price);
        if (shop.isPrivate())
        {
            // The owner's account is looked up by name each time and gets the full price.
            EmeraldMarketPlayer ep2 = new EmeraldMarketPlayer(shop.getOwner(), false, em);
            ep2.addEmeralds(price);
            shop.getItem(slot).takeFromStock(amount);
            shop.save();

        }
        //update inventory
        shopInv.boughtItem(slot);
        p.updateInventory();
    }

    //sell an item
    public static void sellItem(ShopInventory shopInv, int slot)
    {
        ShopBlock shop = shopInv.getShopBlock();
        Player p = shopInv.getPlayer();
        EmeraldMarketPlayer ep = shopInv.getEmeraldMarketPlayer();
        EmeraldMarketItem eItem = shop.getItem(slot);

        int price = eItem.getPrice(); //0 --> cant buy, <0 --> free
        int saleValue = eItem.getSaleValue(); //0 --> cant sell, <0 --> sold for nothing
        int amount = eItem.getAmount(); // item count
        int stock = eItem.getAmountInStock(); //in stock

        if (saleValue <1)
        {
            if (saleValue == 0) //you cant sell
            {
                if (price == 0) //cant sell and cant buy
                {
                    //msg nothing. nothing can be done
                    em.msg(p, em.lang.noBuyNoSell);
                    return;
                }

                //you can buy
                em.msg(p, em.lang.onlyBuy);
                return;
            }
            //other case: saleValue<0 --> saleValue = 0;
            saleValue = 0;
        }

        //is this from a private shop?
        if (shop.isPrivate())
        {
            //the stock holds at most 2304 items
            if (2304-stock < amount)
            {
                //msg
                em.msg(p, em.lang.toMuchInStock+em.lang.cantSell);
                return;
            }

            //is the shops owner broke?
            EmeraldMarketPlayer ep2 = new EmeraldMarketPlayer(shop.getOwner(), false, em);
            if (ep2.getBalance() < saleValue)
            {
                em.msg(p,em.lang.notEnoughEmeraldsOnBank1.replace("{PLAYER2}", shop.getOwner())+em.lang.cantSell);
                return;

            }


        }

        //count
        int amountInInv = Tools.countItem(p.getInventory(), eItem.getItemStack(), 0, p.getInventory().getSize()-1);

        //we dont have this item in our inventory
        if (amountInInv == 0)
        {

            em.msg(p,em.lang.notInInv);
            return;
        }

        //take the item if you have enough
        if (! Tools.takeItemFromPlayerInv(p, eItem.getItemStack()))
        {
            em.msg(p,em.lang.notEnoughInInv+em.lang.cantSell);
            return;
        }

        //sell the item
        //add Emeralds
        ep.addEmeralds(saleValue);
        if (shop.isPrivate())
        {
            // This changes the shop's own item, because eItem here is not a clone.
            shop.getItem(slot).addToStock(amount);

            //shop's Balance
            EmeraldMarketPlayer ep2 = new EmeraldMarketPlayer(shop.getOwner(), false, em);
            ep2.takeEmeralds(saleValue);

            shop.save();
        }

        //update inventory
        shopInv.soldItem(slot);
        p.updateInventory();
    }

}
