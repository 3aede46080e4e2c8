/*
 * Seeds the data folder with files in older layouts before the first start and checks that
 * enabling converts them. The messages, views and rewritten files must show the imported values,
 * and the old files must be gone.
 */
package ch.dragon252525.emeraldMarket;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * The import of data folders from older versions on enable.
 */
class ImportTest extends ConsoleTest {

	@Test
	void importsTheOldestLayout() throws Exception {
		write("config.yml", "language: DE\nstartCredit: 10\n");
		// The second item has no amountInStock, and the expected view shows it with a stock of 0;
		// the expected view names its ids DIAMOND and WOOL:14.
		write("shops/world/shop1.shop", "owner: Steve\nprivat: true\nloc:\n  x: 1\n  y: 64\n  z: 1\nitems:\n"
				+ "  0:\n    typeId: 264\n    data: 0\n    amount: 2\n    buy: 10\n    sell: 5\n    amountInStock: 7\n"
				+ "  1:\n    typeId: 35\n    data: 14\n    amount: 1\n    buy: 3\n    sell: 1\n");
		write("ATMs/world.AtmList", "world:\n- 5,64,5.AtmList\n");
		write("bank.dat", "Steve: 50\nAlex: 20\n");
		String out = run("join Steve", "op Steve", "Steve /em balance Alex", "Steve /em list atm", "right Steve 1 64 1", "show Steve");
		has(out, "[Steve] [EmeraldMarket] Der Kontostand von Alex beträgt 20 Smaragde.", "[Steve] 1) world 5 64 5",
				"[show] Steve view: Lager", "[show]   0: 2 x DIAMOND | Anzahl: 7 | Preis: 10 | Verkaufswert: 5",
				"[show]   1: 1 x WOOL:14 | Anzahl: 0 | Preis: 3 | Verkaufswert: 1");
		has(read("players/steve.player"), "balance: 50");
		assertFalse(file("shops/world/shop1.shop").exists() || file("bank.dat").exists() || file("ATMs/world.AtmList").exists());
	}

	@Test
	void importsVersion3ShopsWithTheirMeta() throws Exception {
		write("config.yml", "version: 3.0\nallowedGameModes:\n- 0\n- 2\n");
		// The rewritten file is expected to hold price and saleValue from under info as buy, with
		// the enchantment kept. config.yml is expected to hold the numeric game modes as names.
		write("shops/world/2,64,2.shop", "owner: Alex\nprivate: false\nitems:\n  a:\n    material: DIAMOND_SWORD\n"
				+ "    damage: 3\n    amount: 1\n    info:\n      price: 40\n      saleValue: 20\n"
				+ "    meta:\n      displayname: Sting\n      lore:\n      - sharp\n      enchants:\n        DAMAGE_ALL: 2\n");
		String out = run("join Steve", "op Steve", "right Steve 2 64 2", "show Steve");
		has(out, "[show]   0: 1 x DIAMOND_SWORD:3 \"Sting\" | sharp | This item costs 40 emeralds.");
		has(read("shops/world/2,64,2.shop"), "enchants:\n        DAMAGE_ALL: 2", "buy: 40");
		has(read("config.yml"), "allowedGameModes:\n- SURVIVAL\n- ADVENTURE");
	}

	@Test
	void convertsNumericIdsOfVersion36() throws Exception {
		// The rewritten config is expected to hold the numeric block ids as names, so add refuses
		// the TNT in hand, and the mod id list is dropped.
		write("config.yml", "version: 3.6\nallowedGameModes:\n- 1\nnotAllowedItems:\n- 7\n- 46\nIDsFromMods:\n- 4000\n");
		String out = run("join Steve", "op Steve", "hand Steve TNT 1", "Steve /em add 1 1");
		has(out, "[Steve] [EmeraldMarket] You can't buy/sell this item!");
		has(read("config.yml"), "allowedGameModes:\n- CREATIVE", "notAllowedItems:\n- BEDROCK\n- TNT");
		hasNot(read("config.yml"), "IDsFromMods");
	}
}
