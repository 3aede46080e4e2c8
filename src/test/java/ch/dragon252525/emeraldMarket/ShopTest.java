/*
 * Scripts shop scenarios on the server and checks the views, chat, balances, log and shop files.
 * SHOP builds a public shop with one diamond slot bought at 10 and sold at 5, and a buyer holding
 * 100 emeralds. privateShop adds a private shop with the same slot, whose trades move items
 * through the owner's stock and emeralds through the owner's account. Shop views list the shop's
 * slots from 0 and the player's inventory from 36 on, while commands count slots from 1.
 */
package ch.dragon252525.emeraldMarket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * Shops: creating, editing, trading and breaking them.
 */
class ShopTest extends ConsoleTest {
	/** Steve's public shop at 1 64 1 selling one diamond for 10 and buying it for 5; Alex has 100. */
	static final String[] SHOP = {"join Steve", "op Steve", "join Alex", "perm Alex emeraldMarket.open.shop",
			"perm Alex emeraldMarket.open.private", "console /em give 100 Alex", "block 1 64 1 EMERALD_BLOCK",
			"Steve /em create shop", "right Steve 1 64 1", "Steve /em add DIAMOND 1 10 5", "right Steve 1 64 1"};
	/** And the same as a private shop at 2 64 1. */
	static String[] privateShop(String... more) {
		// Like every shop command here, create takes effect on the block the player right-clicks
		// next.
		return with(with(SHOP, "block 2 64 1 EMERALD_BLOCK", "Steve /em create private", "right Steve 2 64 1",
				"Steve /em add DIAMOND 1 10 5", "right Steve 2 64 1"), more);
	}

	@Test
	void createsShopsOnEmeraldBlocksOnly() throws Exception {
		String out = run("join Steve", "join Alex", "op Steve", "block 1 64 1 EMERALD_BLOCK", "block 2 64 1 STONE",
				"block 3 64 1 EMERALD_BLOCK", "Alex /em create shop", "Alex /em create private", "Steve /em create shop",
				"right Steve 2 64 1", "Steve /em create shop", "right Steve 1 64 1", "Steve /em create private",
				"right Steve 1 64 1", "Steve /em create private", "right Steve 3 64 1");
		has(out, "[Steve] [EmeraldMarket] That's not an EmeraldMarket-Shop!", "[Steve] [EmeraldMarket] Created an EmeraldMarket-Shop.",
				"[Steve] [EmeraldMarket] That's already an EmeraldMarket-Shop.", "[Steve] [EmeraldMarket] You have created your own EmeraldMarket-Shop.");
		// The player without op is refused both create commands. The stone block and a second
		// create on an existing shop are each refused.
		assertEquals(2, out.split("\\[Alex\\] \\[EmeraldMarket\\] You're not permitted").length - 1);
		has(read("shops/world/3,64,1.shop"), "owner: Steve", "private: true");
	}

	@Test
	void addChargesAndStopsAtAFullOrForeignShop() throws Exception {
		run();
		write("config.yml", read("config.yml").replace("priceForAdd: 0", "priceForAdd: 2"));
		String[] lines = {"join Steve", "op Steve", "join Alex", "perm Alex emeraldMarket.add", "console /em give 74 Steve",
				"console /em give 2 Alex", "block 1 64 1 EMERALD_BLOCK", "Steve /em create shop", "right Steve 1 64 1"};
		// With priceForAdd at 2 and 74 emeralds, the first 36 adds cost 72 and fill the shop up to
		// item35. The 37th finds the shop full and charges nothing.
		for (int i = 0; i < 37; i++) {
			lines = with(lines, "Steve /em add STONE 1 1 1", "right Steve 1 64 1");
		}
		// The owner then gets a second full message with 2 still in the account. After a take
		// leaves 1, the balance check comes first, so the result is the not-enough message and a
		// balance of 1. The foreign player keeps 2.
		String out = run(with(lines, "Alex /em add STONE 1 1 1", "right Alex 1 64 1", "Steve /em add STONE 1 1 1",
				"right Steve 1 64 1", "console /em take 1 Steve", "Steve /em add STONE 1 1 1", "right Steve 1 64 1"));
		assertEquals(36, out.split("The item was added to the EmeraldMarket shop.").length - 1);
		assertEquals(2, out.split("This EmeraldMarket-Shop is full.").length - 1);
		has(out, "[Alex] [EmeraldMarket] You're not the owner of this EmeraldMarket-Shop!",
				"[Steve] [EmeraldMarket] You don't have enough emeralds in your EmeraldBank-Account.");
		has(read("players/steve.player"), "balance: 1");
		has(read("players/alex.player"), "balance: 2");
		has(read("shops/world/1,64,1.shop"), "item35:");
	}

	@Test
	void setAndRemoveChangeSlots() throws Exception {
		// Slot 1 is the diamond at item0, so the final remove leaves no item0 in the file.
		String out = run(with(SHOP, "Steve /em set 1 STONE 2 3 4", "right Steve 1 64 1", "Steve /em set 5 STONE 2 3 4",
				"right Steve 1 64 1", "Steve /em remove 3", "right Steve 1 64 1", "Steve /em remove 1", "right Steve 1 64 1"));
		has(out, "[Steve] [EmeraldMarket] The item in slot 1 was changed.", "[Steve] [EmeraldMarket] Unknown Slot! (1)",
				"[Steve] [EmeraldMarket] This slot is empty.", "[Steve] [EmeraldMarket] The item was removed from the EmeraldMarket shop.");
		hasNot(read("shops/world/1,64,1.shop"), "item0");
	}

	@Test
	void setownerOutlastsARestart() throws Exception {
		run(with(SHOP, "Steve /em setowner Alex", "right Steve 1 64 1"));
		// Only the files carry over into this run, so the removal here depends on the saved owner.
		String out = run("join Alex", "perm Alex emeraldMarket.add", "Alex /em remove 1", "right Alex 1 64 1");
		has(out, "[Alex] [EmeraldMarket] The item was removed from the EmeraldMarket shop.");
		has(read("shops/world/1,64,1.shop"), "owner: Alex");
	}

	@Test
	void pastesAllItemsAsCopies() throws Exception {
		String[] lines = with(SHOP, "block 2 64 1 EMERALD_BLOCK", "Steve /em create shop", "right Steve 2 64 1");
		for (int i = 0; i < 9; i++) {
			lines = with(lines, "Steve /em add STONE 1 1 1", "right Steve 1 64 1");
		}
		// The source holds the diamond and 9 stones as items 0 to 9, and the paste gets all 10.
		// Removing slot 1 there drops the diamond and moves the rest down, so item8 is the last.
		// The source still shows the diamond at slot 0.
		String out = run(with(lines, "Steve /em copy", "right Steve 1 64 1", "right Steve 2 64 1", "Steve /em remove 1",
				"right Steve 2 64 1", "right Alex 1 64 1", "show Alex"));
		has(out, "[Steve] [EmeraldMarket] The selected block was copied.", "[Steve] [EmeraldMarket] The block was pasted.",
				"[show]   0: 1 x DIAMOND");
		has(read("shops/world/2,64,1.shop"), "item8:");
		hasNot(read("shops/world/2,64,1.shop"), "DIAMOND", "item9:");
	}

	@Test
	void buysAndSellsAtAPublicShop() throws Exception {
		// The buy costs 10 and puts the diamond into slot 36, the first inventory slot. Selling it
		// back returns 5, so 100 ends at 95.
		String out = run(with(SHOP, "right Alex 1 64 1", "show Alex", "click Alex 0 left", "show Alex", "click Alex 0 right", "show Alex"));
		has(out, "[show] Alex view: Shop", "[show]   0: 1 x DIAMOND | This item costs 10 emeralds. | Leftclick the item to buy it. | "
				+ "For this item you get 5 emeralds. | Rightclick the item to sell it.",
				"[Alex] [EmeraldMarket] You've bought the item.", "[Alex] [EmeraldMarket] bought: 1 x DIAMOND = 10 emeralds",
				"[show]   36: 1 x DIAMOND", "[Alex] [EmeraldMarket] sold: 1 x DIAMOND = 5 emeralds");
		has(read("players/alex.player"), "balance: 95");
		has(read("log/log.txt"), "Alex bought 1 DIAMOND for 10 emeralds", "Alex sold 1 DIAMOND for 5 emeralds");
	}

	@Test
	void pricesOfZeroAndBelow() throws Exception {
		// A price of 0 turns that side off and a negative price makes it free. STONE 0/2 can only
		// be sold, DIRT 0/0 neither, GOLD_INGOT -1/-1 is free both ways and COAL 3/0 can only be
		// bought.
		String out = run(with(SHOP, "Steve /em add STONE 1 0 2", "right Steve 1 64 1", "Steve /em add DIRT 1 0 0",
				"right Steve 1 64 1", "Steve /em add GOLD_INGOT 2 -1 -1", "right Steve 1 64 1", "Steve /em add COAL 1 3 0",
				"right Steve 1 64 1", "right Alex 1 64 1", "show Alex", "click Alex 1 left", "click Alex 2 left",
				"click Alex 2 right", "click Alex 4 right", "click Alex 3 left", "click Alex 3 right"));
		has(out, "[show]   1: 1 x STONE | This item can't be bought. | For this item you get 2 emeralds.",
				"[show]   3: 2 x GOLD_INGOT | This item can be picked up for free. | Leftclick the item to get it for free. | "
						+ "This item can be given off for free. | Rightclick the item to give it away.",
				"[show]   4: 1 x COAL | This item costs 3 emeralds. | Leftclick the item to buy it. | This item can't be sold.",
				"[Alex] [EmeraldMarket] This item can only be sold.", "[Alex] [EmeraldMarket] This item can't be bought or sold.",
				"[Alex] [EmeraldMarket] This item can only be bought.", "[Alex] [EmeraldMarket] bought: 2 x GOLD_INGOT = 0 emeralds",
				"[Alex] [EmeraldMarket] sold: 2 x GOLD_INGOT = 0 emeralds");
		// DIRT is clicked both ways, hence two refusals. Taking and returning the free gold leaves
		// the balance at 100.
		assertEquals(2, out.split("can't be bought or sold").length - 1);
		has(read("players/alex.player"), "balance: 100");
	}

	@Test
	void refusesTradesThatCannotBeMade() throws Exception {
		// After the take, 5 is less than 10, and the sell fails with no diamond held. Then 100
		// more makes 105, but 2304 dirt is 36 stacks of 64, enough to fill every free slot, so the
		// last buy is refused and the balance stays 105.
		String out = run(with(SHOP, "console /em take 95 Alex", "right Alex 1 64 1", "click Alex 0 left", "click Alex 0 right",
				"give Alex DIAMOND 1", "console /em give 100 Alex", "give Alex DIRT 2304", "click Alex 0 left"));
		has(out, "[Alex] [EmeraldMarket] You don't have enough emeralds in your EmeraldBank-Account. You can't buy this item.",
				"[Alex] [EmeraldMarket] You don't have this item",
				"[Alex] [EmeraldMarket] Sorry, your inventory has to have at least one free slot. You can't buy this item.");
		has(read("players/alex.player"), "balance: 105");
	}

	@Test
	void sellingTakesItemsOfOneKindOnly() throws Exception {
		// The second shop slot wants 3 diamonds. With 2 diamonds and a diamond sword the sale is
		// refused, since the sword does not count. With a third diamond all 3 go for 5 and the
		// sword stays.
		String out = run(with(SHOP, "Steve /em add DIAMOND 3 10 5", "right Steve 1 64 1", "right Alex 1 64 1",
				"give Alex DIAMOND 2", "give Alex DIAMOND_SWORD 1", "click Alex 1 right", "give Alex DIAMOND 1",
				"click Alex 1 right", "show Alex"));
		has(out, "[Alex] [EmeraldMarket] You don't have enough items in your inventory.You can not sell this item.",
				"[Alex] [EmeraldMarket] sold: 3 x DIAMOND = 5 emeralds", "[show]   37: 1 x DIAMOND_SWORD");
		// The newline keeps the shop's own lore line from matching, so no stack of diamonds may
		// remain in the inventory.
		hasNot(out, "x DIAMOND\n");
	}

	@Test
	void privateShopTradesFromTheStock() throws Exception {
		// The owner's view of a private shop is the stock, and clicking the 10 diamonds at slot 36
		// stocks them. The buyer then pays 10 to the owner and the stock falls to 9. Selling back
		// returns the stock to 10 with the owner paying 5, which leaves balances of 5 and 95.
		String out = run(privateShop("give Steve DIAMOND 10", "give Steve DIRT 5", "right Steve 2 64 1", "show Steve",
				"click Steve 37 left", "click Steve 36 left", "show Steve", "close Steve",
				"right Alex 2 64 1", "click Alex 0 left", "right Steve 2 64 1", "show Steve", "close Steve", "click Alex 0 right"));
		has(out, "[show] Steve view: Stock", "[show]   0: 1 x DIAMOND | Amount: 0 | Price: 10 | Sale value: 5",
				"[show]   0: 1 x DIAMOND | Amount: 10 | Price: 10 | Sale value: 5", "[show]   37: 5 x DIRT",
				"[Alex] [EmeraldMarket] You've bought the item from Steve.", "[show]   0: 1 x DIAMOND | Amount: 9 | Price: 10",
				"[Alex] [EmeraldMarket] You've sold the item to Steve.");
		// One match: the diamonds left slot 36 once they were stocked.
		assertEquals(1, out.split("36: 10 x DIAMOND").length - 1);
		has(read("players/steve.player"), "balance: 5");
		has(read("players/alex.player"), "balance: 95");
		has(read("shops/world/2,64,1.shop"), "stock: 10");
	}

	@Test
	void privateShopNeedsStockAndTheOwnersBalance() throws Exception {
		// The stock is still 0 and the owner has no emeralds, so both trades are refused and the
		// buyer keeps 100.
		String out = run(privateShop("right Alex 2 64 1", "click Alex 0 left", "give Alex DIAMOND 1", "click Alex 0 right"));
		has(out, "[Alex] [EmeraldMarket] There are not enough items in the stock of Steve. You can't buy this item.",
				"[Alex] [EmeraldMarket] Steve has not enough emeralds on their EmeraldBank-Account to pay you.");
		has(read("players/alex.player"), "balance: 100");
	}

	@Test
	void stockPaysOutAsFarAsThereIsRoom() throws Exception {
		// Stocking 64 and 6 makes 70. With 35 stacks of dirt and 60 diamonds in the inventory,
		// only 4 fit when taking back, so the stock ends at 66 and slot 71, the last inventory
		// slot, holds 64.
		String out = run(privateShop("give Steve DIAMOND 64", "give Steve DIAMOND 6", "right Steve 2 64 1", "click Steve 36 left",
				"click Steve 37 left", "give Steve DIRT 2240", "give Steve DIAMOND 60", "click Steve 0 left", "show Steve"));
		has(out, "[show]   0: 1 x DIAMOND | Amount: 66 | Price: 10 | Sale value: 5", "[show]   71: 64 x DIAMOND");
		has(read("shops/world/2,64,1.shop"), "stock: 66");
		has(read("log/log.txt"), "Steve took 4 DIAMOND from the stock");
	}

	@Test
	void openingNeedsGameModeAndNoSneaking() throws Exception {
		// Creative is refused, ignoreGM lets the view open, and sneaking keeps it closed, so the
		// view opens exactly once.
		String out = run(with(SHOP, "gamemode Alex CREATIVE", "right Alex 1 64 1", "show Alex", "perm Alex emeraldMarket.ignoreGM",
				"right Alex 1 64 1", "show Alex", "close Alex", "sneak Alex true", "right Alex 1 64 1", "show Alex"));
		has(out, "[Alex] [EmeraldMarket] Nope this doesn't work! You can only trade in GameMode survival.");
		assertEquals(1, out.split("view: Shop").length - 1);
	}

	@Test
	void breakingNeedsPermissionAndOwnership() throws Exception {
		// The non-owner is refused first for lack of permission and then for not being the owner.
		// The owner breaks both shops, and the private shop drops its 3 stocked diamonds.
		String out = run(privateShop("give Steve DIAMOND 3", "right Steve 2 64 1", "click Steve 36 left", "close Steve",
				"break Alex 1 64 1", "perm Alex emeraldMarket.destroy.shop", "break Alex 1 64 1", "break Steve 1 64 1",
				"break Steve 2 64 1"));
		has(out, "[Alex] [EmeraldMarket] You're not permitted to do this!", "[Alex] [EmeraldMarket] You're not the owner of this EmeraldMarket-Shop!",
				"[server] dropped 3 x DIAMOND at world 2 64 1", "[server] Steve broke EMERALD_BLOCK at 1 64 1");
		assertEquals(2, out.split("The EmeraldMarket-Shop was destroyed.").length - 1);
		assertFalse(file("shops/world/1,64,1.shop").exists() || file("shops/world/2,64,1.shop").exists());
	}

	@Test
	void shopsOutlastARestartAndViewsClose() throws Exception {
		// The reload closes the open view, so the following click finds none. The second run shows
		// the shop loaded from its file.
		String out = run(with(SHOP, "right Alex 1 64 1", "Steve /em reload", "click Alex 0 left", "right Alex 1 64 1"));
		has(out, "[server] Alex has no open view");
		out = run("join Alex", "perm Alex emeraldMarket.open.shop", "right Alex 1 64 1", "show Alex");
		has(out, "[show]   0: 1 x DIAMOND | This item costs 10 emeralds.");
	}
}
