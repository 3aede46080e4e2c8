/*
 * Imports shop and ATM blocks from stored per-world data and builds ShopBlock and AtmBlock objects
 * from coordinates held in file names or list entries. importAll runs the shop pass first, then
 * the ATM pass, and each loader discards the block it gets back. Shop import also converts each
 * stored old-format item to the current item type and deletes that entry from the shop file.
 */
package ch.dragon252525.emeraldMarket;

import ch.dragon252525.emeraldMarket.classes.AtmBlock;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketItem;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketItemOld;
import ch.dragon252525.emeraldMarket.classes.ShopBlock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Importer2 {

	EmeraldMarket em;

	public Importer2(EmeraldMarket plugin) {
		em = plugin;
	}

	public void importAll() {
		loadShopBlocks();
		loadAtmBlocks();
	}

	/*
	 * loads all shop blocks
	 */
	public void loadShopBlocks() {
		// loads all .shop files in each world's shop directory
		for (World w : em.getServer().getWorlds()) {
			File dir = new File("plugins/EmeraldMarket/shops/"
					+ w.getName().toLowerCase());
			// listFiles returns null when the world has no such directory, and the null check
			// skips that world.
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.getName().endsWith(".shop")) {
						loadShop(w.getName(), file.getName());
					}
				}
			}
		}
	}


	/*
	 * loads all ATM blocks
	 */
	public void loadAtmBlocks() {
		ConfigAccessor cfg = new ConfigAccessor(em, "AtmList.dat");
		for (World w : em.getServer().getWorlds()) {
			// Worlds with no lowercased-name key in AtmList.dat are skipped. Each string listed
			// under the key is one "x,y,z" record.
			if (cfg.getConfig().get(w.getName().toLowerCase()) != null) {
				for (String s : cfg.getConfig().getStringList(
						w.getName().toLowerCase())) {
					loadAtmBlock(s, w);
				}
			}
		}
	}

	/*
	 * loads a single ATM block
	 */
	public AtmBlock loadAtmBlock(String record, World w) {
		// For the record "100,70,-20" this gives x=100, y=70, z=-20. Fewer than three parts or a
		// non-integer part throws, and the method then returns null instead of a block.
		String[] splitted = record.split(",");
		int x = 0, y = 0, z = 0;

		try {
			x = Integer.parseInt(splitted[0]);
			y = Integer.parseInt(splitted[1]);
			z = Integer.parseInt(splitted[2]);
		} catch (Exception e) {
			return null;
		}

		Location loc = new Location(w, x, y, z);
		AtmBlock block = new AtmBlock(loc, em);
		return block;
	}

	/*
	 * loads a single shop block
	 */
	public ShopBlock loadShop(String w, String file) {
		ConfigAccessor cfg = new ConfigAccessor(em, "shops/"
				+ w.toLowerCase() + "/" + file);
		// The file name carries the coordinates, so "10,64,-5.shop" becomes "10,64,-5". The world
		// is looked up by the name as passed, while the file path uses it lowercased.
		file = file.replace(".shop", "");
		String[] splitted = file.split(",");
		World world = null;
		int x = 0, y = 0, z = 0;

		try {
			world = em.getServer().getWorld(w);
			x = Integer.parseInt(splitted[0]);
			y = Integer.parseInt(splitted[1]);
			z = Integer.parseInt(splitted[2]);
		} catch (Exception e) {
			return null;
		}

		String owner = cfg.getConfig().getString("owner");
		boolean isPrivate = cfg.getConfig().getBoolean("private");
		List<EmeraldMarketItem> items = new ArrayList<EmeraldMarketItem>();
		if (cfg.getConfig().get("items") != null) {
			for (String s : cfg.getConfig().getConfigurationSection("items").getKeys(false)) {
				EmeraldMarketItemOld oldItem = new EmeraldMarketItemOld(cfg.getConfig().getConfigurationSection("items."+s));
				items.add(oldItem.toEmeraldMarketItem());
				// Each converted entry is cleared, and the file is saved once after the loop, so
				// importing the same file again finds no item entries to convert.
				cfg.getConfig().set("items."+s, null);
			}
			cfg.saveConfig();
		}

		ShopBlock block = new ShopBlock(owner, isPrivate, items, new Location(
				world, x, y, z), em);
		return block;

	}

}
