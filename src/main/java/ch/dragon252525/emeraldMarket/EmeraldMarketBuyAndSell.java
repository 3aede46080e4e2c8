package ch.dragon252525.emeraldMarket;

import ch.dragon252525.emeraldMarket.classes.EmeraldMarketItem;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketPlayer;
import ch.dragon252525.emeraldMarket.classes.ShopBlock;
import ch.dragon252525.emeraldMarket.classes.ShopInventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Carries out shop purchases and sales for a player. Every refused check only sends a message and
 * leaves balances, stock and inventory unchanged.
 */
public class EmeraldMarketBuyAndSell {

	public EmeraldMarket em;
	public EmeraldMarketBuyAndSell(EmeraldMarket plugin){
		this.em = plugin;
	}
	
	/**
	 * Buys an Item.
	 * 
	 * @param shopInv The ShopInventory.
	 * @param slot The slot number.
	 */
	public void buyItem(ShopInventory shopInv, int slot){
		ShopBlock shop = shopInv.getShopBlock();
		Player p = shopInv.getPlayer();
		EmeraldMarketPlayer ep = shopInv.getEmeraldMarketPlayer();
		EmeraldMarketItem eItem = shop.getItem(slot);
		
		// A price below 1 means the item cannot be bought. The sale value then picks which refusal
		// message is shown.
		if(shop.getItem(slot).getPrice() < 1){ // prüft ob noBuy gesetzt ist
			if(shop.getItem(slot).getSaleValue() < 1){
				em.lang.msg(p, em.lang.noBuyNoSell);
			}else{
				em.lang.msg(p, em.lang.onlySell);
			}
		}else if(shop.isPrivate() && shop.getItem(slot).getAmountInStock() < eItem.getAmount()){ // check ob gewünschte Menge am Stock ist.
			em.lang.msg(p, em.lang.notEnoughInStock.replace("{PLAYER2}", shop.getOwner())+em.lang.cantBuy);
		}else if(ep.getBalance() < eItem.getPrice()){ // check ob fund für preis
			em.lang.msg(p, em.lang.notEnoughEmeralds+em.lang.cantBuy);
		}else if(em.tools.countItem(p.getInventory(), null, 0, p.getInventory().getSize()-1) < 1){
			em.lang.msg(p, em.lang.invIsFull+em.lang.cantBuy);
		}else{ // kann kaufen			
			p.getInventory().addItem(eItem.getItemStack()); // fügt gekaufte items zum player hinzu
			ep.takeEmeralds(eItem.getPrice()); // gibt geld dem kaufer ab
			if(shop.isPrivate()){ // wenn privat, dann...
				// The owner's account is looked up by the shop owner's name.
				EmeraldMarketPlayer ep2 = new EmeraldMarketPlayer(shop.getOwner(), false, em);
				ep2.addEmeralds(eItem.getPrice()); // gibt geld dem owner
				shop.getItem(slot).setAmountInStock((shop.getItem(slot).getAmountInStock()-eItem.getAmount())); // änder lager
			}
			shopInv.boughtItem(slot);
			p.updateInventory();
		}
	}
	
	/**
	 * Sells an Item.
	 * 
	 * @param shopInv The ShopInventory.
	 * @param slot The slot number.
	 */
	public void sellItem(ShopInventory shopInv, int slot){
		ShopBlock shop = shopInv.getShopBlock();
		Player p = shopInv.getPlayer();
		EmeraldMarketPlayer ep = shopInv.getEmeraldMarketPlayer();
		EmeraldMarketItem eItem = shop.getItem(slot);
		
		if(shop.getItem(slot).getSaleValue() < 1){ // prüft ob noSell gesetzt ist
			if(shop.getItem(slot).getPrice() < 1){
				em.lang.msg(p, em.lang.noBuyNoSell);
			}else{
				em.lang.msg(p, em.lang.onlyBuy);
			}
		}else if(shop.isPrivate()){ // prüft ob es ein privater shop ist
			// A private stock holds at most 18*128 = 2304 items. With 2300 stored, a 5-item sale
			// is refused.
			if(18*128-shop.getItem(slot).getAmountInStock() < eItem.getAmount()){  // wenn privat, dann... // check ob stock noch platz hat
				em.lang.msg(p, em.lang.toMuchInStock+em.lang.cantSell);
			}else{
				EmeraldMarketPlayer ep2 = new EmeraldMarketPlayer(shop.getOwner(), false, em);
				if(ep2.getBalance() < eItem.getSaleValue()){ // check ob genug emeralds auf bank des owners
					em.lang.msg(p, em.lang.notEnoughEmeraldsOnBank.replace("{PLAYER2}", shop.getOwner())+em.lang.cantSell);
				}else{ // player vekauft
					int amountInInv = em.tools.countItem(p.getInventory(), eItem.getItemStack(), 0, p.getInventory().getSize()-1);
					if(amountInInv == 0){ // item ist nicht im inventar
						em.lang.msg(p, em.lang.notInInv);
					}else{
						// The items are taken before any emeralds move, so a failed take leaves
						// both accounts unchanged.
						if(!em.tools.takeItemFromPlayerInv(p, eItem.getItemStack())){ // nicht genug im inventar
							em.lang.msg(p, em.lang.notEnoughInInv+em.lang.cantSell);
						}else{
							ep.addEmeralds(eItem.getSaleValue()); // gibt geld dem verkäufer dazu
							shop.getItem(slot).setAmountInStock(shop.getItem(slot).getAmountInStock()+eItem.getAmount()); // änder lager
							EmeraldMarketPlayer ep3 = new EmeraldMarketPlayer(shop.getOwner(), false, em);
							ep3.takeEmeralds(eItem.getSaleValue()); // nimmt fus bank des shop Besitzern
							shopInv.soldItem(slot);
							p.updateInventory();
						}
					}
				}
			}
		}else{ // wenn öffentlich lauf dann... 
			// Public shops pay the seller without charging any owner and keep no stock.
			int amountInInv = em.tools.countItem(p.getInventory(), eItem.getItemStack(), 0, p.getInventory().getSize()-1);
			if(amountInInv == 0){ // item ist nicht im inventar
				em.lang.msg(p, em.lang.notInInv);
			}else{
				if(!em.tools.takeItemFromPlayerInv(p, eItem.getItemStack())){ // nicht genug im inventar
					em.lang.msg(p, em.lang.notEnoughInInv+em.lang.cantSell);
				}else{
					ep.addEmeralds(eItem.getSaleValue()); // gibt geld dem verkäufer dazu
					shopInv.soldItem(slot);
					p.updateInventory();
				}
			}
		}
	}
}
