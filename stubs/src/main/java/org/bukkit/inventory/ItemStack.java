/*
 * Stand-in for Bukkit's ItemStack (no registry serves the Bukkit API): type, amount, damage and
 * meta, and their round trip through a map.
 */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.MemorySection;
import org.bukkit.inventory.meta.AnyItemMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private Material type;
	private int amount;
	private short durability;
	private Map<String, Object> meta = new LinkedHashMap<String, Object>();

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/**
	 * A copy: change it and hand it back with setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		// Never null here, even for air, whereas Bukkit gives null for air.
		return new AnyItemMeta(meta);
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = new AnyItemMeta(((AnyItemMeta) itemMeta).getValues()).getValues();
		return true;
	}

	@Override
	public ItemStack clone() {
		ItemStack stack = new ItemStack(type, amount, durability);
		stack.meta = new AnyItemMeta(meta).getValues();
		return stack;
	}

	/**
	 * The same item but for the amount.
	 */
	public boolean isSimilar(ItemStack stack) {
		// Bukkit's equals compares this way plus the amount, but this class keeps identity equals
		// from Object.
		return stack != null && type == stack.type && durability == stack.durability && meta.equals(stack.meta);
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("type", type.name());
		if (durability != 0) {
			map.put("damage", (int) durability);
		}
		if (amount != 1) {
			map.put("amount", amount);
		}
		if (!meta.isEmpty()) {
			// Meta goes out as a plain map, where Bukkit writes an ItemMeta object.
			map.put("meta", new AnyItemMeta(meta).getValues());
		}
		return map;
	}

	/**
	 * Reads what serialize wrote, also when the map comes back from a file with sections in it.
	 */
	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> args) {
		short damage = args.containsKey("damage") ? ((Number) args.get("damage")).shortValue() : 0;
		int amount = args.containsKey("amount") ? ((Number) args.get("amount")).intValue() : 1;
		ItemStack stack = new ItemStack(Material.valueOf((String) args.get("type")), amount, damage);
		if (args.containsKey("meta")) {
			stack.meta = (Map<String, Object>) MemorySection.plain(args.get("meta"));
		}
		return stack;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(amount + " x " + type + (durability != 0 ? ":" + durability : ""));
		if (meta.containsKey("display-name")) {
			text.append(" \"").append(meta.get("display-name")).append('"');
		}
		if (meta.containsKey("lore")) {
			for (Object line : (List<?>) meta.get("lore")) {
				text.append(" | ").append(line);
			}
		}
		return text.toString();
	}
}
