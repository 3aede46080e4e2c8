/*
 * Stand-in for the item meta of a Bukkit server (no registry serves the Bukkit API): one meta for
 * every kind of item, keeping each value under a key so that it saves as a plain map.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.enchantments.Enchantment;

public class AnyItemMeta implements BookMeta, EnchantmentStorageMeta, FireworkEffectMeta, FireworkMeta,
		LeatherArmorMeta, SkullMeta {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/**
	 * A meta holding copies of the values.
	 */
	public AnyItemMeta(Map<String, Object> values) {
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof List) {
				value = new ArrayList<Object>((List<?>) value);
			} else if (value instanceof Map) {
				value = new LinkedHashMap<Object, Object>((Map<?, ?>) value);
			}
			this.values.put(entry.getKey(), value);
		}
	}

	public Map<String, Object> getValues() {
		return values;
	}

	private void put(String key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	@SuppressWarnings("unchecked")
	private boolean putInMap(String key, Enchantment ench, int level) {
		if (!values.containsKey(key)) {
			values.put(key, new LinkedHashMap<String, Object>());
		}
		((Map<String, Object>) values.get(key)).put(ench.getName(), level);
		return true;
	}

	@Override
	public void setDisplayName(String name) {
		put("display-name", name);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> getLore() {
		return values.containsKey("lore") ? new ArrayList<String>((List<String>) values.get("lore")) : null;
	}

	@Override
	public void setLore(List<String> lore) {
		put("lore", lore == null ? null : new ArrayList<String>(lore));
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// The restriction flag is ignored and true always returned; Bukkit refuses out-of-range
		// levels unless told otherwise.
		return putInMap("enchants", ench, level);
	}

	@Override
	public boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		return putInMap("stored-enchants", ench, level);
	}

	@Override
	public void setPages(List<String> pages) {
		put("pages", new ArrayList<String>(pages));
	}

	@Override
	public void setAuthor(String author) {
		put("author", author);
	}

	@Override
	public boolean setTitle(String title) {
		// Always true; Bukkit returns false for an overlong title.
		put("title", title);
		return true;
	}

	@Override
	public boolean setOwner(String owner) {
		put("skull-owner", owner);
		// Always true; Bukkit refuses an overlong owner name.
		return true;
	}

	@Override
	public void setColor(Color color) {
		put("color", color == null ? null : color.toString());
	}

	@Override
	public void setEffect(FireworkEffect effect) {
		put("effect", effect == null ? null : effect.toString());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addEffects(Iterable<FireworkEffect> effects) {
		if (!values.containsKey("firework-effects")) {
			values.put("firework-effects", new ArrayList<String>());
		}
		for (FireworkEffect effect : effects) {
			((List<String>) values.get("firework-effects")).add(effect.toString());
		}
	}

	@Override
	public void setPower(int power) {
		// Any power is kept; Bukkit throws for negative or too large ones.
		put("power", power);
	}
}
