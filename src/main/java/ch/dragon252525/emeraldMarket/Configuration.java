/*
 * Loads the plugin's settings from config.yml into static fields, which the rest of the plugin
 * reads through static getters. The constructor stores the plugin, opens the file and calls
 * startConfig. startConfig uses the stored version to decide whether older data must first be
 * imported or converted, and then calls loadConfig. loadConfig reloads the file, registers
 * defaults, clamps the scoreboard list length, stamps the current version and writes the file
 * back. It then copies the values into the fields here and into ScoreboardManager's static fields.
 * All state is static, so a second constructor call replaces the shared plugin and accessor for
 * every caller.
 */
package ch.dragon252525.emeraldMarket;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;

public class Configuration
{
    private static EmeraldMarket em;
    /**
     * Shared accessor for config.yml. It is protected, so other classes in this package can use
     * the same instance.
     */
    protected static ConfigAccessor cfg;

    /**
     * Written into the file on every load. A file whose stored number is lower than this triggers
     * the upgrade steps in startConfig.
     */
    private static double cfgVersion = 3.8;

    private static List<GameMode> allowedGameModes = new ArrayList<GameMode>();
    private static boolean ignoreDisplaynames = false;
    private static boolean doNotOpenShopWhenSneaking = true;
    private static int startCredit = 0;
    /**
     * These three start at -1 only so that -1 is written as the default when the key is missing.
     * After the first load they hold the file's values.
     */
    protected static int maxBuyPrice = -1;
    protected static int maxSellPrice = -1;
    protected static int maxAmount = -1;
    private static List<String> notAllowed = new ArrayList<String>();
    private static boolean writeLog;

    private static int priceForAdd;

    private static boolean useMySql;
    private static String host, port, database, username, password;
    protected static String table;

    /**
     * Must run before any static method here, because startConfig and loadConfig use em and cfg,
     * and cfg is null until this assignment.
     */
    public Configuration(EmeraldMarket plugin)
    {
        em = plugin;
        cfg = new ConfigAccessor(em, "config.yml");
        startConfig();
    }

    /**
     * A "version" key marks a file already in the new layout. Without it, the file is treated as
     * the oldest format. Example: version 3.2 runs Importer2, then the id conversion (3.2 < 3.8),
     * then loadConfig. Version 3.6 runs only the conversion. Version 3.8 goes straight to
     * loadConfig.
     */
    public static void startConfig()
    {
        //check version
        if (cfg.getConfig().get("version") != null)
        {
            double version = cfg.getConfig().getDouble("version");

            // Any file older than 3.5 is imported first and then still goes through the 3.8
            // conversion below, before loadConfig reads the converted names.
            if (version != cfgVersion && version < 3.5)
            {
                //import old config and stuff
                System.out.println("[EmeraldMarket] Importing files from an older Version...");
                Importer2 i = new Importer2(em);
                i.importAll();
                System.out.println("[EmeraldMarket] Import finished.");
            }

            // Both lists are rewritten even when their keys were absent, in which case empty lists
            // are stored.
            if (version < 3.8)
            {
                //convert numeric game modes and item ids to names
                List<String> gms = new ArrayList<String>();
                List<String> materials = new ArrayList<String>();
                if (cfg.getConfig().get("allowedGameModes") != null)
                {
                    for (int gameModeId : cfg.getConfig().getIntegerList("allowedGameModes"))
                    {
                        // Only ids 0, 1 and 2 map to a name. Any other id is dropped, so [0, 2, 5]
                        // becomes [SURVIVAL, ADVENTURE].
                        switch (gameModeId)
                        {
                            case 0:
                            {
                                gms.add("SURVIVAL");
                                break;
                            }
                            case 1:
                            {
                                gms.add("CREATIVE");
                                break;
                            }
                            case 2:
                            {
                                gms.add("ADVENTURE");
                                break;
                            }
                        }
                    }
                }

                if (cfg.getConfig().get("notAllowedItems") != null)
                {
                    for (int materialId : cfg.getConfig().getIntegerList("notAllowedItems"))
                    {
                        try
                        {
                            // Ids with no matching material give null and are skipped. Any
                            // exception is swallowed, so one bad id does not stop the rest of the
                            // conversion.
                            Material material = Material.getMaterial(materialId);
                            if (material != null)
                            {
                                materials.add(material.name());
                            }
                        } catch (Exception e)
                        {
                        }
                    }
                }

                cfg.getConfig().set("allowedGameModes", gms);
                cfg.getConfig().set("notAllowedItems", materials);
                // Setting a key to null removes it. The file is then saved, so the converted
                // values are written out before loadConfig reloads the file.
                cfg.getConfig().set("IDsFromMods", null);
                cfg.saveConfig();

            }

            loadConfig();
        }
        else
        {
            //import old config and stuff
            System.out.println("[EmeraldMarket] Importing files from an older Version...");
            // This branch is reached only while the file has no version key. loadConfig stamps
            // that key, so once loading succeeds, later starts take the other branch.
            Importer i = new Importer(em);
            i.importAll();
            loadConfig();
            System.out.println("[EmeraldMarket] Import finished.");

        }


    }

    //getters
    public static int getStartCredit()
    {
        return startCredit;
    }

    public static int getPriceForAdd()
    {
        return priceForAdd;
    }

    public static int getMaxBuyPrice()
    {
        return maxBuyPrice;
    }

    public static int getMaxSellPrice()
    {
        return maxSellPrice;
    }

    public static int getMaxAmount()
    {
        return maxAmount;
    }



    /**
     * Returns the shared list itself, not a copy. A caller that changes it changes the setting for
     * everyone until the next load.
     */
    public static List<GameMode> getAllowedGameModes()
    {
        return allowedGameModes;
    }

    public static boolean getIgnoreDisplaynames()
    {
        return ignoreDisplaynames;
    }

    public static boolean getDoNotOpenShopWhenSneaking()
    {
        return doNotOpenShopWhenSneaking;
    }

    /**
     * Unlike the game mode list, loadConfig replaces this field with a new list. A reference taken
     * before a reload therefore keeps the old contents.
     */
    public static List<String> getNotAllowedItems()
    {
        return notAllowed;
    }

    public static boolean getWriteLog()
    {
        return writeLog;
    }

    //saves the config
    public static void saveConfig()
    {
        cfg.saveConfig();
    }

    /**
     * Example: [SURVIVAL, CREATIVE] becomes "[survival, creative]", then "[survival/ creative]",
     * then "survival/ creative". The space after each slash stays. An empty list gives "".
     */
    public static String getGameModesForError()
    {
        //get the Game mode names for the error
        List<String> names = new ArrayList<String>();
        for (GameMode gm : allowedGameModes)
        {
            names.add(gm.name().toLowerCase());
        }
        String name = names.toString();
        name = name.replace(",", "/");
        name = name.replace("[","").replace("]","");
        return name;
    }

    //load the config
    public static void loadConfig()
    {
        // Order matters: defaults are registered, copyDefaults fills missing keys, and the file is
        // saved before any field is read. The fields therefore always see a complete file.
        cfg.reloadConfig();

        //default values
        List<String> defaultNotAllowedItems = new ArrayList<String>();
        List<String> defaultGameModes = new ArrayList<String>();

        defaultNotAllowedItems.add("ENDER_PORTAL");
        defaultNotAllowedItems.add("AIR");
        defaultNotAllowedItems.add("PISTON_EXTENSION");
        defaultNotAllowedItems.add("LOCKED_CHEST");
        defaultNotAllowedItems.add("EMERALD_BLOCK");
        defaultNotAllowedItems.add("EMERALD");
        defaultGameModes.add("SURVIVAL");



        //make the Header
        cfg.getConfig().options().header("===== EmeraldMarket v"+em.getDescription().getVersion()+" by PluginAuthor =====\n"+
                "=== language ===\n"+
                "Select your language.\n"+
                "English = EN\n"+
                "Deutsch = DE\n"+
                "russkiy = RU\n"+
                "\n"+
                "=== doNotOpenShopWhenSneaking ===\n"+
                "true = You can't open shops while sneaking.\n"+
                "false = You can open shops while sneaking.\n"+
                "\n"+
                "=== writeLog ===\n"+
                "Shall the plugin log interactions with shops/ATMs/signs and some commands that change the balance?\n"+
                "\n"+
                "=== allowedGameModes ===\n"+
                "GameModes that allow you to interact with ATMs/Shops.\n"+
                "Survival = SURVIVAL\n"+
                "Creative = CREATIVE\n"+
                "Adventure = ADVENTURE\n"+
                "\n"+
                "=== startCredit ===\n"+
                "How much emeralds should players have on their bank account when they open it the first time?\n"+
                "\n"+
                "=== priceForAdd ===\n"+
                "Here you can set a price for doing /em add on private shops.\n"+
                "\n"+
                "=== notAllowedItems ===\n"+
                "Items that can't be added to shops.\n"+
                "They MUST be defined by their material name!\n"+
                "You can get those names by holding an item in your hand and typing /em getmaterialname\n"+
                "\n"+
                "=== Scoreboard ===\n"+
                "The scoreboard is the thing on the right side of the screen. Here are some settings for it.\n"+
                "\n"+
                "== enabled ==\n"+
                "false = the scoreboard is completely disabled\n"+
                "\n"+
                "== min_emeralds ==\n"+
                "How many emeralds do players need to have on their account to be shown in the list?\n"+
                "Default: -1  --> all players are shown\n"+
                "\n"+
                "== max_emeralds ==\n"+
                "How many emeralds do players need to have on their account to no longer be shown in the list?\n"+
                "Default: -1  --> all players are shown\n"+
                "\n"+
                "== list_length ==\n"+
                "How many players shall be displayed in the list at once?\n"+
                "Can't be more than 15 :(\n"+
                "\n"+
                "== updaterate_in_seconds ==\n"+
                "How often shall the scoreboard be updated?");

        //Add stuff to the config file
        cfg.getConfig().addDefault("language", "EN");
        // The default is the field's current value. That is true on the first load, but on a later
        // reload it is whatever was loaded last. The same holds for the three limits below.
        cfg.getConfig().addDefault("doNotOpenShopWhenSneaking", doNotOpenShopWhenSneaking);
        cfg.getConfig().addDefault("writeLog", true);
        cfg.getConfig().addDefault("allowedGameModes", defaultGameModes);
        cfg.getConfig().addDefault("startCredit", 0);
        cfg.getConfig().addDefault("priceForAdd", 0);

        cfg.getConfig().addDefault("maxBuyPrice", maxBuyPrice);
        cfg.getConfig().addDefault("maxSellPrice", maxSellPrice);
        cfg.getConfig().addDefault("maxAmount", maxAmount);

        cfg.getConfig().addDefault("notAllowedItems", defaultNotAllowedItems);
        cfg.getConfig().addDefault("scoreboard.enabled", true);
        cfg.getConfig().addDefault("scoreboard.min_emeralds", -1);
        cfg.getConfig().addDefault("scoreboard.max_emeralds", -1);
        cfg.getConfig().addDefault("scoreboard.list_length", 15);
        cfg.getConfig().addDefault("scoreboard.updaterate_in_seconds", 1);

        // Out-of-range values are corrected in the file. For example, 20 or -3 becomes 15, while 0
        // to 15 are kept. A missing key reads as the registered default of 15.
        if (cfg.getConfig().getInt("scoreboard.list_length")>15 || cfg.getConfig().getInt("scoreboard.list_length")<0)
        {
            cfg.getConfig().set("scoreboard.list_length", 15);
        }


        if (cfg.getConfig().get("IDsFromMods")!=null)
        {
            cfg.getConfig().set("IDsFromMods", null);
        }

        // Stamped on every load, so the upgrade branches in startConfig run only once per file.
        cfg.getConfig().set("version", cfgVersion);


        //set config values
        cfg.getConfig().options().copyDefaults(true); //copies the defaults to the config file
        cfg.saveConfig();

        //the plugin's config values
        writeLog = cfg.getConfig().getBoolean("writeLog");
        startCredit = cfg.getConfig().getInt("startCredit");
        priceForAdd = cfg.getConfig().getInt("priceForAdd");

        maxBuyPrice = cfg.getConfig().getInt("maxBuyPrice");
        maxSellPrice = cfg.getConfig().getInt("maxSellPrice");
        maxAmount =  cfg.getConfig().getInt("maxAmount");

        useMySql = false;

        // Reloading the config pushes new scoreboard settings straight into ScoreboardManager's
        // static fields.
        ScoreboardManager.enabled = cfg.getConfig().getBoolean("scoreboard.enabled");
        ScoreboardManager.min_emeralds = cfg.getConfig().getInt("scoreboard.min_emeralds");
        ScoreboardManager.max_emeralds = cfg.getConfig().getInt("scoreboard.max_emeralds");
        ScoreboardManager.list_length = cfg.getConfig().getInt("scoreboard.list_length");
        ScoreboardManager.updaterate_in_seconds = cfg.getConfig().getInt("scoreboard.updaterate_in_seconds");

        // The list is cleared and refilled in place, so references handed out earlier see the new
        // contents.
        allowedGameModes.clear();
        for (String mode : cfg.getConfig().getStringList("allowedGameModes"))
        {
            // Names are read in any case. An unknown name is skipped, so loading still goes on to
            // the sneaking flag and the item list.
            try
            {
                allowedGameModes.add(GameMode.valueOf(mode.toUpperCase()));
            } catch (IllegalArgumentException e)
            {
            }
        }
        doNotOpenShopWhenSneaking = cfg.getConfig().getBoolean("doNotOpenShopWhenSneaking");

        // Item names are kept exactly as written in the file; unlike game modes, they are not
        // upper-cased or checked here.
        notAllowed = cfg.getConfig().getStringList("notAllowedItems");

        //mysql
        if (useMySql)
        {
            //startMySQL
            em.mysql = new MySQL(host, port, database, username, password);
        }
    }
}
