/*
 * Converts data from the oldest layout, which config.yml marks by having no version key, into the
 * current format. importAll runs shops, ATMs, balances and then config, in that order. Each step
 * reads an old file, builds the new objects and saves them, then deletes the old file.
 * Configuration.startConfig calls loadConfig right afterwards, which fills in defaults and the
 * version.
 */
package ch.dragon252525.emeraldMarket;

import ch.dragon252525.emeraldMarket.classes.AtmBlock;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketItem;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketPlayer;
import ch.dragon252525.emeraldMarket.classes.ShopBlock;
import ch.dragon252525.emeraldMarket.classes.Tools;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;

public class Importer
{
    EmeraldMarket em;

    public Importer(EmeraldMarket plugin)
    {
        em = plugin;
    }
    public void importAll()
    {
        importShopBlocks();
        importAtmBlocks();
        importPlayerData();
        importConfig();
    }

    /**
     * Expects one ".shop" file per shop under shops/<world>/. A world with no such folder gets
     * null from listFiles and is skipped, and any other file names are ignored.
     */
    public void importShopBlocks()
    {
        for (World world : em.getServer().getWorlds())
        {
            File dir = new File("plugins/EmeraldMarket/shops/"+world.getName());
            File[] files = dir.listFiles();
            if (files == null) continue;
            for (File file : files)
            {
                if (!file.getName().endsWith(".shop")) continue;
                //it's a shop

                //read it and create a new shopBlock object and save it in the new format
                ConfigAccessor cfg = new ConfigAccessor(em, "shops/"+world.getName()+"/"+file.getName());
                // Coordinates are read as whole numbers, and a missing key reads as 0.
                Location loc = new Location(world, cfg.getConfig().getInt("loc.x"), cfg.getConfig().getInt("loc.y"), cfg.getConfig().getInt("loc.z"));

                // "privat" is the key name as stored in the old shop files.
                ShopBlock newShop = new ShopBlock(cfg.getConfig().getString("owner"), cfg.getConfig().getBoolean("privat"), loc, em);

                if (cfg.getConfig().get("items") !=null)
                {
                    Set<String> itemKeys = cfg.getConfig().getConfigurationSection("items").getKeys(false);
                    for (String itemKey : itemKeys)
                    {
                        int typeId = cfg.getConfig().getInt("items."+itemKey+".typeId");
                        // Entries with typeId 0, including those lacking the key, are dropped. The
                        // rest become a "typeId:data" string, such as "5:2", which is passed with
                        // the amount to Tools.getItemStack.
                        if (typeId !=0) //allowed
                        {
                            String itemString = typeId+":"+cfg.getConfig().getInt("items."+itemKey+".data");
                            int amount = cfg.getConfig().getInt("items."+itemKey+".amount");
                            int buy = cfg.getConfig().getInt("items."+itemKey+".buy");
                            int sell = cfg.getConfig().getInt("items."+itemKey+".sell");

                            int amountInStock = 0;
                            // Only entries carrying amountInStock get stock; every other entry
                            // adds 0.
                            if (cfg.getConfig().get("items."+itemKey+".amountInStock") != null) // private shop
                            {
                                amountInStock = cfg.getConfig().getInt("items."+itemKey+".amountInStock");
                            }

                            EmeraldMarketItem newItem = new EmeraldMarketItem(Tools.getItemStack(itemString, amount), buy, sell);
                            newItem.addToStock(amountInStock);
                            newShop.addItem(newItem);
                        }
                    }
                }

                cfg.removeFile(); //remove the old shop
                newShop.save(); //save the shop in the new format
            }
        }
    }

    public void importAtmBlocks()
    {
        for (World world : em.getServer().getWorlds())
        {
            try
            {
                // Each world has one list file, keyed by the world name, with entries like
                // "10,64,-5.AtmList", which parse to (10, 64, -5). Any exception skips the rest of
                // that world's entries and leaves its file in place, but ATMs already saved stay
                // saved.
                ConfigAccessor cfg = new ConfigAccessor(em, "ATMs/"+world.getName()+".AtmList");
                for (String s : cfg.getConfig().getStringList(world.getName())) //cycle all ATMs of this world
                {
                    String name = s.replace(".AtmList",""); //remove the end which is junk
                    String[] splitted = name.split(",");
                    int x =0;
                    int y =0;
                    int z =0;
                    x = Integer.parseInt(splitted[0]);
                    y = Integer.parseInt(splitted[1]);
                    z = Integer.parseInt(splitted[2]);
                    Location loc = new Location(world, x, y, z);
                    AtmBlock newAtm = new AtmBlock(loc, em);
                    newAtm.save();
                }
                cfg.removeFile();
            } catch (Exception e)
            {
            }
        }
    }

    /**
     * Top-level keys of bank.dat are player names and their values are balances. addEmeralds adds
     * each balance to whatever the player record already holds. Any exception stops the loop and
     * leaves bank.dat in place.
     */
    public void importPlayerData()
    {
        try
        {
            ConfigAccessor cfg = new ConfigAccessor(em, "bank.dat");
            for (String name : cfg.getConfig().getKeys(false)) //cycle all player names in the data
            {
                EmeraldMarketPlayer newPlayer = new EmeraldMarketPlayer(name, false, em);
                newPlayer.addEmeralds(cfg.getConfig().getInt(name));
            }
            cfg.removeFile();
        } catch (Exception e)
        {
        }
    }

    /**
     * Runs last. It keeps only language, startCredit and the two id lists, deletes config.yml and
     * writes a new file holding just those four keys. loadConfig later adds the defaults and
     * removes IDsFromMods.
     */
    public void importConfig()
    {
        ConfigAccessor cfg = new ConfigAccessor(em, "config.yml");
        String language = cfg.getConfig().getString("language");
        int startCredit = cfg.getConfig().getInt("startCredit");
        List<Integer> notAllowedItems = cfg.getConfig().getIntegerList("notAllowedItems");
        List<Integer> IDsFromMods = cfg.getConfig().getIntegerList("IDsFromMods");

        cfg.removeFile();
        ConfigAccessor cfg2 = new ConfigAccessor(em, "config.yml");
        cfg2.getConfig().set("language", language);
        cfg2.getConfig().set("startCredit", startCredit);
        cfg2.getConfig().set("notAllowedItems", notAllowedItems);
        cfg2.getConfig().set("IDsFromMods", IDsFromMods);
        cfg2.saveConfig();
    }
}
