/*
 * Holds the message texts as static strings, which loadLanguageFile fills from
 * "language/<lang>.yml" through ConfigAccessor. A Lang instance must be constructed first, because
 * the static methods hand the plugin it stores to ConfigAccessor. Each field is read from the
 * top-level key spelled exactly like the field. A missing key gets a placeholder error text naming
 * that key, so after a load no field is null. The values are shared statically, and every load
 * reassigns all of them, so switching language leaves nothing from the previous file.
 */
package ch.dragon252525.emeraldMarket;

import org.bukkit.configuration.file.FileConfiguration;

public class Lang {
	/**
	 * Each new Lang overwrites this shared reference. Until one is constructed, the static methods
	 * pass null to ConfigAccessor.
	 */
	private static EmeraldMarket em;

	/**
	 * Only stores the plugin and loads no text, so loadLanguageFile must still be called before
	 * any field is read.
	 */
	public Lang(EmeraldMarket plugin) {
		em = plugin;
	}

	/**
	 * Every field from here down is null until the first loadLanguageFile call. Key strings are
	 * matched with case, so the file must spell this one "prefix_part1" and the ATM text "ATM".
	 */
	public static String prefix_part1;
	public static String prefix_part2;

	public static String shop;
	public static String ATM;
	public static String stock;

	/**
	 * These are separate keys with no shared default. A file that defines isATM but not createdATM
	 * gets the real text for the first and the placeholder for the second.
	 */
	public static String noEmeraldBlock;
	public static String setOwner;
	public static String isATM;
	public static String createdATM;

	public static String noDiamondBlock;
	public static String isShop;
	public static String createdShopPrivate;
	public static String createdShop;

	public static String noBooks;
	public static String onlyNumbers;
	public static String notOwnerShop;
	public static String gameModeError;

	/**
	 * Numbered fields such as addedItem1 and addedItem2 are independent keys. Supplying only one
	 * of them leaves the other as its placeholder.
	 */
	public static String addedItem1;
	public static String addedItem2;
	public static String isFullShop;
	public static String removedItemShop;

	public static String noItemInSlot;
	public static String noBuyNoSell;
	public static String onlySell;
	public static String onlyBuy;
	public static String cantBuy;
	public static String notEnoughInStock;
	public static String notEnoughEmeralds;
	public static String notEnoughEmeraldsPlayer;
	public static String invIsFull;
	public static String boughtItemPrivate;
	public static String boughtItem;

	public static String notInInv;
	public static String cantSell;
	/**
	 * The key strings keep this exact spelling, so language files must use "toMuchInStock" and
	 * "notEnoughEmeraldsOnBank1" as written.
	 */
	public static String toMuchInStock;
	public static String notEnoughEmeraldsOnBank1;
	public static String notEnoughEmeraldsOnBank2;
	public static String notEnoughInInv;
	public static String soldPrivate;
	public static String sold;

	public static String destroyedShop;
	public static String destroyedBank;

	public static String langChanged;

	public static String noPermission;
	public static String notAllowed;
	public static String toBigBuy;
	public static String toBigSell;
	public static String toBigAmount;
	public static String unknownID;
	public static String actionSaved;

	/**
	 * Eighteen separate keys, help1 to help18. A file that defines only help1 to help10 leaves
	 * help11 to help18 as placeholder texts naming each missing key.
	 */
	public static String help1;
	public static String help2;
	public static String help3;
	public static String help4;
	public static String help5;
	public static String help6;
	public static String help7;
	public static String help8;
	public static String help9;
	public static String help10;
	public static String help11;
	public static String help12;
	public static String help13;
	public static String help14;
	public static String help15;
	public static String help16;
	public static String help17;
	public static String help18;

	public static String playerNotFound;
	public static String yourMoney;
	public static String theirMoney;

	public static String rBought;
	public static String rSold;
	public static String given1;
	public static String given2;
	/**
	 * The files must spell these keys "transfered1" to "transfered3", matching the strings in
	 * loadLanguageFile.
	 */
	public static String transfered1;
	public static String transfered2;
	public static String transfered3;

	public static String copied;
	public static String pasted;

	public static String safe;
	public static String emeralds;
	public static String price;
	public static String saleValue;
	public static String amount;

	public static String buyFor;
	public static String sellFor;
	public static String leftClick;
	public static String rightClick;

	public static String noVillagers;

	public static String destroyedCommandSign;
	public static String createdCommandSign;
	public static String noCommandSign;
	public static String isCommandSign;

	/**
	 * buyFor2, sellFor2, buyFor3 and the other suffixed fields never fall back to buyFor or
	 * sellFor. A missing buyFor2 gets the placeholder even when buyFor is present.
	 */
	public static String buyFor2;
	public static String sellFor2;

	public static String buyFor3;
	public static String sellFor3;
	public static String leftClick3;
	public static String rightClick3;

	public static String scoreboardOn;
	public static String scoreboardOff;

	public static String setItem;
	public static String unknownSlot;

	public static String numberNotAllowed;
	
	public static String taken1;
	public static String taken2;

	/**
	 * Checks if the language file exists
	 *
	 * @param lang
	 * @return true if the file exists
	 */
	public static boolean doesLanguageExist(String lang) {
		return Lang.getConfig(lang).doesFileExist();
	}

	/**
	 * Returns the config of the Language
	 *
	 * @param lang
	 * @return config of language file
	 */
	public static ConfigAccessor getConfig(String lang) {
		// A new accessor is built on every call, and nothing is cached in this class.
		return new ConfigAccessor(em, "language/" + lang + ".yml");
	}

	/**
	 * Loads the message from a Language file.
	 *
	 * @param lang
	 *            the language to load
	 */
	public static void loadLanguageFile(String lang) {
		// Builds the same path as getConfig independently, so a change to the file layout must be
		// made in both places.
		ConfigAccessor cfg = new ConfigAccessor(em, "language/" + lang + ".yml");
		FileConfiguration info = cfg.getConfig();

		// TEXT is replaced by the key name, so a missing "shop" key yields "§cText shop not found!
		// Please inform an Admin.". The leading § starts a chat formatting code.
		String errTxt = "§cText TEXT not found! Please inform an Admin.";
		// Every assignment below follows this pattern. A key whose get returns null falls back to
		// the placeholder, and any other key is read with getString.
		prefix_part1 = info.get("prefix_part1") != null ? info
				.getString("prefix_part1") : errTxt.replace("TEXT",
						"prefix_part1");
		prefix_part2 = info.get("prefix_part2") != null ? info
				.getString("prefix_part2") : errTxt.replace("TEXT",
						"prefix_part2");
		shop = info.get("shop") != null ? info.getString("shop") : errTxt
				.replace("TEXT", "shop");
		ATM = info.get("ATM") != null ? info.getString("ATM") : errTxt
				.replace("TEXT", "ATM");
		stock = info.get("stock") != null ? info.getString("stock") : errTxt
				.replace("TEXT", "stock");

		noEmeraldBlock = info.get("noEmeraldBlock") != null ? info
				.getString("noEmeraldBlock") : errTxt.replace("TEXT",
						"noEmeraldBlock");
		setOwner = info.get("setOwner") != null ? info.getString("setOwner")
				: errTxt.replace("TEXT", "setOwner");
		isATM = info.get("isATM") != null ? info.getString("isATM") : errTxt
				.replace("TEXT", "isATM");
		createdATM = info.get("createdATM") != null ? info
				.getString("createdATM") : errTxt
				.replace("TEXT", "createdATM");

		noDiamondBlock = info.get("noDiamondBlock") != null ? info
				.getString("noDiamondBlock") : errTxt.replace("TEXT",
						"noDiamondBlock");
		isShop = info.get("isShop") != null ? info.getString("isShop") : errTxt
				.replace("TEXT", "isShop");
		createdShopPrivate = info.get("createdShopPrivate") != null ? info
				.getString("createdShopPrivate") : errTxt
				.replace("TEXT", "createdShopPrivate");
		createdShop = info.get("createdShop") != null ? info
				.getString("createdShop") : errTxt
				.replace("TEXT", "createdShop");

		noBooks = info.get("noBooks") != null ? info.getString("noBooks")
				: errTxt.replace("TEXT", "noBooks");

		onlyNumbers = info.get("onlyNumbers") != null ? info
				.getString("onlyNumbers") : errTxt.replace("TEXT",
						"onlyNumbers");
		notOwnerShop = info.get("notOwnerShop") != null ? info
				.getString("notOwnerShop") : errTxt.replace("TEXT",
						"notOwnerShop");
		gameModeError = info.get("gameModeError") != null ? info
				.getString("gameModeError") : errTxt.replace("TEXT",
						"gameModeError");

		addedItem1 = info.get("addedItem1") != null ? info
				.getString("addedItem1") : errTxt.replace("TEXT",
						"addedItem1");
		addedItem2 = info.get("addedItem2") != null ? info
				.getString("addedItem2") : errTxt.replace("TEXT",
						"addedItem2");
		isFullShop = info.get("isFullShop") != null ? info
				.getString("isFullShop") : errTxt.replace("TEXT", "isFullShop");
		removedItemShop = info.get("removedItemShop") != null ? info
				.getString("removedItemShop") : errTxt.replace("TEXT",
						"removedItemShop");

		noItemInSlot = info.get("noItemInSlot") != null ? info
				.getString("noItemInSlot") : errTxt.replace("TEXT",
						"noItemInSlot");
		noBuyNoSell = info.get("noBuyNoSell") != null ? info
				.getString("noBuyNoSell") : errTxt.replace("TEXT", "noBuyNoSell");
		onlySell = info.get("onlySell") != null ? info.getString("onlySell")
				: errTxt.replace("TEXT", "onlySell");
		onlyBuy = info.get("onlyBuy") != null ? info.getString("onlyBuy")
				: errTxt.replace("TEXT", "onlyBuy");
		cantBuy = info.get("cantBuy") != null ? info.getString("cantBuy")
				: errTxt.replace("TEXT", "cantBuy");
		notEnoughInStock = info.get("notEnoughInStock") != null ? info
				.getString("notEnoughInStock") : errTxt.replace("TEXT",
						"notEnoughInStock");
		notEnoughEmeralds = info.get("notEnoughEmeralds") != null ? info
				.getString("notEnoughEmeralds") : errTxt.replace("TEXT",
						"notEnoughEmeralds");
		// The key name appears twice in each assignment, once in the lookup and once in the
		// placeholder. Both must be changed together, or a missing key reports the wrong name.
		notEnoughEmeraldsPlayer = info.get("notEnoughEmeraldsPlayer") != null ? info
				.getString("notEnoughEmeraldsPlayer")
				: errTxt.replace("TEXT", "notEnoughEmeraldsPlayer");
		invIsFull = info.get("invIsFull") != null ? info
				.getString("invIsFull") : errTxt.replace("TEXT", "invIsFull");
		boughtItemPrivate = info.get("boughtItemPrivate") != null ? info
				.getString("boughtItemPrivate") : errTxt.replace(
						"TEXT", "boughtItemPrivate");
		boughtItem = info.get("boughtItem") != null ? info
				.getString("boughtItem") : errTxt.replace("TEXT", "boughtItem");

		notInInv = info.get("notInInv") != null ? info.getString("notInInv")
				: errTxt.replace("TEXT", "notInInv");
		cantSell = info.get("cantSell") != null ? info.getString("cantSell")
				: errTxt.replace("TEXT", "cantSell");
		toMuchInStock = info.get("toMuchInStock") != null ? info
				.getString("toMuchInStock") : errTxt.replace("TEXT",
						"toMuchInStock");
		notEnoughEmeraldsOnBank1 = info.get("notEnoughEmeraldsOnBank1") != null ? info
				.getString("notEnoughEmeraldsOnBank1")
				: errTxt.replace("TEXT", "notEnoughEmeraldsOnBank1");
		notEnoughEmeraldsOnBank2 = info.get("notEnoughEmeraldsOnBank2") != null ? info
				.getString("notEnoughEmeraldsOnBank2")
				: errTxt.replace("TEXT", "notEnoughEmeraldsOnBank2");
		notEnoughInInv = info.get("notEnoughInInv") != null ? info
				.getString("notEnoughInInv") : errTxt.replace("TEXT",
						"notEnoughInInv");
		soldPrivate = info.get("soldPrivate") != null ? info
				.getString("soldPrivate") : errTxt.replace("TEXT", "soldPrivate");
		sold = info.get("sold") != null ? info.getString("sold") : errTxt
				.replace("TEXT", "sold");

		destroyedShop = info.get("destroyedShop") != null ? info
				.getString("destroyedShop") : errTxt.replace("TEXT",
						"destroyedShop");
		destroyedBank = info.get("destroyedBank") != null ? info
				.getString("destroyedBank") : errTxt.replace("TEXT",
						"destroyedBank");

		langChanged = info.get("langChanged") != null ? info
				.getString("langChanged") : errTxt
				.replace("TEXT", "langChanged");

		noPermission = info.get("noPermission") != null ? info
				.getString("noPermission") : errTxt.replace("TEXT",
						"noPermission");
		notAllowed = info.get("notAllowed") != null ? info
				.getString("notAllowed") : errTxt.replace("TEXT", "notAllowed");
		toBigBuy = info.get("toBigBuy") != null ? info.getString("toBigBuy")
				: errTxt.replace("TEXT", "toBigBuy");
		toBigSell = info.get("toBigSell") != null ? info.getString("toBigSell")
				: errTxt.replace("TEXT", "toBigSell");
		toBigAmount = info.get("toBigAmount") != null ? info
				.getString("toBigAmount") : errTxt.replace("TEXT", "toBigAmount");
		unknownID = info.get("unknownID") != null ? info.getString("unknownID")
				: errTxt.replace("TEXT", "unknownID");
		actionSaved = info.get("actionSaved") != null ? info
				.getString("actionSaved") : errTxt.replace("TEXT", "actionSaved");

		// For example, if help5 is absent from the file, help5 becomes "§cText help5 not found!
		// Please inform an Admin." while the others load normally.
		help1 = info.get("help1") != null ? info.getString("help1")
				: errTxt.replace("TEXT", "help1");
		help2 = info.get("help2") != null ? info.getString("help2")
				: errTxt.replace("TEXT", "help2");
		help3 = info.get("help3") != null ? info.getString("help3")
				: errTxt.replace("TEXT", "help3");
		help4 = info.get("help4") != null ? info.getString("help4")
				: errTxt.replace("TEXT", "help4");
		help5 = info.get("help5") != null ? info.getString("help5")
				: errTxt.replace("TEXT", "help5");
		help6 = info.get("help6") != null ? info.getString("help6")
				: errTxt.replace("TEXT", "help6");
		help7 = info.get("help7") != null ? info.getString("help7")
				: errTxt.replace("TEXT", "help7");
		help8 = info.get("help8") != null ? info.getString("help8")
				: errTxt.replace("TEXT", "help8");
		help9 = info.get("help9") != null ? info.getString("help9")
				: errTxt.replace("TEXT", "help9");
		help10 = info.get("help10") != null ? info.getString("help10")
				: errTxt.replace("TEXT", "help10");
		help11 = info.get("help11") != null ? info.getString("help11")
				: errTxt.replace("TEXT", "help11");
		help12 = info.get("help12") != null ? info.getString("help12")
				: errTxt.replace("TEXT", "help12");
		help13 = info.get("help13") != null ? info.getString("help13")
				: errTxt.replace("TEXT", "help13");
		help14 = info.get("help14") != null ? info.getString("help14")
				: errTxt.replace("TEXT", "help14");
		help15 = info.get("help15") != null ? info.getString("help15")
				: errTxt.replace("TEXT", "help15");
		help16 = info.get("help16") != null ? info.getString("help16")
				: errTxt.replace("TEXT", "help16");
		help17 = info.get("help17") != null ? info.getString("help17")
				: errTxt.replace("TEXT", "help17");
		help18 = info.get("help18") != null ? info.getString("help18")
				: errTxt.replace("TEXT", "help18");

		playerNotFound = info.get("playerNotFound") != null ? info
				.getString("playerNotFound") : errTxt.replace("TEXT",
						"playerNotFound");
		yourMoney = info.get("yourMoney") != null ? info
				.getString("yourMoney") : errTxt.replace("TEXT",
						"yourMoney");
		theirMoney = info.get("theirMoney") != null ? info
				.getString("theirMoney") : errTxt.replace("TEXT",
						"theirMoney");

		rBought = info.get("rBought") != null ? info.getString("rBought")
				: errTxt.replace("TEXT", "rBought");
		rSold = info.get("rSold") != null ? info.getString("rSold")
				: errTxt.replace("TEXT", "rSold");
		given1 = info.get("given1") != null ? info.getString("given1")
				: errTxt.replace("TEXT", "given1");
		given2 = info.get("given2") != null ? info.getString("given2")
				: errTxt.replace("TEXT", "given2");
		transfered1 = info.get("transfered1") != null ? info
				.getString("transfered1") : errTxt.replace("TEXT",
						"transfered1");
		transfered2 = info.get("transfered2") != null ? info
				.getString("transfered2") : errTxt.replace("TEXT",
						"transfered2");
		transfered3 = info.get("transfered3") != null ? info
				.getString("transfered3") : errTxt.replace("TEXT",
						"transfered3");

		copied = info.get("copied") != null ? info.getString("copied")
				: errTxt.replace("TEXT", "copied");
		pasted = info.get("pasted") != null ? info.getString("pasted")
				: errTxt.replace("TEXT", "pasted");

		safe = info.get("safe") != null ? info.getString("safe")
				: errTxt.replace("TEXT", "safe");

		emeralds = info.get("emeralds") != null ? info
				.getString("emeralds") : errTxt.replace("TEXT",
						"emeralds");
		price = info.get("price") != null ? info.getString("price")
				: errTxt.replace("TEXT", "price");
		saleValue = info.get("saleValue") != null ? info
				.getString("saleValue") : errTxt.replace("TEXT",
						"saleValue");
		amount = info.get("amount") != null ? info.getString("amount")
				: errTxt.replace("TEXT", "amount");

		buyFor = info.get("buyFor") != null ? info.getString("buyFor")
				: errTxt.replace("TEXT", "buyFor");
		sellFor = info.get("sellFor") != null ? info.getString("sellFor")
				: errTxt.replace("TEXT", "sellFor");
		leftClick = info.get("leftClick") != null ? info
				.getString("leftClick") : errTxt.replace("TEXT",
						"leftClick");
		rightClick = info.get("rightClick") != null ? info
				.getString("rightClick") : errTxt.replace("TEXT",
						"rightClick");

		noVillagers = info.get("noVillagers") != null ? info
				.getString("noVillagers") : errTxt.replace("TEXT",
						"noVillagers");

		// These run in a different order from the field declarations. That is harmless, since each
		// assignment reads only its own key.
		noCommandSign = info.get("noCommandSign") != null ? info
				.getString("noCommandSign") : errTxt.replace("TEXT",
						"noCommandSign");
		isCommandSign = info.get("isCommandSign") != null ? info
				.getString("isCommandSign") : errTxt.replace("TEXT",
						"isCommandSign");
		destroyedCommandSign = info.get("destroyedCommandSign") != null ? info
				.getString("destroyedCommandSign") : errTxt.replace("TEXT",
						"destroyedCommandSign");
		createdCommandSign = info.get("createdCommandSign") != null ? info
				.getString("createdCommandSign") : errTxt.replace("TEXT",
						"createdCommandSign");
		buyFor2 = info.get("buyFor2") != null ? info
				.getString("buyFor2") : errTxt.replace("TEXT",
						"buyFor2");
		sellFor2 = info.get("sellFor2") != null ? info
				.getString("sellFor2") : errTxt.replace("TEXT",
						"sellFor2");
		buyFor3 = info.get("buyFor3") != null ? info
				.getString("buyFor3") : errTxt.replace("TEXT",
						"buyFor3");
		sellFor3 = info.get("sellFor3") != null ? info
				.getString("sellFor3") : errTxt.replace("TEXT",
						"sellFor3");
		leftClick3 = info.get("leftClick3") != null ? info
				.getString("leftClick3") : errTxt.replace("TEXT",
						"leftClick3");
		rightClick3 = info.get("rightClick3") != null ? info
				.getString("rightClick3") : errTxt.replace("TEXT",
						"rightClick3");
		
		scoreboardOn = info.get("scoreboardOn") != null ? info
				.getString("scoreboardOn") : errTxt.replace("TEXT",
						"scoreboardOn");
		scoreboardOff = info.get("scoreboardOff") != null ? info
				.getString("scoreboardOff") : errTxt.replace("TEXT",
						"scoreboardOff");
		
		setItem = info.get("setItem") != null ? info
				.getString("setItem") : errTxt.replace("TEXT",
						"setItem");
		unknownSlot = info.get("unknownSlot") != null ? info
				.getString("unknownSlot") : errTxt.replace("TEXT",
						"unknownSlot");
		numberNotAllowed = info.get("numberNotAllowed") != null ? info
				.getString("numberNotAllowed") : errTxt.replace("TEXT",
						"numberNotAllowed");
		
		taken1 = info.get("taken1") != null ? info
				.getString("taken1") : errTxt.replace("TEXT",
						"taken1");
		// This is the last assignment. A new message field needs both a declaration above and a
		// line here, or it stays null after every load.
		taken2 = info.get("taken2") != null ? info
				.getString("taken2") : errTxt.replace("TEXT",
						"taken2");
	}

}
