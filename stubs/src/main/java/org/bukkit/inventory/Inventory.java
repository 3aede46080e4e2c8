/*
 * Stand-in for a Bukkit Inventory (no registry serves the Bukkit API): a titled row of slots.
 */
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;

	public Inventory(int size, String title) {
		this.title = title;
		slots = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	/**
	 * Fills similar stacks up to their stack size first, then empty slots. Returns what did not
	 * fit, by the index of the argument.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			int max = items[i].getMaxStackSize();
			for (int pass = 0; pass < 2 && amount > 0; pass++) {
				for (int slot = 0; slot < slots.length && amount > 0; slot++) {
					ItemStack stack = slots[slot];
					if (pass == 0 && stack != null && stack.isSimilar(items[i]) && stack.getAmount() < max) {
						int add = Math.min(amount, max - stack.getAmount());
						stack.setAmount(stack.getAmount() + add);
						amount -= add;
					} else if (pass == 1 && (stack == null || stack.getType() == Material.AIR)) {
						ItemStack put = items[i].clone();
						put.setAmount(Math.min(amount, max));
						slots[slot] = put;
						amount -= put.getAmount();
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}
}
