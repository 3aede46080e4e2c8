/*
 * Rebuilds an item from a configuration section in an older stored layout and turns it into an
 * EmeraldMarketItem. The constructor reads the material, damage, amount, stock and the
 * "info.price" and "info.saleValue" numbers, then copies the section's top-level entries into a
 * private YAML configuration. createItemStack then builds the stack from the "meta.*" paths of
 * that copy: first display name, lore and enchantments, then the fields of the one meta type that
 * fits the material. toEmeraldMarketItem hands the finished stack over with its price, sale value
 * and stock.
 */
package ch.dragon252525.emeraldMarket.classes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class EmeraldMarketItemOld {
	private Material material;
	private short damage;
	private int amount;
	private int amountInStock;
	private ItemStack itemStack;
	/**
	 * Private copy of the section's top-level entries; createItemStack reads every "meta.*" path
	 * from it.
	 */
	private FileConfiguration config = new YamlConfiguration();
	private int price;
	private int saleValue;	
	
	public EmeraldMarketItemOld(ConfigurationSection cfgs) {
		material = Material.getMaterial(cfgs.getString("material"));
		// Missing numeric keys read as 0 through the getInt default.
		damage = (short) cfgs.getInt("damage");
		amount = cfgs.getInt("amount");
		amountInStock = cfgs.getInt("amountInStock");
		price = cfgs.getInt("info.price");
		saleValue = cfgs.getInt("info.saleValue");
		
		// Each direct child key is copied with its value, so the nested meta paths can be looked
		// up in config afterwards.
		for (String s : cfgs.getKeys(false))
			config.set(s, cfgs.get(s));
		
		createItemStack();
	}
	
	private void createItemStack() {
		// The stored damage is passed as the stack's damage or data value.
		ItemStack item = new ItemStack(material, amount, damage);
		ItemMeta meta = item.getItemMeta();
		if (config.get("meta.displayname") != null)
			meta.setDisplayName(config.getString("meta.displayname"));
		if (config.get("meta.lore") != null)
			meta.setLore(config.getStringList("meta.lore"));
		
		// Display name and lore are written to the stack here, before any of the per-material
		// branches read the meta back.
		item.setItemMeta(meta);
		
		// Keys under "meta.enchants" are enchantment names and their values are levels; false
		// keeps the normal level limits. These enchants are added after the setItemMeta above, so
		// they reach the stack only through a later setItemMeta.
		if (config.get("meta.enchants") != null) {
			for (String s : config.getConfigurationSection("meta.enchants").getKeys(false)) {
				Enchantment ench = Enchantment.getByName(s);
				meta.addEnchant(ench, config.getInt("meta.enchants." + s), false);
			}
		}
		
		// Each branch casts the meta to the type its material uses, applies the keys that type
		// knows, writes the meta to the stack and reads it back, so the final setItemMeta works on
		// the current meta.
		if (material == Material.BOOK_AND_QUILL) {
			BookMeta itemMeta = (BookMeta) meta;
			
			if (config.get("meta.pages") != null)
					itemMeta.setPages(config.getStringList("meta.pages"));
			
			item.setItemMeta(itemMeta);
			meta = item.getItemMeta();
		} else if (material == Material.WRITTEN_BOOK) {
			BookMeta itemMeta = (BookMeta) meta;
			
			if (config.get("meta.author") != null)
				itemMeta.setAuthor(config.getString("meta.author"));
			
			if (config.get("meta.title") != null)
				itemMeta.setTitle(config.getString("meta.title"));
			
			if (config.get("meta.pages") != null)
					itemMeta.setPages(config.getStringList("meta.pages"));
			
			item.setItemMeta(itemMeta);
			meta = item.getItemMeta();
		} else if (material == Material.SKULL_ITEM) {
			SkullMeta itemMeta = (SkullMeta) meta;
			
			if (config.get("meta.name") != null)
				itemMeta.setOwner(config.getString("meta.name"));
			
			item.setItemMeta(itemMeta);
			meta = item.getItemMeta();
		} else if (material == Material.LEATHER_HELMET || material == Material.LEATHER_CHESTPLATE
				|| material == Material.LEATHER_LEGGINGS || material == Material.LEATHER_BOOTS) {
			LeatherArmorMeta itemMeta = (LeatherArmorMeta) meta;
			
			if (config.get("meta.color") != null)
				itemMeta.setColor((Color) config.get("meta.color"));
			
			item.setItemMeta(itemMeta);
			meta = item.getItemMeta();
		} else if (material == Material.ENCHANTED_BOOK) {
			// Unlike the other branches this one does not write the meta itself; the stored
			// enchants reach the stack through the setItemMeta call at the end.
			EnchantmentStorageMeta itemMeta = (EnchantmentStorageMeta) meta;
			
			if (config.get("meta.storedEnchants") != null) {
				for (String s : config.getConfigurationSection("meta.storedEnchants").getKeys(false)) {
					Enchantment ench = Enchantment.getByName(s);
					itemMeta.addStoredEnchant(ench, config.getInt("meta.storedEnchants." + s), false);
				}
			}
		} else if (material == Material.FIREWORK_CHARGE) {
			FireworkEffectMeta itemMeta = (FireworkEffectMeta) meta;
			
			// When "meta.type" is absent the effect stays null and setEffect is given null.
			FireworkEffect fireworkEffect = null;
			
			if (config.get("meta.type") != null) {
				// Missing "meta.flicker" or "meta.trail" keys read as false; the color lists are
				// cast from the stored values without a check.
				fireworkEffect = FireworkEffect.builder().flicker(config.getBoolean("meta.flicker"))
						.trail(config.getBoolean("meta.trail"))
						.with(FireworkEffect.Type.valueOf(config.getString("meta.type")))
						.withColor((List<Color>)config.get("meta.colors")) 
						.withFade((List<Color>)config.get("meta.fadeColors"))
						.build();
			}
			
			itemMeta.setEffect(fireworkEffect);
			item.setItemMeta(itemMeta);
			meta = item.getItemMeta();
		} else if (material == Material.FIREWORK) {
			FireworkMeta itemMeta = (FireworkMeta) meta;
			
			if (config.get("meta.power") != null)
				itemMeta.setPower(config.getInt("meta.power"));
			
			// Each child of "meta.effects" describes one effect with its own flicker, trail, type,
			// colors and fadeColors keys, built the same way as the single firework charge effect
			// above.
			List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
			
			if (config.get("meta.effects") != null) {
			
				for (String s : config.getConfigurationSection("meta.effects").getKeys(false)) {
					FireworkEffect fireworkEffect;
					
					fireworkEffect = FireworkEffect.builder().flicker(config.getBoolean("meta.effects." + s + ".flicker"))
							.trail(config.getBoolean("meta.effects." + s + ".trail"))
							.with(FireworkEffect.Type.valueOf(config.getString("meta.effects." + s + ".type")))
							.withColor((List<Color>)config.get("meta.effects." + s + ".colors"))
							.withFade((List<Color>)config.get("meta.effects." + s + ".fadeColors"))
							.build();
					
					effects.add(fireworkEffect);
				}
					
			}
			
			itemMeta.addEffects(effects);
			item.setItemMeta(itemMeta);
			meta = item.getItemMeta();	
		}

		// setItemMeta stores a copy, so apply enchants and stored enchants added afterwards
		item.setItemMeta(meta);
		itemStack = item;
	}
	
	public EmeraldMarketItem toEmeraldMarketItem() {
		// The built stack is passed without a copy; EmeraldMarketItem clones it whenever it is
		// read out.
		return new EmeraldMarketItem(itemStack, price, saleValue, amountInStock);
	}
}
