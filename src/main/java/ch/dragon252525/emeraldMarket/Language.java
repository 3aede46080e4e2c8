/*
 * Holds the plugin's player-facing messages as public String fields and fills them from one of
 * four sources: built-in German, English or Russian text, or a user-editable language.yml.
 * Construction runs loadLanguage, which switches to English, then registers each English string as
 * the default for its key in language.yml and saves the file. lang_customizable repeats that step
 * and then reads each key back, so a key missing from the file yields its English text. Each
 * switch also rebuilds the shared chat prefix on em.prefix, and currentLang records which source
 * is active.
 */
package ch.dragon252525.emeraldMarket;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;

/**
 * Adding a message means touching six spots: a field here, an assignment in each of lang_DE,
 * lang_EN and lang_RU, an addDefault in loadLanguage and a getString in lang_customizable. Fields
 * are never cleared between switches, so if a language method leaves one out, that field keeps
 * whatever text the previously active language put there.
 */
public class Language implements Listener {

	/**
	 * Plugin instance; prefix is its only member used here, and each language method overwrites it
	 * after filling the fields.
	 */
	public EmeraldMarket em;
	
	/**
	 * Accessor for language.yml, created once in the constructor and then shared by loadLanguage
	 * and lang_customizable for reloading, adding defaults, saving and reading keys.
	 */
	public ConfigAccessor cfg;
	
	/**
	 * Tag of the text held in the fields: "EN", "DE", "RU" or "custom". It starts as "EN" and is
	 * still "EN" after construction, because the constructor's loadLanguage call runs lang_EN.
	 */
	private String currentLang = "EN";
	/**
	 * Two halves of the chat prefix, kept apart so each half can get its own colour when the
	 * language methods join them into em.prefix.
	 */
	public String prefix_part1;
	public String prefix_part2;
	/**
	 * Short labels rather than full sentences; for example ATM is "Bankomat" under DE and "ATM"
	 * under EN.
	 */
	public String shop;
	public String ATM;
	public String stock;
	public String noEmeraldBlock;
	/**
	 * Tokens in curly braces, such as {PLAYER2} here and {PLAYER}, {EMERALDS}, {AMOUNT},
	 * {MATERIAL}, {GM}, {SLOT} and {SLOTS} elsewhere, are stored literally; nothing in this class
	 * replaces them. A custom language.yml must spell them the same way to keep them in the text.
	 */
	public String setOwner;
	public String isATM;
	public String createdATM;
	public String noDiamondBlock;
	public String isShop;
	public String createdShopPrivate;
	public String createdShop;
	public String noBooks;
	public String onlyNumbers;
	public String notOwnerShop;
	/**
	 * Carries a {GM} token in every built-in set; the German, English and Russian variants all
	 * keep it at the position where the game mode belongs in the sentence.
	 */
	public String gameModeError;
	/**
	 * A message split over two fields, addedItem1 and addedItem2, each with its own key in
	 * language.yml so they can be translated separately.
	 */
	public String addedItem1;
	public String addedItem2;
	public String isFullShop;
	public String removedItemShop;
	public String noItemInSlot;
	public String noBuyNoSell;
	public String onlySell;
	public String onlyBuy;
	/**
	 * The leading space is part of the stored text in all three built-in sets, so any spacing this
	 * message gets when shown after other text comes from here.
	 */
	public String cantBuy;
	public String notEnoughInStock;
	public String notEnoughEmeralds;
	public String notEnoughEmeraldsPlayer;
	public String invIsFull;
	public String boughtItemPrivate;
	public String boughtItem;
	public String notInInv;
	public String cantSell;
	public String toMuchInStock;
	/**
	 * Two variants naming {PLAYER2}: the first adds that the player cannot pay you, the second
	 * only states the shortfall.
	 */
	public String notEnoughEmeraldsOnBank1;
	public String notEnoughEmeraldsOnBank2;
	public String notEnoughInInv;
	public String soldPrivate;
	public String sold;
	public String destroyedShop;
	public String destroyedBank;
	public String langChanged;
	public String noPermission;
	public String notAllowed;
	/**
	 * These three and unknownID use angle-bracket tokens such as <buy>, <max> and <typeId> instead
	 * of curly ones; custom translations must keep both styles exactly as shown.
	 */
	public String toBigBuy;
	public String toBigSell;
	public String toBigAmount;
	public String unknownID;
	public String actionSaved;
	/**
	 * Eighteen numbered help lines, each one sentence; the numbers are also their keys help1 to
	 * help18 in language.yml, so renumbering a field also renames its key.
	 */
	public String help1;
	public String help2;
	public String help3;
	public String help4;
	public String help5;
	public String help6;
	public String help7;
	public String help8;
	public String help9;
	public String help10;
	public String help11;
	public String help12;
	public String help13;
	public String help14;
	public String help15;
	public String help16;
	public String help17;
	public String help18;
	public String playerNotFound;
	public String yourMoney;
	public String theirMoney;
	/**
	 * Record lines with three tokens each; under EN, rBought reads "bought: {AMOUNT} x {MATERIAL}
	 * = {EMERALDS} emeralds".
	 */
	public String rBought;
	public String rSold;
	public String given1;
	public String given2;
	public String transfered1;
	public String transfered2;
	public String transfered3;
	public String copied;
	public String pasted;
	/**
	 * Single-word labels, unlike the sentences around them; under DE safe is "Schliessfach" and
	 * saleValue is "Verkaufswert".
	 */
	public String safe;
	public String emeralds;
	public String price;
	public String saleValue;
	public String amount;
	public String buyFor;
	public String sellFor;
	public String leftClick;
	public String rightClick;
	public String noVillagers;
	public String destroyedCommandSign;
	public String createdCommandSign;
	public String noCommandSign;
	public String isCommandSign;
	/**
	 * Suffix 2 holds the "can't be bought/sold" wording and suffix 3 the "for free" wording;
	 * buyFor and sellFor without a suffix carry the {EMERALDS} price.
	 */
	public String buyFor2;
	public String sellFor2;
	public String buyFor3;
	public String sellFor3;
	public String leftClick3;
	public String rightClick3;
	/**
	 * scoreboardOn/Off and scoreboardEnabled/Disabled hold the same text in every built-in set but
	 * keep separate keys, so language.yml can word them differently.
	 */
	public String scoreboardOn;
	public String scoreboardOff;
	public String setItem;
	public String unknownSlot;
	public String numberNotAllowed;
	public String taken1;
	public String taken2;
	public String scoreboardEnabled;
	public String scoreboardDisabled;
	public String scoreboardNotEnabled;
	
	/**
	 * cfg has to be assigned before loadLanguage, which reloads, adds defaults to and saves
	 * through it. Once this returns, the fields hold English, currentLang is "EN", em.prefix is
	 * set and language.yml has been saved.
	 */
	public Language(EmeraldMarket plugin) {
		this.em = plugin;
		this.cfg = new ConfigAccessor(this.em, "language.yml");
		this.loadLanguage();
	}
	
	/**
	 * Overwrites the message fields with German text, tags currentLang "DE" and rebuilds the
	 * prefix. language.yml is neither read nor written here, so switching to German leaves the
	 * file as it was.
	 */
	public void lang_DE() {
		currentLang = "DE";
		prefix_part1 = "Emerald";
		prefix_part2 = "Market";
		shop = "Shop";
		ATM = "Bankomat";
		stock = "Lager";
		// Umlauts here and in the messages below compile correctly only if the source is read as
		// UTF-8 or the build sets that encoding.
		noEmeraldBlock = "Das ist kein EmeraldMarket-Shop!";
		setOwner = "{PLAYER2} ist nun der Owner dieses EmeraldMarket-Shops.";
		isATM = "Das ist bereits ein EmeraldMarket-Bankomat.";
		createdATM = "EmeraldMarket-Bankomat erstellt.";
		noDiamondBlock = "Das ist kein DiamantBlock!";
		isShop = "Das ist bereits ein EmeraldMarket-Shop.";
		// Long messages are built by joining literals at compile time; the trailing space inside
		// each piece keeps the sentences apart in the final text.
		createdShopPrivate = "Du hast einen eigenen EmeraldMarket-Shop erstellt. "+
				"Dein Gewinn wird automatisch auf dein Konto eingezahlt. "+
				"An dich verkaufte Items werden zu deinen Lagerbeständen hinzugefügt.";
		createdShop = "EmeraldMarket-Shop erstellt.";
		noBooks = "Sorry, du kannst keine Bücher verkaufen. Dazu wird EmeraldMarketLibrary benötigt.";
		onlyNumbers = "Du kannst nur Zahlen verwenden.";
		notOwnerShop = "Dieser EmeraldMarket-Shop gehört nicht dir!";
		gameModeError = "Nö du, so läuft das hier nicht! Du kannst nur handeln, wenn du GameMode {GM} hast.";
		addedItem1 = "Das Item wurde dem EmeraldMarket-Shop hinzugefügt.";
		addedItem2 = "Rechtsklicke den EmeraldMarket-Shop um das Lager zu öffnen und "+
				"die Items die du verkaufen willst dort zu deponieren.";
		isFullShop = "Dieser EmeraldMarket-Shop ist voll.";
		removedItemShop = "Das Item wurde aus dem EmeraldMarket-Shop gelöscht.";
		noItemInSlot = "Dieser Slot ist leer.";
		noBuyNoSell = "Dieses Item kann man weder kaufen noch verkaufen.";
		onlySell = "Dieses Item kann man nur verkaufen.";
		onlyBuy = "Dieses Item kann man nur kaufen.";
		cantBuy = " Du kannst dieses Item nicht kaufen.";
		notEnoughInStock = "Im Lager von {PLAYER2} sind nicht genug Items.";
		notEnoughEmeralds = "Du hast nicht genug Smaragde auf dem Konto.";
		notEnoughEmeraldsPlayer = "{PLAYER} nicht genug Smaragde auf dem Konto.";
		invIsFull = "Sorry, in deinem Inventar muss mindestens ein Slot frei sein.";
		boughtItemPrivate = "Du hast das Item bei {PLAYER2} gekauft.";
		boughtItem = "Du hast das Item gekauft.";
		notInInv = "Du besitzt dieses Item nicht!";
		cantSell = " Du kannst dieses Item nicht verkaufen.";
		toMuchInStock = "Das Lager von diesem Shop ist voll.";
		notEnoughEmeraldsOnBank1 = "{PLAYER2} hat nicht genug Smaragde auf der Bank um dich zu bezahlen.";
		notEnoughEmeraldsOnBank2 = "{PLAYER2} hat nicht genug Smaragde auf der Bank.";
		notEnoughInInv = "Du hast nicht genug Items in deinem Inventar.";
		soldPrivate = "Du hast das Item an {PLAYER2} verkauft.";
		sold = "Du hast das Item verkauft.";
		destroyedShop = "Der EmeraldMarket-Shop wurde zerstört.";
		destroyedBank = "Der EmeraldMarket-Bankomat wurde zerstört.";
		langChanged = "Die Sprache wurde zu Deutsch geändert.";
		noPermission = "Du hast nicht die Erlaubnis das zu tun!";
		notAllowed = "Du kannst dieses Item nicht kaufen/verkaufen!";
		// Angle-bracket tokens stay in English (<buy>, <max>) even inside the German sentence.
		toBigBuy = "<buy> kann höchstens <max> sein.";
		toBigSell = "<sell> kann höchstens <max> sein.";
		toBigAmount = "<amount> kann höchstens <max> sein.";
		unknownID = "<typeId> ist keine bekannte ID auf diesem Server.";
		actionSaved = "Die Aktion wurde gespeichert. Rechtsklicke nun einen Block.";
		help1 = "Erstelle einen privaten Shop.";
		help2 = "Erstelle einen Bankomat.";
		help3 = "Erstelle einen unendlichen Shop.";
		help4 = "Lade die Configs neu.";
		help5 = "Ändere die Sprache.";
		help6 = "Bestimme den Besitzer eines Shops.";
		help7 = "Füge ein Item zu einem Shop hinzu.";
		help8 = "Lösche ein Item aus einem Shop.";
		help9 = "Sieh dir deinen Kontostand an.";
		help10 = "Sieh dir die Koordinaten von Bankomaten und Shops an.";
		help11 = "Überweise Smaragde von deinem Konto auf das eines anderen Spielers.";
		help12 = "Gib einem Spieler gecheatete Smaragde.";
		help13 = "Überweise Smaragde von dem Konto eines Spielers auf das eines anderen Spielers.";
		help14 = "Erstelle ein CommandSign.";
		help15 = "Sieh dir eine Liste der 10 reichsten Spieler an.";
		help16 = "Schalte das Scoreboard ein/aus.";
		help17 = "Ändere ein schon vorhandenes Item in einem shop.";
		help18 = "Nimm einem Spieler Smaragde weg.";
		playerNotFound = "Der Spieler {PLAYER} konnte nicht gefunden werden.";
		yourMoney = "Dein Kontostand beträgt {EMERALDS} Smaragde.";
		theirMoney = "Der Kontostand von {PLAYER} beträgt {EMERALDS} Smaragde.";
		rBought = "gekauft: {AMOUNT} x {MATERIAL} = {EMERALDS} Smaragde";
		rSold = "verkauft: {AMOUNT} x {MATERIAL} = {EMERALDS} Smaragde";
		given1 = "Du hast {PLAYER} {EMERALDS} Smaragde gegeben.";
		given2 = "{PLAYER} hat dir {EMERALDS} Smaragde gegeben.";
		transfered1 = "Du hast {EMERALDS} Smaragde auf das Konto von {PLAYER} überwiesen.";
		transfered2 = "{PLAYER} hat {EMERALDS} Smaragde auf dein Konto überwiesen.";
		transfered3 = "Du hast {EMERALDS} Smaragde von {PLAYER} auf das Konto von {PLAYER2} überwiesen.";
		copied = "Der ausgewählte Block wurde kopiert. Du kannst ihn nun per Rechtsklick einfügen.";
		pasted = "Der kopierte Block wurde eingefügt.";
		safe = "Schliessfach";
		emeralds = "Smaragde";
		price = "Preis";
		saleValue = "Verkaufswert";
		amount = "Anzahl";
		buyFor = "Dieses Item kostet {EMERALDS} Smaragde.";
		sellFor = "Für dieses Item bekommst du {EMERALDS} Smaragde.";
		leftClick = "Linksklicke das Item um es zu kaufen.";
		rightClick = "Rechtsklicke das Item um es zu verkaufen.";
		noVillagers = "Du kannst nicht mit Dorbewohnern handeln. (benötigt die Permission emeraldMarket.villagers)";
		noCommandSign = "Das ist kein Schild!";
		isCommandSign = "Das ist bereits ein CommandSign.";
		createdCommandSign = "CommandSign erstellt.";
		destroyedCommandSign = "CommandSign wurde zerstört";
		buyFor2 = "Dieses Item kann nicht gekauft werden.";
		sellFor2 = "Dieses Item kann nicht verkauft werden.";
		buyFor3 = "Dieses Item kann hier gratis abgeholt werden.";
		sellFor3 = "Dieses Item kann hier gratis abgegeben werden.";
		leftClick3 = "Linksklicke das Item um es gratis zu erhalten.";
		rightClick3 = "Rechtsklicke das Item um es zu verschenken.";
		scoreboardOn = "Du kannst das Scoreboard nun sehen.";
		scoreboardOff = "Du kannst das Scoreboard nun nicht mehr sehen.";
		setItem = "Das Item in Slot {SLOT} wurde geändert.";
		unknownSlot = "Unbekannter Slot! ({SLOTS})";
		numberNotAllowed = "Negative Zahlen können nicht verwendet werden!";
		taken1 = "Du hast {PLAYER} {EMERALDS} Smaragde weggenommen.";
		taken2 = "{PLAYER} hat dir {EMERALDS} Smaragde weggenommen.";
		scoreboardEnabled = "Du kannst das Scoreboard nun sehen.";
		scoreboardDisabled = "Du kannst das Scoreboard nun nicht mehr sehen.";
		scoreboardNotEnabled = "Das Scoreboard ist nicht aktiviert.";
		
		// Concatenating ChatColor values inserts Minecraft colour codes, giving a green
		// "[Emerald", a dark green "Market] ", and an aqua code at the end that colours whatever
		// text follows the prefix. It runs last, after prefix_part1 and prefix_part2 are set.
		em.prefix = ChatColor.GREEN + "[" +
				prefix_part1 + ChatColor.DARK_GREEN + prefix_part2 + "] " +
				ChatColor.AQUA;
	}
	
	/**
	 * English set, which also supplies the defaults: loadLanguage runs this first and hands each
	 * field to addDefault, so the text here is what lang_customizable falls back to for any key
	 * absent from language.yml.
	 */
	public void lang_EN() {
		currentLang = "EN";
		prefix_part1 = "Emerald";
		prefix_part2 = "Market";
		shop = "Shop";
		ATM = "ATM";
		stock = "Stock";
		noEmeraldBlock = "That's not an EmeraldMarket-Shop!";
		setOwner = "{PLAYER2} is now the owner of this EmeraldMarket-Shop.";
		isATM = "That's already an EmeraldMarket-ATM.";
		createdATM = "Created an EmeraldMarket-ATM.";
		noDiamondBlock = "That's not a DiamondBlock!";
		isShop = "That's already an EmeraldMarket-Shop.";
		// Three literals joined into one message; each piece ends in a space so the sentences stay
		// separated.
		createdShopPrivate = "You have created your own EmeraldMarket-Shop. "+
				"Your income is automatically deposited into your EmeraldBank-Account. "+
				"Vended items will be added to your stock.";
		createdShop = "Created an EmeraldMarket-Shop.";
		noBooks = "Sorry, you can't sell books. This requires EmeraldMarketLibrary.";
		onlyNumbers = "You can only use numbers.";
		notOwnerShop = "You're not the owner of this EmeraldMarket-Shop!";
		gameModeError = "Nope this doesn't work! You can only trade in GameMode {GM}.";
		addedItem1 = "The item was added to the EmeraldMarket shop.";
		addedItem2 = "Rightclick the EmeraldMarket-Shop to open the store and to deposit "
				+"the items that you want to sell there.";
		isFullShop = "This EmeraldMarket-Shop is full.";
		removedItemShop = "The item was removed from the EmeraldMarket shop.";
		noItemInSlot = "This slot is empty.";
		noBuyNoSell = "This item can't be bought or sold.";
		onlySell = "This item can only be sold.";
		onlyBuy = "This item can only be bought.";
		cantBuy = " You can't buy this item.";
		notEnoughInStock = "There are not enough items in the stock of {PLAYER2}.";
		notEnoughEmeralds = "You don't have enough emeralds in your EmeraldBank-Account.";
		notEnoughEmeraldsPlayer = "There're not enoutgh emeralds on the EmeraldBank-Account of {PLAYER}.";
		invIsFull = "Sorry, your inventory has to have at least one free slot.";
		boughtItemPrivate = "You've bought the item from {PLAYER2}.";
		boughtItem = "You've bought the item.";
		notInInv = "You don't have this item";
		cantSell = "You can not sell this item.";
		toMuchInStock = "The stock of this shop is full.";
		notEnoughEmeraldsOnBank1 = "{PLAYER2} has not enough emeralds on their EmeraldBank-Account to pay you.";
		notEnoughEmeraldsOnBank2 = "{PLAYER2} has not enough emeralds on their EmeraldBank-Account.";
		notEnoughInInv = "You don't have enough items in your inventory.";
		soldPrivate = "You've sold the item to {PLAYER2}.";
		sold = "You've sold the item.";
		destroyedShop = "The EmeraldMarket-Shop was destroyed.";
		destroyedBank = "The EmeraldMarket-ATM was destroyed.";
		langChanged = "The language was changed to English.";
		noPermission = "You're not permitted to do this!";
		notAllowed = "You can't buy/sell this item!";
		// Angle-bracket tokens must appear in the same form in the custom file, since
		// lang_customizable copies these strings unchanged.
		toBigBuy = "<buy> can't be bigger than <max>.";
		toBigSell = "<sell> can't be bigger than <max>.";
		toBigAmount = "<amount> can't be bigger than <max>.";
		unknownID = "<typeId> isn't a know ID on this server.";
		actionSaved = "The action was saved. Rightclick a block.";
		help1 = "Create a private shop.";
		help2 = "Create an ATM.";
		help3 = "Create an infinite shop.";
		help4 = "Reload the configs.";
		help5 = "Change the language.";
		help6 = "Set the owner of a shop.";
		help7 = "Add an item to a shop.";
		help8 = "Remove an item from a shop.";
		help9 = "View your account balance.";
		help10 = "View the coordinates of ATMs and Shops.";
		help11 = "Transfer some emeralds from your account to another players.";
		help12 = "Give some cheatet emeralds to a player.";
		help13 = "Transfer some emeralds from a players account to another players.";
		help14 = "Create a CommandSign.";
		help15 = "Check out a list of the 10 richest players.";
		help16 = "Turn on/off the scoreboard.";
		help17 = "Change an already existing item in a shop.";
		help18 = "Take some emeralds from a player.";
		playerNotFound = "Player {PLAYER} wasn't found.";
		yourMoney = "Your account balance is {EMERALDS} emeralds.";
		theirMoney = "{PLAYER} has {EMERALDS} emeralds on their account.";
		rBought = "bought: {AMOUNT} x {MATERIAL} = {EMERALDS} emeralds";
		rSold = "sold: {AMOUNT} x {MATERIAL} = {EMERALDS} emeralds";
		given1 = "You've given {EMERALDS} emeralds to {PLAYER}.";
		given2 = "{PLAYER} gave you {EMERALDS} emeralds.";
		transfered1 = "You've transfered {EMERALDS} emeralds to the account of {PLAYER}.";
		transfered2 = "{PLAYER} has transfered {EMERALDS} emeralds to your account.";
		transfered3 = "You've transfered {EMERALDS} emeralds from {PLAYER} to {PLAYER2}.";
		copied = "The selected block was copied. You can now paste it by rightklicking on an shopblock.";
		pasted = "The block was pasted.";
		safe = "Safe";
		emeralds = "Emeralds";
		price = "Price";
		saleValue = "Sale value";
		amount = "Amount";
		buyFor = "This item costs {EMERALDS} emeralds.";
		sellFor = "For this item you get {EMERALDS} emeralds.";
		leftClick = "Leftclick the item to buy it.";
		rightClick = "Rightclick the item to sell it.";
		noVillagers = "You can't trade with villagers. (needs the permission emeraldMarket.villagers)";
		noCommandSign = "That's not a Sign!";
		isCommandSign = "That's already CommandSign.";
		createdCommandSign = "Created a CommandSign.";
		destroyedCommandSign = "The CommandSign was destroyed.";
		buyFor2 = "This item can't be bought.";
		sellFor2 = "This item can't be sold.";
		buyFor3 = "This item can be picked up for free.";
		sellFor3 = "This item can be given off for free.";
		leftClick3 = "Leftclick the item to get it for free.";
		rightClick3 = "Rightclick the item to give it away.";
		scoreboardOn = "You can now see the scoreboard.";
		scoreboardOff = "You can no longer see the scoreboard.";
		setItem = "The item in slot {SLOT} was changed.";
		unknownSlot = "Unknown Slot! ({SLOTS})";
		numberNotAllowed = "You can't use negative numbers!";
		taken1 = "You've taken {EMERALDS} emeralds from {PLAYER}.";
		taken2 = "{PLAYER} took {EMERALDS} emeralds from you.";
		scoreboardEnabled = "You can now see the scoreboard.";
		scoreboardDisabled = "You can no longer see the scoreboard.";
		scoreboardNotEnabled = "The Scoreboard isn't enabled.";
		
		// Same prefix construction as the other sets; with these parts the visible prefix is
		// "[EmeraldMarket] " followed by aqua text.
		em.prefix = ChatColor.GREEN + "[" +
				prefix_part1 + ChatColor.DARK_GREEN + prefix_part2 + "] " +
				ChatColor.AQUA;
	}
	
	/**
	 * Russian set with Cyrillic literals, so the source encoding has to be UTF-8 for these strings
	 * to compile as written. Like the others, it tags currentLang and then rebuilds the prefix.
	 */
	public void lang_RU() {
		currentLang = "RU";
		// These halves go into the same colour template as the other sets, so the prefix reads
		// "[ИзумрудМаркет] ".
		prefix_part1 = "Изумруд";
		prefix_part2 = "Маркет";
		shop = "магазин";
		ATM = "Банкомат";
		stock = "Сток";
		noEmeraldBlock = "Это не ИзумрудМаркета-магазин!";
		setOwner = "{PLAYER2} владелец этого ИзумрудМаркета-магазин.";
		isATM = "Это уже ИзумрудМаркет-ATM.";
		createdATM = "Создан ИзумрудМаркет-ATM.";
		noDiamondBlock = "Это не Алмазный блок!";
		isShop = "Это уже ИзумрудМаркет.";
		// Unlike the German and English sets, this long message is a single literal rather than
		// joined pieces; the resulting text is used the same way.
		createdShopPrivate = "Вы создали ИзумрудМаркет. Ваша прибыль будет автоматически отправляться на ИзумрудБанк-аккаунт. Для продажи вещей поместите их в Сток.";
		createdShop = "Создан ИзумрудМаркет.";
		noBooks = "Простите, вы не можете продать рукописные книги. Для этого, нужна ИзумрудМаркет-Библиотека.";
		onlyNumbers = "Вы можете использовать только цифры.";
		notOwnerShop = "Вы не владелец этого ИзумрудМаркета-магазин!";
		gameModeError = "Nope this doesn't work! You can only trade in GameMode {GM}.";
		addedItem1 = "Вещь была добавлена в ИзумрудМаркет.";
		addedItem2 = "Rightclick the ИзумрудМаркета-магазин для того, чтобы открыть Сток и положить вещи для продажи.";
		isFullShop = "Этот ИзумрудМаркет уже полный!";
		removedItemShop = "Вещь была убрана из ИзумрудМаркета-магазин.";
		noItemInSlot = "This slot is empty.";
		noBuyNoSell = "Эта вещь не может быть продана или купленна.";
		onlySell = "Эта вещь может быть только продана.";
		onlyBuy = "Эта вещь может быть только купленна.";
		cantBuy = " Вы не можете купить эту вещь.";
		notEnoughInStock = "Не достаточно вещей в стоке {PLAYER2}.";
		notEnoughEmeralds = "Недостаточно изумрудов на ИзумрудБанк-аккаунте.";
		notEnoughEmeraldsPlayer = "There're not enoutgh emeralds on the EmeraldBank-Account of {PLAYER}.";
		invIsFull = "Sorry, your inventory has to have at least one free slot.";
		boughtItemPrivate = "Вы купили вещь у {PLAYER2}.";
		boughtItem = "Вы купили вещь.";
		notInInv = "Вы не имеете этой вещи.";
		cantSell = "Вы не можете продать эту вещь.";
		toMuchInStock = "The stock of this shop is full.";
		notEnoughEmeraldsOnBank1 = "{PLAYER2} Не имеет больше изумрудов в его ИзумрудБанк-аккаунте для того, чтобы заплатить вам.";
		notEnoughEmeraldsOnBank2 = "{PLAYER2} Не имеет больше изумрудов в его ИзумрудБанк-аккаунте для.";
		notEnoughInInv = "Недостаточно вещей в инвентаре.";
		soldPrivate = "Вы продали вещь игроку {PLAYER2}.";
		sold = "Вы продали вещь.";
		destroyedShop = "ИзумрудМаркет был уничтожен.";
		destroyedBank = "ИзумрудМаркет-ATM был уничтожен.";
		langChanged = "Язык сменён на Русский.";
		noPermission = "You're not permitted to do this!";
		notAllowed = "Вы не можете купить/продавать этот товар!";
		toBigBuy = "<buy> не может быть больше, чем <max>.";
		toBigSell = "<sell> не может быть больше, чем <max>.";
		toBigAmount = "<amount> не может быть больше, чем <max>.";
		unknownID = "<typeId> isn't a know ID on this server.";
		actionSaved = "The action was saved. Rightclick a block.";
		help1 = "Create a private shop.";
		help2 = "Create an ATM.";
		help3 = "Create an infinite shop.";
		help4 = "Reload the configs.";
		help5 = "Change the language.";
		help6 = "Set the owner of a shop.";
		help7 = "Add an item to a shop.";
		help8 = "Remove an item from a shop.";
		help9 = "View your account balance.";
		help10 = "View the coordinates of ATMs and Shops.";
		help11 = "Transfer some emeralds from your account to another players.";
		help12 = "Give some cheatet emeralds to a player.";
		help13 = "Transfer some emeralds from a players account to another players.";
		help14 = "Create a CommandSign.";
		help15 = "Check out a list of the 10 richest players.";
		help16 = "Turn on/off the scoreboard.";
		help17 = "Change an already existing item in a shop.";
		help18 = "Take some emeralds from a player.";
		playerNotFound = "Player {PLAYER} wasn't found.";
		yourMoney = "Your account balance is {EMERALDS} emeralds.";
		theirMoney = "{PLAYER} has {EMERALDS} emeralds on their account.";
		rBought = "bought: {AMOUNT} x {MATERIAL} = {EMERALDS} emeralds";
		rSold = "sold: {AMOUNT} x {MATERIAL} = {EMERALDS} emeralds";
		given1 = "You've given {PLAYER} {EMERALDS} emeralds.";
		given2 = "{PLAYER} gave you {EMERALDS} emeralds.";
		transfered1 = "You've transfered {EMERALDS} emeralds to the account of {PLAYER}.";
		transfered2 = "{PLAYER} has transfered {EMERALDS} emeralds to your account.";
		transfered3 = "You've transfered {EMERALDS} emeralds from {PLAYER} to {PLAYER2}.";
		copied = "The selected block was copied. You can now paste it by rightklicking on an shopblock.";
		pasted = "The block was pasted.";
		safe = "Safe";
		emeralds = "изумруды";
		price = "Price";
		saleValue = "Sale value";
		amount = "Amount";
		buyFor = "This item costs {EMERALDS} emeralds.";
		sellFor = "For this item you get {EMERALDS} emeralds.";
		leftClick = "Leftclick the item to buy it.";
		rightClick = "Rightclick the item to sell it.";
		noVillagers = "You can't trade with villagers. (needs the permission emeraldMarket.villagers)";
		noCommandSign = "That's not a Sign!";
		isCommandSign = "That's already CommandSign.";
		createdCommandSign = "Created a CommandSign.";
		destroyedCommandSign = "The CommandSign was destroyed.";
		buyFor2 = "This item can't be bought.";
		sellFor2 = "This item can't be sold.";
		buyFor3 = "This item can be picked up for free.";
		sellFor3 = "This item can be given off for free.";
		leftClick3 = "Leftclick the item to get it for free.";
		rightClick3 = "Rightclick the item to give it away.";
		scoreboardOn = "You can now see the scoreboard.";
		scoreboardOff = "You can no longer see the scoreboard.";
		setItem = "The item in slot {SLOT} was changed.";
		unknownSlot = "Unknown Slot! ({SLOTS})";
		numberNotAllowed = "You can't use negative numbers!";
		taken1 = "You've taken {EMERALDS} emeralds from {PLAYER}.";
		taken2 = "{PLAYER} took {EMERALDS} emeralds from you.";
		scoreboardEnabled = "You can now see the scoreboard.";
		scoreboardDisabled = "You can no longer see the scoreboard.";
		scoreboardNotEnabled = "The Scoreboard isn't enabled.";
		
		// Rebuilt last so it uses the Russian prefix halves set at the top of this method.
		em.prefix = ChatColor.GREEN + "[" + 
				prefix_part1 + ChatColor.DARK_GREEN + prefix_part2 + "] " +
				ChatColor.AQUA;
	}
	
	/**
	 * Loads text from language.yml. It first brings the file in line with the English defaults,
	 * then reads each key into its field and finally rebuilds the prefix from the file's prefix
	 * halves.
	 */
	public void lang_customizable() {
		// Must come first: it resets the fields to English, reloads language.yml and registers
		// English defaults, so each getString below returns the English default for a key the file
		// lacks rather than null.
		loadLanguage();
		// Set after loadLanguage because its lang_EN call sets currentLang to "EN"; placing this
		// line above loadLanguage would leave the tag at "EN" even though custom text is loaded.
		currentLang = "custom";
		
		// Each key string equals the field name and the key passed to addDefault in loadLanguage.
		// A key spelled differently here than there has no registered default, so getString
		// returns null when the file lacks it.
		prefix_part1 = cfg.getConfig().getString("prefix_part1");
		prefix_part2 = cfg.getConfig().getString("prefix_part2");
		shop = cfg.getConfig().getString("shop");
		ATM = cfg.getConfig().getString("ATM");
		stock = cfg.getConfig().getString("stock");
		noEmeraldBlock = cfg.getConfig().getString("noEmeraldBlock");
		setOwner = cfg.getConfig().getString("setOwner");
		isATM = cfg.getConfig().getString("isATM");
		createdATM = cfg.getConfig().getString("createdATM");
		noDiamondBlock = cfg.getConfig().getString("noDiamondBlock");
		isShop = cfg.getConfig().getString("isShop");
		createdShopPrivate = cfg.getConfig().getString("createdShopPrivate");
		createdShop = cfg.getConfig().getString("createdShop");
		noBooks = cfg.getConfig().getString("noBooks");
		onlyNumbers = cfg.getConfig().getString("onlyNumbers");
		notOwnerShop = cfg.getConfig().getString("notOwnerShop");
		gameModeError = cfg.getConfig().getString("gameModeError");
		addedItem1 = cfg.getConfig().getString("addedItem1");
		addedItem2 = cfg.getConfig().getString("addedItem2");
		isFullShop = cfg.getConfig().getString("isFullShop");
		removedItemShop = cfg.getConfig().getString("removedItemShop");
		noItemInSlot = cfg.getConfig().getString("noItemInSlot");
		noBuyNoSell = cfg.getConfig().getString("noBuyNoSell");
		onlySell = cfg.getConfig().getString("onlySell");
		onlyBuy = cfg.getConfig().getString("onlyBuy");
		cantBuy = cfg.getConfig().getString("cantBuy");
		notEnoughInStock = cfg.getConfig().getString("notEnoughInStock");
		notEnoughEmeralds = cfg.getConfig().getString("notEnoughEmeralds");
		notEnoughEmeraldsPlayer = cfg.getConfig().getString("notEnoughEmeraldsPlayer");
		invIsFull = cfg.getConfig().getString("invIsFull");
		boughtItemPrivate = cfg.getConfig().getString("boughtItemPrivate");
		boughtItem = cfg.getConfig().getString("boughtItem");
		notInInv = cfg.getConfig().getString("notInInv");
		cantSell = cfg.getConfig().getString("cantSell");
		toMuchInStock = cfg.getConfig().getString("toMuchInStock");
		notEnoughEmeraldsOnBank1 = cfg.getConfig().getString("notEnoughEmeraldsOnBank1");
		notEnoughEmeraldsOnBank2 = cfg.getConfig().getString("notEnoughEmeraldsOnBank2");
		notEnoughInInv = cfg.getConfig().getString("notEnoughInInv");
		soldPrivate = cfg.getConfig().getString("soldPrivate");
		sold = cfg.getConfig().getString("sold");
		destroyedShop = cfg.getConfig().getString("destroyedShop");
		destroyedBank = cfg.getConfig().getString("destroyedBank");
		langChanged = cfg.getConfig().getString("langChanged");
		noPermission = cfg.getConfig().getString("noPermission");
		notAllowed = cfg.getConfig().getString("notAllowed");
		toBigBuy = cfg.getConfig().getString("toBigBuy");
		toBigSell = cfg.getConfig().getString("toBigSell");
		toBigAmount = cfg.getConfig().getString("toBigAmount");
		unknownID = cfg.getConfig().getString("unknownID");
		actionSaved = cfg.getConfig().getString("actionSaved");
		help1 = cfg.getConfig().getString("help1");
		help2 = cfg.getConfig().getString("help2");
		help3 = cfg.getConfig().getString("help3");
		help4 = cfg.getConfig().getString("help4");
		help5 = cfg.getConfig().getString("help5");
		help6 = cfg.getConfig().getString("help6");
		help7 = cfg.getConfig().getString("help7");
		help8 = cfg.getConfig().getString("help8");
		help9 = cfg.getConfig().getString("help9");
		help10 = cfg.getConfig().getString("help10");
		help11 = cfg.getConfig().getString("help11");
		help12 = cfg.getConfig().getString("help12");
		help13 = cfg.getConfig().getString("help13");
		help14 = cfg.getConfig().getString("help14");
		help15 = cfg.getConfig().getString("help15");
		help16 = cfg.getConfig().getString("help16");
		help17 = cfg.getConfig().getString("help17");
		help18 = cfg.getConfig().getString("help18");
		playerNotFound = cfg.getConfig().getString("playerNotFound");
		yourMoney = cfg.getConfig().getString("yourMoney");
		theirMoney = cfg.getConfig().getString("theirMoney");
		rBought = cfg.getConfig().getString("rBought");
		rSold = cfg.getConfig().getString("rSold");
		given1 = cfg.getConfig().getString("given1");
		given2 = cfg.getConfig().getString("given2");
		transfered1 = cfg.getConfig().getString("transfered1");
		transfered2 = cfg.getConfig().getString("transfered2");
		transfered3 = cfg.getConfig().getString("transfered3");
		copied = cfg.getConfig().getString("copied");
		pasted = cfg.getConfig().getString("pasted");
		safe = cfg.getConfig().getString("safe");
		emeralds = cfg.getConfig().getString("emeralds");
		price = cfg.getConfig().getString("price");
		saleValue = cfg.getConfig().getString("saleValue");
		amount = cfg.getConfig().getString("amount");
		buyFor = cfg.getConfig().getString("buyFor");
		sellFor = cfg.getConfig().getString("sellFor");
		leftClick = cfg.getConfig().getString("leftClick");
		rightClick = cfg.getConfig().getString("rightClick");
		noVillagers = cfg.getConfig().getString("noVillagers");
		noCommandSign = cfg.getConfig().getString("noCommandSign");
		isCommandSign = cfg.getConfig().getString("isCommandSign");
		destroyedCommandSign = cfg.getConfig().getString("destroyedCommandSign");
		createdCommandSign = cfg.getConfig().getString("createdCommandSign");
		buyFor2 = cfg.getConfig().getString("buyFor2");
		sellFor2 = cfg.getConfig().getString("sellFor2");
		buyFor3 = cfg.getConfig().getString("buyFor3");
		sellFor3 = cfg.getConfig().getString("sellFor3");
		leftClick3 = cfg.getConfig().getString("leftClick3");
		rightClick3 = cfg.getConfig().getString("rightClick3");
		scoreboardOn = cfg.getConfig().getString("scoreboardOn");
		scoreboardOff = cfg.getConfig().getString("scoreboardOff");
		setItem = cfg.getConfig().getString("setItem");
		unknownSlot = cfg.getConfig().getString("unknownSlot");
		numberNotAllowed = cfg.getConfig().getString("numberNotAllowed");
		taken1 = cfg.getConfig().getString("taken1");
		taken2 = cfg.getConfig().getString("taken2");
		scoreboardEnabled = cfg.getConfig().getString("scoreboardEnabled");
		scoreboardDisabled = cfg.getConfig().getString("scoreboardDisabled");
		scoreboardNotEnabled = cfg.getConfig().getString("scoreboardNotEnabled");
		
		// Built from file values; with the defaults, prefix_part1 "Emerald" and prefix_part2
		// "Market" give the same prefix as the English set.
		em.prefix = ChatColor.GREEN + "[" + 
				prefix_part1 + ChatColor.DARK_GREEN + prefix_part2 + "] " +
				ChatColor.AQUA;
	}
	
	/**
	 * Resets to English and brings language.yml in line with it. It runs from the constructor and
	 * from lang_customizable, and because lang_EN runs first, any call drops a German, Russian or
	 * custom selection until another language method is called.
	 */
	public void loadLanguage() {
		// Runs before the addDefault calls so the fields hold English at that point; the defaults
		// registered below are exactly the values lang_EN sets.
		lang_EN();
		// The reload comes before the defaults so that the following addDefault, copy and save
		// steps work on what language.yml contains at the moment of this call.
		cfg.reloadConfig();
		// addDefault only registers a fallback value; a value already present in the file is kept,
		// so user edits survive this call.
		cfg.getConfig().addDefault("prefix_part1", prefix_part1);
		cfg.getConfig().addDefault("prefix_part2", prefix_part2);
		cfg.getConfig().addDefault("shop", shop);
		cfg.getConfig().addDefault("ATM", ATM);
		cfg.getConfig().addDefault("stock", stock);
		cfg.getConfig().addDefault("noEmeraldBlock", noEmeraldBlock);
		cfg.getConfig().addDefault("setOwner", setOwner);
		cfg.getConfig().addDefault("isATM", isATM);
		cfg.getConfig().addDefault("createdATM", createdATM);
		cfg.getConfig().addDefault("noDiamondBlock", noDiamondBlock);
		cfg.getConfig().addDefault("isShop", isShop);
		cfg.getConfig().addDefault("createdShopPrivate", createdShopPrivate);
		cfg.getConfig().addDefault("createdShop", createdShop);
		cfg.getConfig().addDefault("noBooks", noBooks);
		cfg.getConfig().addDefault("onlyNumbers", onlyNumbers);
		cfg.getConfig().addDefault("notOwnerShop", notOwnerShop);
		cfg.getConfig().addDefault("gameModeError", gameModeError);
		cfg.getConfig().addDefault("addedItem1", addedItem1);
		cfg.getConfig().addDefault("addedItem2", addedItem2);
		cfg.getConfig().addDefault("isFullShop", isFullShop);
		cfg.getConfig().addDefault("removedItemShop", removedItemShop);
		cfg.getConfig().addDefault("noItemInSlot", noItemInSlot);
		cfg.getConfig().addDefault("noBuyNoSell", noBuyNoSell);
		cfg.getConfig().addDefault("onlySell", onlySell);
		cfg.getConfig().addDefault("onlyBuy", onlyBuy);
		cfg.getConfig().addDefault("cantBuy", cantBuy);
		cfg.getConfig().addDefault("notEnoughInStock", notEnoughInStock);
		cfg.getConfig().addDefault("notEnoughEmeralds", notEnoughEmeralds);
		cfg.getConfig().addDefault("notEnoughEmeraldsPlayer", notEnoughEmeraldsPlayer);
		cfg.getConfig().addDefault("invIsFull", invIsFull);
		cfg.getConfig().addDefault("boughtItemPrivate", boughtItemPrivate);
		cfg.getConfig().addDefault("boughtItem", boughtItem);
		cfg.getConfig().addDefault("notInInv", notInInv);
		cfg.getConfig().addDefault("cantSell", cantSell);
		cfg.getConfig().addDefault("toMuchInStock", toMuchInStock);
		cfg.getConfig().addDefault("notEnoughEmeraldsOnBank1", notEnoughEmeraldsOnBank1);
		cfg.getConfig().addDefault("notEnoughEmeraldsOnBank2", notEnoughEmeraldsOnBank2);
		cfg.getConfig().addDefault("notEnoughInInv", notEnoughInInv);
		cfg.getConfig().addDefault("soldPrivate", soldPrivate);
		cfg.getConfig().addDefault("sold", sold);
		cfg.getConfig().addDefault("destroyedShop", destroyedShop);
		cfg.getConfig().addDefault("destroyedBank", destroyedBank);
		cfg.getConfig().addDefault("langChanged", langChanged);
		cfg.getConfig().addDefault("noPermission", noPermission);
		cfg.getConfig().addDefault("notAllowed", notAllowed);
		cfg.getConfig().addDefault("toBigBuy", toBigBuy);
		cfg.getConfig().addDefault("toBigSell", toBigSell);
		cfg.getConfig().addDefault("toBigAmount", toBigAmount);
		cfg.getConfig().addDefault("unknownID", unknownID);
		cfg.getConfig().addDefault("actionSaved", actionSaved);
		cfg.getConfig().addDefault("help1", help1);
		cfg.getConfig().addDefault("help2", help2);
		cfg.getConfig().addDefault("help3", help3);
		cfg.getConfig().addDefault("help4", help4);
		cfg.getConfig().addDefault("help5", help5);
		cfg.getConfig().addDefault("help6", help6);
		cfg.getConfig().addDefault("help7", help7);
		cfg.getConfig().addDefault("help8", help8);
		cfg.getConfig().addDefault("help9", help9);
		cfg.getConfig().addDefault("help10", help10);
		cfg.getConfig().addDefault("help11", help11);
		cfg.getConfig().addDefault("help12", help12);
		cfg.getConfig().addDefault("help13", help13);
		cfg.getConfig().addDefault("help14", help14);
		cfg.getConfig().addDefault("help15", help15);
		cfg.getConfig().addDefault("help16", help16);
		cfg.getConfig().addDefault("help17", help17);
		cfg.getConfig().addDefault("help18", help18);
		cfg.getConfig().addDefault("playerNotFound", playerNotFound);
		cfg.getConfig().addDefault("yourMoney", yourMoney);
		cfg.getConfig().addDefault("theirMoney", theirMoney);
		cfg.getConfig().addDefault("rBought", rBought);
		cfg.getConfig().addDefault("rSold", rSold);
		cfg.getConfig().addDefault("given1", given1);
		cfg.getConfig().addDefault("given2", given2);
		cfg.getConfig().addDefault("transfered1", transfered1);
		cfg.getConfig().addDefault("transfered2", transfered2);
		cfg.getConfig().addDefault("transfered3", transfered3);
		cfg.getConfig().addDefault("copied", copied);
		cfg.getConfig().addDefault("pasted", pasted);
		cfg.getConfig().addDefault("safe", safe);
		cfg.getConfig().addDefault("emeralds", emeralds);
		cfg.getConfig().addDefault("price", price);
		cfg.getConfig().addDefault("saleValue", saleValue);
		cfg.getConfig().addDefault("amount", amount);
		cfg.getConfig().addDefault("buyFor", buyFor);
		cfg.getConfig().addDefault("sellFor", sellFor);
		cfg.getConfig().addDefault("leftClick", leftClick);
		cfg.getConfig().addDefault("rightClick", rightClick);
		cfg.getConfig().addDefault("noVillagers", noVillagers);
		cfg.getConfig().addDefault("isCommandSign", isCommandSign);
		cfg.getConfig().addDefault("noCommandSign", noCommandSign);
		cfg.getConfig().addDefault("destroyedCommandSign", destroyedCommandSign);
		cfg.getConfig().addDefault("createdCommandSign", createdCommandSign);
		cfg.getConfig().addDefault("buyFor2", buyFor2);
		cfg.getConfig().addDefault("sellFor2", sellFor2);
		cfg.getConfig().addDefault("buyFor3", buyFor3);
		cfg.getConfig().addDefault("sellFor3", sellFor3);
		cfg.getConfig().addDefault("leftClick3", leftClick3);
		cfg.getConfig().addDefault("rightClick3", rightClick3);
		cfg.getConfig().addDefault("scoreboardOn", scoreboardOn);
		cfg.getConfig().addDefault("scoreboardOff", scoreboardOff);
		cfg.getConfig().addDefault("setItem", setItem);
		cfg.getConfig().addDefault("unknownSlot", unknownSlot);
		cfg.getConfig().addDefault("numberNotAllowed", numberNotAllowed);
		cfg.getConfig().addDefault("taken1", taken1);
		cfg.getConfig().addDefault("taken2", taken2);
		cfg.getConfig().addDefault("scoreboardEnabled", scoreboardEnabled);
		cfg.getConfig().addDefault("scoreboardDisabled", scoreboardDisabled);
		cfg.getConfig().addDefault("scoreboardNotEnabled", scoreboardNotEnabled);
		
		// With copyDefaults enabled, Bukkit's configuration carries the registered defaults into
		// its saved output, so keys missing from language.yml are written with their English text
		// while edited values stay. This makes the file list the keys that lang_customizable
		// reads.
		cfg.getConfig().options().copyDefaults(true);
		// Saving after the defaults are copied writes those added keys back to language.yml.
		cfg.saveConfig();
	}
	
	/**
	 * Returns the tag set by the most recent language method: "EN", "DE", "RU" or "custom". It
	 * names the source only; after a custom load it does not show what the file contained.
	 */
	public String getCurrentLang() {
		return currentLang;
	}
	
}
