/*
 * Holds the texts of the plugin's chat messages in public String fields. One of several loader
 * methods fills them, and each loader assigns every field and then rebuilds the chat prefix stored
 * on the plugin object. The German, English and Russian sets are written into the code. The
 * customizable set first registers the English texts as defaults for language.yml and then reads
 * every key back, so an edited value replaces the English one and a key missing from the file
 * falls back to it. Callers read the fields directly and hand them to msg, which expands umlaut
 * placeholders and prepends that prefix; currentLang records which loader ran last.
 */
package ch.dragon252525.emeraldMarket;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class EmeraldMarketLanguage implements Listener {

    
    /**
     * Back reference to the plugin. The loaders store it here so they can write em.prefix, and msg
     * reads em.prefix for every line it sends. Until a loader has run, that prefix is whatever the
     * plugin assigned on its own.
     */
    public EmeraldMarket em;
    /**
     * Accessor for language.yml, created once in the constructor. In this class only loadLanguage
     * and lang_customizable use it: the first registers defaults and saves, and the second reads
     * the values back.
     */
    public ConfigAccessor cfg ;
    
    /**
     * Only a label for the active set; it does not fill any text, so every text field stays null
     * until a loader runs. A new text field has to be assigned in each loader, registered in
     * loadLanguage and read in lang_customizable under the same key, or it stays null or keeps the
     * previous language's text after a switch.
     */
    private String currentLang = "EN";
    
    // Text
    
    public String 
        prefix_part1, 
        prefix_part2, 
        shop, 
        ATM, 
        stock,
        noEmeraldBlock, 
        setOwner, 
        isATM, 
        createdATM, 
        noDiamondBlock, 
        isShop, 
        createdShopPrivate,
        createdShop,
        noBooks,
        onlyNumbers, 
        notOwnerShop, 
        gameModeError, 
        addedItem1, 
        addedItem2, 
        isFullShop, 
        removedItemShop, 
        noItemInSlot, 
        noBuyNoSell, 
        onlySell, 
        onlyBuy, 
        cantBuy, 
        notEnoughInStock, 
        notEnoughEmeralds, 
        notEnoughEmeraldsPlayer, 
        invIsFull, 
        boughtItemPrivate, 
        boughtItem, 
        notInInv, 
        cantSell, 
        toMuchInStock, 
        notEnoughEmeraldsOnBank, 
        notEnoughInInv,
        soldPrivate, 
        sold, 
        destroyedShop, 
        destroyedBank, 
        langChanged, 
        noPermission, 
        notAllowed,
        toBigBuy,
        toBigSell,
        toBigAmount,
        unknownID,
        actionSaved,
        help1,
        help2,
        help3,
        help4,
        help5,
        help6,
        help7,
        help8,
        help9,
        help10,
        help11,
        help12,
        help13,
        playerNotFound,
        yourMoney,
        theirMoney,
        rBought,
        rSold,
        given1,
        given2,
        transfered1,
        transfered2,
        transfered3,
        clickHere,
        copied,
        pasted;
    
    
    
    // Constructor
    
    public EmeraldMarketLanguage (EmeraldMarket plugin) {
        // Kept so that every loader can rebuild em.prefix after filling the fields.
        em = plugin;
        
        // Binds the accessor to language.yml in the plugin's care. The texts themselves are not
        // loaded here, so a loader must be called before any field is read.
        cfg = new ConfigAccessor(em, "language.yml");        
    }
    
    // Languages
    
    public void lang_DE() {
        
        // Set before the texts, so from here on getCurrentLang reports "DE" for this set.
        currentLang = "DE";
        
        // The two prefix parts are not sent as messages on their own; at the end of the method
        // they are joined, with colour codes, into em.prefix.
        prefix_part1 = "Emerald";
        prefix_part2 = "Market";
        shop = "Shop";
        ATM = "Bankomat";
        stock = "Lager";
        noEmeraldBlock = "Das ist kein EmeraldMarket-Shop!";
        // The brace tokens such as {PLAYER2}, {PLAYER}, {GM}, {EMERALDS}, {AMOUNT} and {MATERIAL}
        // are left as they are by this class. Neither msg nor deConvert replace them, so a caller
        // has to substitute them before sending.
        setOwner = "{PLAYER2} ist nun der Owner dieses EmeraldMarket-Shops.";
        isATM = "Das ist bereits ein EmeraldMarket-Bankomat.";
        createdATM = "EmeraldMarket-Bankomat erstellt.";
        noDiamondBlock = "Das ist kein DiamantBlock!";
        isShop = "Das ist bereits ein EmeraldMarket-Shop.";
        createdShopPrivate = "Du hast einen eigenen EmeraldMarket-Shop erstellt. Dein Gewinn wird automatisch auf dein Konto eingezahlt. An dich verkaufte Items werden zu deinen Lagerbeständen hinzugefügt.";
        createdShop = "EmeraldMarket-Shop erstellt.";
        noBooks = "Sorry, du kannst keine Bücher verkaufen. Dazu wird EmeraldMarketLibrary benötigt.";
        onlyNumbers = "Du kannst nur Zahlen verwenden.";
        notOwnerShop = "Dieser EmeraldMarket-Shop gehört nicht dir!";
        // {GM} is one more unreplaced token that the caller fills in, like the player tokens.
        gameModeError = "Nö du, so läuft das hier nicht! Du kannst nur handeln, wenn du GameMode {GM} hast.";
        addedItem1 = "Das Item wurde dem EmeraldMarket-Shop hinzugefügt.";
        addedItem2 = "Rechtsklicke den EmeraldMarket-Shop um das Lager zu öffnen und die Items die du verkaufen willst dort zu deponieren.";
        isFullShop = "Dieser EmeraldMarket-Shop ist voll.";
        removedItemShop = "Das Item wurde aus dem EmeraldMarket-Shop gelöscht.";
        noItemInSlot = "Dieser Slot ist leer.";
        noBuyNoSell = "Dieses Item kann man weder kaufen noch verkaufen.";
        onlySell = "Dieses Item kann man nur verkaufen.";
        onlyBuy = "Dieses Item kann man nur kaufen.";
        // Strings are stored and sent exactly as written, including the leading space of this
        // entry.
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
        notEnoughEmeraldsOnBank = "{PLAYER2} hat nicht genug Smaragde auf der Bank um dich zu bezahlen.";
        notEnoughInInv = "Du hast nicht genug Items in deinem Inventar.";
        soldPrivate = "Du hast das Item an {PLAYER2} verkauft.";
        sold = "Du hast das Item verkauft.";
        destroyedShop = "Der EmeraldMarket-Shop wurde zerstört.";
        destroyedBank = "Der EmeraldMarket-Bankomat wurde zerstört.";
        langChanged = "Die Sprache wurde zu Deutsch geändert.";
        noPermission = "Du hast nicht die Erlaubnis das zu tun!";
        notAllowed = "Du kannst dieses Item nicht kaufen/verkaufen!";
        // These entries use angle-bracket tokens like <buy> and <max>, not braces. They too pass
        // through msg untouched.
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
        playerNotFound = "Der Spieler {PLAYER} konnte nicht gefunden werden.";
        yourMoney = "Dein Kontostand beträgt {EMERALDS} Smaragde.";
        theirMoney = "Der Kontostand von {PLAYER} beträgt {EMERALDS} Smaragde.";
        // With the caller substituting 3, DIAMOND and 12, this turns into "gekauft: 3 x DIAMOND =
        // 12 Smaragde". The same token layout appears in rSold and in the other sets.
        rBought = "gekauft: {AMOUNT} x {MATERIAL} = {EMERALDS} Smaragde";
        rSold = "verkauft: {AMOUNT} x {MATERIAL} = {EMERALDS} Smaragde";
        given1 = "Du hast {PLAYER} {EMERALDS} Smaragde gegeben.";
        given2 = "{PLAYER} hat dir {EMERALDS} Smaragde gegeben.";
        transfered1 = "Du hast {EMERALDS} Smaragde auf das Konto von {PLAYER} überwiesen.";
        transfered2 = "{PLAYER} hat {EMERALDS} Smaragde auf dein Konto überwiesen.";
        transfered3 = "Du hast {EMERALDS} Smaragde von {PLAYER} auf das Konto von {PLAYER2} überwiesen.";
        clickHere = "hier klicken";
        copied = "Der ausgewählte Block wurde kopiert. Du kannst ihn nun per Rechtsklick einfügen.";
        pasted = "Der kopierte Block wurde eingefügt..";
        
        // Builds a green "[" and prefix_part1, then prefix_part2 and "] " in dark green, and ends
        // with the aqua colour code. Because msg appends the message right after the prefix, the
        // message text shows in aqua. Example: "[EmeraldMarket] " with "Emerald" green and
        // "Market]" dark green.
        em.prefix = ChatColor.GREEN + "[" + prefix_part1 + ChatColor.DARK_GREEN + prefix_part2 + "] " + ChatColor.AQUA;
        
    
    }
    
    public void lang_FR() {
        
        
        
    
    }
    
    /**
     * Besides being a selectable language, this is the source of defaults. loadLanguage calls it
     * to put the English texts into the fields before registering them for language.yml, so
     * editing a string here changes what a new or incomplete file receives.
     */
    public void lang_EN() {
        
        // When this runs from loadLanguage inside lang_customizable, the "EN" is overwritten with
        // "custom" right after loadLanguage returns.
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
        createdShopPrivate = "You have created your own EmeraldMarket-Shop. Your income is automatically deposited into your EmeraldBank-Account. Vended items will be added to your stock.";
        createdShop = "Created an EmeraldMarket-Shop.";
        noBooks = "Sorry, you can't sell books. This requires EmeraldMarketLibrary.";
        onlyNumbers = "You can only use numbers.";
        notOwnerShop = "You're not the owner of this EmeraldMarket-Shop!";
        gameModeError = "Nope this doesn't work! You can only trade in GameMode {GM}.";
        addedItem1 = "The item was added to the EmeraldMarket shop.";
        addedItem2 = "Rightclick the EmeraldMarket-Shop to open the store and to deposit the items that you want to sell there.";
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
        notEnoughEmeraldsOnBank = "{PLAYER2} has not enough emeralds in hes EmeraldBank-Account to pay you.";
        notEnoughInInv = "You don't have enough items in your inventory.";
        soldPrivate = "You've sold the item to {PLAYER2}.";
        sold = "You've sold the item.";
        destroyedShop = "The EmeraldMarket-Shop was destroyed.";
        destroyedBank = "The EmeraldMarket-ATM was destroyed.";
        langChanged = "The language was changed to English.";
        noPermission = "You're not permitted to do this!";
        notAllowed = "You can't buy/sell this item!";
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
        clickHere = "click here";
        copied = "The selected block was copied. You can now paste it by rightklicking on an shopblock.";
        pasted = "The block was pasted.";

        // Rebuilt in every loader because the prefix parts differ between sets. Skipping this
        // would leave em.prefix showing the previous language's name.
        em.prefix = ChatColor.GREEN + "[" + prefix_part1 + ChatColor.DARK_GREEN + prefix_part2 + "] " + ChatColor.AQUA;
        
    }
    
    /**
     * Fills the same fields as the other built-in sets. Every field is assigned, so no text from a
     * previously loaded language remains after it runs.
     */
    public void lang_RU() {
        
        currentLang = "RU";
        
        // Different prefix parts from the other sets, so the em.prefix built below differs as
        // well.
        prefix_part1 = "Изумруд";
        prefix_part2 = "Маркет";
        shop = "магазин";
        ATM = "Банкомат";
        stock = "Сток";
        noEmeraldBlock = "Это не ИзумрудМаркета-магазин!";
        setOwner = "{PLAYER2} владелец \ufffd?того ИзумрудМаркета-магазин.";
        isATM = "Это уже ИзумрудМаркет-ATM.";
        createdATM = "Создан ИзумрудМаркет-ATM.";
        noDiamondBlock = "Это не \ufffd?лмазный блок!";
        isShop = "Это уже ИзумрудМаркет.";
        createdShopPrivate = "Вы \ufffd?оздали ИзумрудМаркет. Ваша прибыль будет автоматиче\ufffd?ки отправл\ufffd?т\ufffd?\ufffd? на ИзумрудБанк-аккаунт. Дл\ufffd? продажи вещей поме\ufffd?тите их в Сток.";
        createdShop = "Создан ИзумрудМаркет.";
        noBooks = "Про\ufffd?тите, вы не можете продать книги. Дл\ufffd? \ufffd?того, нужна ИзумрудМаркет-Библиотека.";
        onlyNumbers = "Вы можете и\ufffd?пользовать только цифры.";
        notOwnerShop = "Вы не владелец \ufffd?того ИзумрудМаркета-магазин!";
        gameModeError = "Nope this doesn't work! You can only trade in GameMode {GM}.";
        addedItem1 = "Вещь была добавлена в ИзумрудМаркет.";
        addedItem2 = "Rightclick the ИзумрудМаркета-магазин дл\ufffd? того, что-бы открыть Сток и положить вещи дл\ufffd? продажи.";
        isFullShop = "Этот ИзумрудМаркет уже полный!";
        removedItemShop = "Вещь была убрана из ИзумрудМаркета-магазин.";
        noItemInSlot = "This slot is empty.";
        noBuyNoSell = "Эта вещь не может быть продана или купленна.";
        onlySell = "Эта вещь может быть только продана.";
        onlyBuy = "Эта вещь может быть только купленна.";
        cantBuy = " Вы не можете купить \ufffd?ту вещь.";
        notEnoughInStock = "\ufffd?е до\ufffd?таточно вещей в \ufffd?токе {PLAYER2}.";
        notEnoughEmeralds = "\ufffd?едо\ufffd?таточно измурудов на ИзумрудБанк-аккаунте.";
        notEnoughEmeraldsPlayer = "There're not enoutgh emeralds on the EmeraldBank-Account of {PLAYER}.";
        invIsFull = "Sorry, your inventory has to have at least one free slot.";
        boughtItemPrivate = "Вы купили вещь у {PLAYER2}.";
        boughtItem = "Вы купили вещь.";
        notInInv = "Вы не имеете \ufffd?той вещи.";
        cantSell = "Вы не можете продать \ufffd?ту вещь.";
        toMuchInStock = "The stock of this shop is full.";
        notEnoughEmeraldsOnBank = "{PLAYER2} \ufffd?е имеет больше изумрудов в его ИзумрудБанк-аккаунте дл\ufffd? того, что-бы заплатить вам.";
        notEnoughInInv = "\ufffd?едо\ufffd?таточно вещей в инвентаре.";
        soldPrivate = "Вы продали вещь игроку {PLAYER2}.";
        sold = "Вы продали вещь.";
        destroyedShop = "ИзумрудМаркет был уничтожен.";
        destroyedBank = "ИзумрудМаркет-ATM был уничтожен.";
        langChanged = "Язык \ufffd?менён на Ру\ufffd?\ufffd?кий.";
        noPermission = "You're not permitted to do this!";
        notAllowed = "Вы не можете купить/продавать \ufffd?тот товар!";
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
        clickHere = "click here";
        copied = "The selected block was copied. You can now paste it by rightklicking on an shopblock.";
        pasted = "The block was pasted.";

        // Same prefix construction as in the other loaders, using the prefix parts set above.
        em.prefix = ChatColor.GREEN + "[" + prefix_part1 + ChatColor.DARK_GREEN + prefix_part2 + "] " + ChatColor.AQUA;
        
        
    
    }
    
    /**
     * Order matters here. loadLanguage runs first, fills the fields with English text, registers
     * each as the default for its key and saves the file. Only after that are the keys read back,
     * so a key missing from language.yml still yields the English text. Example: a file holding
     * only shop set to "Laden" gives shop = "Laden", and every other field gets its English text.
     */
    public void lang_customizable() {
        
        loadLanguage();
        // Must come after loadLanguage, because the lang_EN call inside it sets currentLang to
        // "EN".
        currentLang = "custom";
        
        // Each key read here has to be spelled the same as the one registered in loadLanguage. A
        // key with no registered default that is also absent from the file gives null, and msg
        // would then fail on it.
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
        notEnoughEmeraldsOnBank = cfg.getConfig().getString("notEnoughEmeraldsOnBank");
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
        clickHere = cfg.getConfig().getString("clickHere");
        copied = cfg.getConfig().getString("copied");
        pasted = cfg.getConfig().getString("pasted");
        
        // Rebuilt from the prefix parts read from the file. These raw values are never passed
        // through deConvert, so an umlaut placeholder written in a prefix part shows literally in
        // chat.
        em.prefix = ChatColor.GREEN + "[" + prefix_part1 + ChatColor.DARK_GREEN + prefix_part2 + "] " + ChatColor.AQUA;
        
    }
    
    /**
     * Calls lang_EN only to get the English texts into the fields, then uses those values as
     * defaults. As a side effect, when it returns the fields and em.prefix hold the English set
     * and currentLang is "EN". That is why lang_customizable calls it before reading anything.
     */
    public void loadLanguage() {
        
        lang_EN();
        
        // addDefault only registers a fallback value. A value that is already present in the
        // loaded file is not replaced by it.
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
        cfg.getConfig().addDefault("notEnoughEmeraldsOnBank", notEnoughEmeraldsOnBank);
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
        cfg.getConfig().addDefault("clickHere", clickHere);
        cfg.getConfig().addDefault("copied", copied);
        cfg.getConfig().addDefault("pasted", pasted);
        
        // With copyDefaults on, each registered default whose key the file lacks is copied into
        // the config. The save below then writes a complete key set while keeping values the
        // server owner edited.
        cfg.getConfig().options().copyDefaults(true);
        
        // Saving after the copy means the file ends up containing every key in loadLanguage,
        // including keys added to the code after the file was first written.
        cfg.saveConfig();
        
    }
    
    /**
     * Sends one chat line to the player, with the umlaut placeholders in the message expanded and
     * em.prefix in front. Only the message passes through deConvert, not the prefix.
     */
    public void msg(Player player, String message) {
        // Example: "Sprache ge%a%ndert" becomes "Sprache geändert" before sending. A null message
        // throws NullPointerException in deConvert, so a field a loader has not filled must not be
        // passed in.
        message = deConvert(message);
        player.sendMessage(em.prefix + message);
    }

    /**
     * String.replace matches literal text, not a regex, and replaces every occurrence. The tokens
     * are case-sensitive, so %a% and %A% give different letters. Example: "Gr%u%%ss%e" becomes
     * "Grü%ss%e" after the %u% pass and "Grüße" after the %ss% pass.
     */
    public String deConvert(String text) {
        
        // Replaces the placeholders %a%, %A%, %o%, %O%, %u%, %U% with umlauts and %ss% with the Eszett.
        
        text = text.replace("%a%", "ä");
        text = text.replace("%A%", "Ä");
        text = text.replace("%o%", "ö");
        text = text.replace("%O%", "Ö");
        text = text.replace("%u%", "ü");
        text = text.replace("%U%", "Ü");
        // None of the single-letter tokens can match inside %ss%, and no replacement character
        // forms a new token. The order of these passes therefore does not change the result.
        text = text.replace("%ss%", "ß");
        
        // Returns a new string and leaves the caller's string unchanged, since Java strings are
        // immutable. Text with no placeholders comes back with the same content.
        return text;
        
    }
    
    
    
    // Get

    public String getCurrentLang() {
        // The loaders in this class only ever assign "DE", "EN", "RU" or "custom", starting from
        // "EN" at construction. The value after a customizable load is "custom", not the language
        // actually written in the file.
        return this.currentLang;
    }
    
}
