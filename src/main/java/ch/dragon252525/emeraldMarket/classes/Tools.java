package ch.dragon252525.emeraldMarket.classes;

import ch.dragon252525.emeraldMarket.ConfigAccessor;
import ch.dragon252525.emeraldMarket.Configuration;
import ch.dragon252525.emeraldMarket.EmeraldMarket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Helpers for player files, item ids and inventories.
 */
public class Tools {
	private static EmeraldMarket em;
	
	public Tools(EmeraldMarket plugin) {
		em = plugin;
	}
	
	/**
	 * True when the player has an account file, players/<lower-cased name>.player.
	 */
	public static boolean doesPlayerFileExist(String name) {
		return new ConfigAccessor(em, "players/" + name.toLowerCase() + ".player").doesFileExist();
	}
	
	/**
	 * Returns the entries ordered by value: ascending when order is true, else descending.
	 */
	public static Map<String, Integer> sortMap(Map<String, Integer> map, final boolean order) {
		List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(map.entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				return order ? a.getValue().compareTo(b.getValue()) : b.getValue().compareTo(a.getValue());
			}
		});
		Map<String, Integer> sorted = new LinkedHashMap<String, Integer>();
		for (Map.Entry<String, Integer> entry : entries) {
			sorted.put(entry.getKey(), entry.getValue());
		}
		return sorted;
	}
	
	/**
	 * Reads "<material name>[:<damage>]" or "<numeric id>[:<damage>]". Returns null when no such
	 * material exists or the damage is no number.
	 */
	public static ItemStack getItemStack(String id, int amount) {
		String[] splitted = id.split(":");
		Material material;
		short damage = 0;
		try {
			material = splitted[0].matches("\\d+") ? Material.getMaterial(Integer.parseInt(splitted[0])) : Material.getMaterial(splitted[0].toUpperCase());
			if (splitted.length > 1) {
				damage = Short.parseShort(splitted[1]);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		if (material == null) {
			return null;
		}
		return new ItemStack(material, amount, damage);
	}
	
	public static boolean doesItemExist(String id) {
		return getItemStack(id, 1) != null;
	}
	
	/**
	 * Allowed unless the material's name is in notAllowedItems.
	 */
	public static boolean isItemAllowed(String id) {
		ItemStack item = getItemStack(id, 1);
		return item == null || !Configuration.getNotAllowedItems().contains(item.getType().name());
	}
	
	/**
	 * Counts in the slots from..to the items similar to the stack, or with null the free slots.
	 */
	public static int countItem(Inventory inv, ItemStack item, int from, int to) {
		int count = 0;
		for (int i = from; i <= to; i++) {
			ItemStack stack = inv.getItem(i);
			if (item == null) {
				if (stack == null || stack.getType() == Material.AIR) {
					count++;
				}
			} else if (stack != null && stack.isSimilar(item)) {
				count += stack.getAmount();
			}
		}
		return count;
	}
	
	/**
	 * Takes the stack's amount of similar items from the player's inventory. Takes nothing and
	 * returns false when there are fewer.
	 */
	public static boolean takeItemFromPlayerInv(Player p, ItemStack item) {
		Inventory inv = p.getInventory();
		if (countItem(inv, item, 0, inv.getSize() - 1) < item.getAmount()) {
			return false;
		}
		int left = item.getAmount();
		for (int i = 0; i < inv.getSize() && left > 0; i++) {
			ItemStack stack = inv.getItem(i);
			if (stack != null && stack.isSimilar(item)) {
				int take = Math.min(left, stack.getAmount());
				left -= take;
				if (take == stack.getAmount()) {
					inv.setItem(i, null);
				} else {
					stack.setAmount(stack.getAmount() - take);
				}
			}
		}
		return true;
	}
}
