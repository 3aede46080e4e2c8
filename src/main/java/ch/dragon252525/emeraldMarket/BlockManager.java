/*
 * Keeps the plugin's in-memory registries of shop blocks (emerald blocks), ATM blocks (diamond
 * blocks) and command signs, plus one pending action per player, and routes right-click and break
 * events to them. The load methods read coordinates from file names or from a world-keyed list,
 * build the objects and replace each list wholesale. placeBlocks then restores the expected block
 * type at every stored position. On a right-click, a pending action in the action map is consumed
 * first and always cancels the click. Only after that are normal opening rules applied. Every
 * lookup is a linear scan comparing the World instance and integer block coordinates.
 */
package ch.dragon252525.emeraldMarket;

import ch.dragon252525.emeraldMarket.classes.AtmBlock;
import ch.dragon252525.emeraldMarket.classes.CommandSign;
import ch.dragon252525.emeraldMarket.classes.CommandSignType;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketItem;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketPlayer;
import ch.dragon252525.emeraldMarket.classes.ShopBlock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.configuration.MemorySection;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BlockManager {
	
	/**
	 * Set only by the constructor, so a BlockManager must be created before any static method that
	 * sends messages, reaches the server or opens a ConfigAccessor.
	 */
	private static EmeraldMarket em;
	
	/**
	 * The load methods assign new list objects to these fields, so a reference obtained from a
	 * getter before a reload keeps pointing at the old list.
	 */
	public static List<ShopBlock> shopBlocks = new ArrayList<ShopBlock>();
	public static List<AtmBlock> atmBlocks = new ArrayList<AtmBlock>();
	public static List<CommandSign> commandSigns = new ArrayList<CommandSign>();
	/**
	 * Each player maps to a small map whose first key is an action code and whose value is that
	 * action's payload. Codes used by checkAction are 0 (Boolean private flag), 1
	 * (EmeraldMarketItem), 2 (Integer slot), 3 (String owner), 4 (ATM creation), 5 (copy), 6 (List
	 * of items), 7 (Map with "type", "command", "emeralds") and 8 (Map with 1 to item and 2 to
	 * slot).
	 */
	public static Map<Player, Map<Integer, Object>> action = new HashMap<Player, Map<Integer, Object>>();
	
	public BlockManager(EmeraldMarket plugin) {
		em = plugin;
	}
	
	/**
	 * Returns all shop blocks.
	 * 
	 * @return
	 */
	public static List<ShopBlock> getShopBlocks() {
		// Returns the field itself, so adding to or removing from the result changes what every
		// lookup in this class sees.
		return shopBlocks;
	}
	
	/**
	 * Returns all ATM blocks.
	 * 
	 * @return
	 */
	public static List<AtmBlock> getAtmBlocks() {
		return atmBlocks;
	}
	
	/**
	 * Returns all command signs.
	 * 
	 * @return
	 */
	public static List<CommandSign> getCommandSigns() {
		return commandSigns;
	}
	
	/**
	 * Returns amount of all Shop Blocks.
	 * 
	 * @return
	 */
	public static int getShopAmount() {
		return shopBlocks.size();
	}
	
	/**
	 * Returns amount of all ATM Blocks.
	 * 
	 * @return
	 */
	public static int getAtmAmount() {
		return atmBlocks.size();
	}
	
	/**
	 * Returns amount of all command signs.
	 * 
	 * @return
	 */
	public static int getCommandSignAmount() {
		return commandSigns.size();
	}
	
	/**
	 * Handles Action if a block was klicked.
	 * 
	 * @param event
	 */
	public static void onKlickBlock(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		
		Block b = event.getClickedBlock();
		
    	// Only right-clicks on a block are handled; left-clicks and air clicks return without
    	// cancelling the event.
    	if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            // A pending action takes priority over opening anything. checkAction returns true on
            // every path once an action exists, so that click never opens a shop, ATM or sign.
            if (checkAction(event)) {
            	event.setCancelled(true);
            	return;
            }
            
            // Every sign click stops here. A sign that is not registered is left uncancelled, so
            // the normal game behaviour continues.
            if (b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST) {
            	if (isCommandSign(b)) {
            		event.setCancelled(true);
            		if (p.hasPermission("emeraldMarket.open.sign")) {
            			// Cannot be null here, because isCommandSign has just matched the same
            			// world and coordinates.
            			CommandSign commandSign = getCommandSignAt(b.getLocation());
            			commandSign.execute(p);
            		} else {
            			em.msg(p, em.lang.noPermission);
            		}
            		return;
            	}
            	return;
            }
            
            if (b.getType() == Material.DIAMOND_BLOCK) {
            	if (isAtmBlock(b)) {
                	event.setCancelled(true);
                	// Unlike shops, a player without the ATM permission gets no message; the click
                	// is simply cancelled.
                	if (!p.hasPermission("emeraldMarket.open.atm")) {
                		return;
                	}
                	// Opening is allowed when the player's game mode is in the configured list, or
                	// when the player has the bypass permission.
                	if (Configuration.getAllowedGameModes().contains(p.getGameMode()) || 
                			p.hasPermission("emeraldMarket.ignoreGM")) {
                		AtmBlock atm = getAtmBlockAt(b.getLocation());
                		atm.openInventory(p);
                	} else {
                		em.msg(p, em.lang.gameModeError.replace("{GM}", Configuration.getGameModesForError()));
                		return;
                	}
                	return;
                }
            	return;
            } else if (b.getType() == Material.EMERALD_BLOCK) {
            	if (isShopBlock(b)) {
                	ShopBlock shop = getShopBlockAt(b.getLocation());
                	event.setCancelled(true);
                	// Private and public shops differ only in the permission needed to open them;
                	// the game-mode rule is the same for both.
                	if (shop.isPrivate()) {
                		if (p.hasPermission("emeraldMarket.open.private")) {
                			if (Configuration.getAllowedGameModes().contains(p.getGameMode()) || 
                					p.hasPermission("emeraldMarket.ignoreGM")) {
                				shop.openInventory(p);
                			} else {
                				em.msg(p, em.lang.gameModeError.replace("{GM}", Configuration.getGameModesForError()));
                				return;
                			}
                		} else {
                			em.msg(p, em.lang.noPermission);
                			return;
                		}
                		return;
                	} else {
                		if (p.hasPermission("emeraldMarket.open.shop")) {
                			if (Configuration.getAllowedGameModes().contains(p.getGameMode()) || 
                					p.hasPermission("emeraldMarket.ignoreGM")) {
                				shop.openInventory(p);
                			} else {
                				em.msg(p, em.lang.gameModeError.replace("{GM}", Configuration.getGameModesForError()));
                				return;
                			}
                		} else {
                			em.msg(p, em.lang.noPermission);
                			return;
                		}
                	}
                }
            	// An emerald block that is not a registered shop is not cancelled and behaves
            	// normally.
            	return;
            }
            return;
    	}
	}
	
	/**
	 * Returns true if the block is a command sign.
	 * 
	 * @param b
	 * @return
	 */
	public static boolean isCommandSign(Block b) {
		// The type check runs before the scan, so a sign position only counts while a wall sign or
		// sign post is actually there.
		if (!(b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST)) {
			return false;
		}
		
		for (CommandSign block : commandSigns) {
			// Worlds are compared with ==, so a match needs the very same World instance, not just
			// an equal name.
			if (b.getWorld() == block.getWorld() && b.getY() == block.getY() && b.getX() == block.getX() && b.getZ() == block.getZ()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true if the block is an ATM block.
	 * 
	 * @param b
	 * @return
	 */
	public static boolean isAtmBlock(Block b) {
		// Same pattern as isCommandSign: a registered position only counts while the block there
		// is still a diamond block.
		if (b.getType() != Material.DIAMOND_BLOCK) {
			return false;
		}
		
		for (AtmBlock block : atmBlocks) {
			if (b.getWorld() == block.getWorld() && b.getY() == block.getY() && b.getX() == block.getX() && b.getZ() == block.getZ()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true if the block is a Shop Block.
	 * 
	 * @param b
	 * @return
	 */
	public static boolean isShopBlock(Block b) {
		if (b.getType() != Material.EMERALD_BLOCK) {
			return false;
		}
		
		for (ShopBlock block : shopBlocks) {
			if (b.getWorld() == block.getWorld() && b.getY() == block.getY() && b.getX() == block.getX() && b.getZ() == block.getZ()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns a shop block with the location. Returns null if this block isn't a shop block.
	 * 
	 * @param loc Location of the block.
	 * @return
	 */
	public static ShopBlock getShopBlockAt(Location loc) {
		// loc.getBlock() floors the coordinates to the block grid, so a location at 10.7, 64.2,
		// -3.5 is matched against block 10, 64, -4. Unlike isShopBlock, there is no type check
		// here; the entry is returned even if the block has changed.
		Block b = loc.getBlock();
		for (ShopBlock block : shopBlocks) {
			if (b.getWorld() == block.getWorld() && b.getY() == block.getY() && b.getX() == block.getX() && b.getZ() == block.getZ()) {
				return block;
			}
		}
		return null;
	}
	
	/**
	 * Returns an ATM block with the location. Returns null if this block isn't an ATM block.
	 * 
	 * @param loc Location of the block.
	 * @return
	 */
	public static AtmBlock getAtmBlockAt(Location loc) {
		Block b = loc.getBlock();
		for (AtmBlock block : atmBlocks) {
			if (b.getWorld() == block.getWorld() && b.getY() == block.getY() && b.getX() == block.getX() && b.getZ() == block.getZ()) {
				return block;
			}
		}
		return null;
	}
	
	/**
	 * Returns a command sign with the location. Returns null if this block isn't a command sign.
	 * 
	 * @param loc Location of the block.
	 * @return
	 */
	public static CommandSign getCommandSignAt(Location loc) {
		Block b = loc.getBlock();
		for (CommandSign block : commandSigns) {
			if (b.getWorld() == block.getWorld() && b.getY() == block.getY() && b.getX() == block.getX() && b.getZ() == block.getZ()) {
				return block;
			}
		}
		return null;
	}
	
//===Loading
	
	/**
	 * Loads all command signs.
	 */
	public static void loadCommandSigns() {
		List<CommandSign> blockList = new ArrayList<CommandSign>();
		File dir = new File("plugins/EmeraldMarket/commandSigns");
		File[] files = dir.listFiles();
		if (files != null) {
			for(File file : files) {
		        // Only files ending in .cmdsign are read. Files that fail to parse give null and
		        // are left out of the list.
		        if (file.getName().endsWith(".cmdsign")) {
		        	CommandSign sign = loadCommandSign(file.getName());
		        	if (sign != null) {
		        		blockList.add(sign);
		        	}
		        }
			}
		}
		// The list is replaced only after every file has been read, so lookups see either the old
		// set or the complete new one.
		commandSigns = blockList;
	}
	
	/**
	 * Loads all shop blocks.
	 */
	public static void loadShopBlocks() {
		List<ShopBlock> blockList = new ArrayList<ShopBlock>();
		// Shop folders are named after the lowercased world name and are visited only for worlds
		// the server has loaded. Shops of unloaded worlds are not read.
		for (World world : em.getServer().getWorlds()) {
			File dir = new File("plugins/EmeraldMarket/shops/" + world.getName().toLowerCase());
			File[] files = dir.listFiles();
			if (files != null) {
				for(File file : files) {
					if (file.getName().endsWith(".shop")) {
						ShopBlock shop = loadShop(world.getName(), file.getName());
						if (shop != null) {
							blockList.add(shop);
						}
					}
				}
			}
		}
		shopBlocks = blockList;
	}
	
	/**
	 * Loads all ATM blocks.
	 */
	public static void loadAtmBlocks() {
		List<AtmBlock> blockList = new ArrayList<AtmBlock>();
		String fileName = "AtmList.dat";
		
		// AtmList.dat holds, under each lowercased world name, a string list of "x,y,z" entries.
		ConfigAccessor cfg = new ConfigAccessor(em, fileName);
		
		for (World world : em.getServer().getWorlds()) {
			if (cfg.getConfig().get(world.getName().toLowerCase()) == null) {
				continue;
			}
			for (String name : cfg.getConfig().getStringList(world.getName().toLowerCase())) {
				// Repeated coordinates within one world are skipped, so the first entry wins and
				// an ATM is never registered twice.
				if (!isDuplication(name, world, blockList)) {
					AtmBlock atm = loadAtmBlock(name, world);
					if (atm != null) {
						blockList.add(atm);
					}
				}
			}
		}
		
		atmBlocks = blockList;
	}
	
	/**
	 * Returns true if the atm block is a double.
	 */
	private static boolean isDuplication(String name, World world, List<AtmBlock> blocks) {
		// Parses name again for each ATM in the same world. An unparsable name gives false, and
		// loadAtmBlock later rejects it anyway. For example, "5,64,-2" against an ATM at 5, 64, -2
		// in the same world gives true; an empty list gives false.
		for (AtmBlock block : blocks) {
			if (block.getWorld() == world) {
				String[] splitted = name.split(",");
				int x = 0, y = 0, z = 0;
				try {
					x = Integer.parseInt(splitted[0]);
					y = Integer.parseInt(splitted[1]);
					z = Integer.parseInt(splitted[2]);
				} catch (Exception e) {
					return false;
				}
				if (y == block.getY() && x == block.getX() && z == block.getZ()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Puts all blocks on their positions.
	 */
	public static void placeBlocks() {
		// Rebuilds the world from the registries. Entries whose world is null, such as a world
		// that was not found at load time, are skipped.
		for (ShopBlock shop : shopBlocks) {
			World world = shop.getWorld();
			if (world == null) {continue;}
			Location loc = new Location(world, shop.getX(), shop.getY(), shop.getZ());
			if (world.getBlockAt(loc).getType() != Material.EMERALD_BLOCK) {
				world.getBlockAt(loc).setType(Material.EMERALD_BLOCK);
			}
		} 
		
		for (AtmBlock atm : atmBlocks) {
			World world = atm.getWorld();
			if (world == null) {continue;}
			Location loc = new Location(world, atm.getX(), atm.getY(), atm.getZ());
			if (world.getBlockAt(loc).getType() != Material.DIAMOND_BLOCK) {
				world.getBlockAt(loc).setType(Material.DIAMOND_BLOCK);
			}
		} 
		
		for (CommandSign commandSign : commandSigns) {
			World world = commandSign.getWorld();
			if (world == null) {continue;}
			Location loc = new Location(world, commandSign.getX(), commandSign.getY(), commandSign.getZ());
			Block block = world.getBlockAt(loc);
			if (block.getType() != commandSign.getMaterial()) {
				block.setType(commandSign.getMaterial());
				Sign sign = (Sign) block.getState();
				org.bukkit.material.Sign signdata = (org.bukkit.material.Sign) sign.getData();
				signdata.setFacingDirection(commandSign.getFace());
				sign.setData(signdata);
				sign.setLine(0, "§a[E§2M]");
				sign.update();
			} else {
				Sign sign = (Sign) block.getState();
				if (!sign.getLine(0).equals("§a[E§2M]")) {
					sign.setLine(0, "§a[E§2M]");
					sign.update();
				}
			}
			
		} 
	}
	
	/**
	 * Loads a Command Sign.
	 * 
	 * @param file Filename.
	 * @return
	 */
	public static CommandSign loadCommandSign(String file) {
		// The file name carries the location as "world,x,y,z.cmdsign". For example,
		// "spawn,10,64,-3.cmdsign" gives world "spawn" and x=10, y=64, z=-3. The config supplies
		// face, type, command, price and material.
		ConfigAccessor cfg = new ConfigAccessor(em, "commandSigns/" + file);
		file = file.replace(".cmdsign", "");
		String[] splitted = file.split(",");
		World world;
		int x = 0, y = 0, z = 0; 
		BlockFace face;
		CommandSignType type;
		String cmd;
		int price;
		Material material;
		try {
			// getWorld returns null for an unknown world without throwing, so such a sign still
			// loads with a null world and is skipped by placeBlocks.
			world = em.getServer().getWorld(splitted[0]);
			x = Integer.parseInt(splitted[1]);
			y = Integer.parseInt(splitted[2]);
			z = Integer.parseInt(splitted[3]);
			// valueOf throws on a missing or unknown name for face, type or material, and the
			// catch then drops the whole sign. A missing "emeralds" value reads as 0 rather than
			// failing.
			face = BlockFace.valueOf(cfg.getConfig().getString("face"));
			type = CommandSignType.valueOf(cfg.getConfig().getString("type"));
			cmd = cfg.getConfig().getString("command");
			price = cfg.getConfig().getInt("emeralds");
			material = Material.valueOf(cfg.getConfig().getString("material"));
		} catch (Exception e) {
			System.out.println("[EmeraldMarket] Failed loading of commandSigns/" + file + ". Please check the file.");
			return null;
		}
		
		Location loc = new Location(world, x, y, z);
		CommandSign block = new CommandSign(loc, material, face, type, cmd, price, em);
		return block;
	}
	
	/**
	 * Loads a ATM Block.
	 * 
	 * @param name Coordinates as "x,y,z".
	 * @param world World of the block.
	 * @return
	 */
	public static AtmBlock loadAtmBlock(String name, World world) {
		// For example, "12,70,-8" gives x=12, y=70, z=-8. Fewer than three parts or a non-number
		// makes the parse fail, so null is returned; parts beyond the third are ignored.
		String[] splitted = name.split(",");
		int x = 0, y = 0, z = 0; 
		try {
			x = Integer.parseInt(splitted[0]);
			y = Integer.parseInt(splitted[1]);
			z = Integer.parseInt(splitted[2]);
		} catch (Exception e) {
			return null;
		}
		
		Location loc = new Location(world, x, y, z);
		AtmBlock block = new AtmBlock(loc, em);
		return block;
	}
	
	/**
	 * Loads a Shop Block.
	 * 
	 * @param worldName World name.
	 * @param file Filename.
	 * @return
	 */
	public static ShopBlock loadShop(String worldName, String file) {
		// The shop file name is "x,y,z.shop" inside the world's folder. The world comes from
		// worldName, not from the file name.
		ConfigAccessor cfg = new ConfigAccessor(em, "shops/" + worldName.toLowerCase() + "/" + file);
		file = file.replace(".shop", "");
		String[] splitted = file.split(",");
		World world = null;
		int x = 0, y = 0, z = 0; 
		try {
			// A world that is not found gives null here rather than an exception, so the shop is
			// still built with a null world.
			world = em.getServer().getWorld(worldName);
			x = Integer.parseInt(splitted[0]);
			y = Integer.parseInt(splitted[1]);
			z = Integer.parseInt(splitted[2]);
		} catch (Exception e) {
			return null;
		}
		
		// A missing owner stays null, and a missing private flag reads as false.
		String owner = cfg.getConfig().getString("owner");
		boolean isPrivate = cfg.getConfig().getBoolean("private");
		List<EmeraldMarketItem> items = new ArrayList<EmeraldMarketItem>();
		if (cfg.getConfig().get("items") != null) {
			// Reads at most 36 slots, item0 to item35, and skips absent ones. Gaps therefore close
			// up: if only item0 and item2 exist, the result has two items, at positions 0 and 1.
			for (int i=0; i<36; i++) {
				if (cfg.getConfig().getString("items.item" + i) != null) {
					try {
						MemorySection section = (MemorySection) cfg.getConfig().get("items.item" + i);
						Map<String, Object> itemMap = new HashMap<String, Object>();
						// The section's direct keys are copied into a plain map because
						// ItemStack.deserialize takes a Map. buy, sell and stock are stored in the
						// same section alongside the item data.
						for (String key : section.getKeys(false)) {
							itemMap.put(key, section.get(key));
						}
						
						// A missing or non-integer buy, sell or stock fails the cast. The catch
						// logs it and skips only this slot; the rest of the shop still loads.
						int buy = (Integer) itemMap.get("buy");
						int sell = (Integer) itemMap.get("sell");
						int stock = (Integer) itemMap.get("stock");
						
						items.add(new EmeraldMarketItem(ItemStack.deserialize(itemMap), buy, sell, stock));
					} catch (Exception e) {
						System.out.println("[EmeraldMarket] Error while loading shop!");
						System.out.println("File location: shops/" + worldName.toLowerCase() + "/" + file + ".shop");
						System.out.println("Error location: " + cfg.getConfig().get("items.item" + i).toString());
						e.printStackTrace();
					}
				}
			}
		}
		// A shop is returned even when it has no items or no owner.
		ShopBlock block = new ShopBlock(owner, isPrivate, items, new Location(world, x, y, z), em);
		return block;
	}
	
	/**
	 * Handles actions, if a block was destroyed.
	 * 
	 * @param event
	 */
	public static void onDestroyBlock(BlockBreakEvent event) {
		Player p = event.getPlayer();
		
		Block b = event.getBlock();
		
    	// Emerald or diamond blocks that are not registered return early and break normally.
    	if (b.getType() == Material.EMERALD_BLOCK) {
    		ShopBlock shop = getShopBlockAt(b.getLocation());
    		if (shop == null) {
    			return;
    		}
    		
    		// The break is cancelled first and re-enabled only on the permitted path, so every
    		// refusal leaves the block in place.
    		event.setCancelled(true);
    		
    		if (shop.isPrivate()) {
    			if (event.getPlayer().hasPermission("emeraldMarket.destroy.private")) {
    				// Ownership is a case-insensitive comparison of the stored owner name with the
    				// player name. The ".other" permission lets a player break shops owned by
    				// others.
    				if (shop.getOwner().equalsIgnoreCase(p.getName()) || 
    						p.hasPermission("emeraldMarket.destroy.private.other")) {
    					event.setCancelled(false);
    					// Set to zero so that removing a registered block drops no experience.
    					event.setExpToDrop(0);
    					shop.destroy();
    					em.msg(p, em.lang.destroyedShop);
    					return;
    				} else {
    					em.msg(p, em.lang.notOwnerShop);
    					return;
    				}
    			} else {
    				em.msg(p, em.lang.noPermission);
    				return;
    			}
    		} else {
    			if (event.getPlayer().hasPermission("emeraldMarket.destroy.shop")) {
    				if (shop.getOwner().equalsIgnoreCase(p.getName()) || 
    						p.hasPermission("emeraldMarket.destroy.shop.other")) {
    					event.setCancelled(false);
    					event.setExpToDrop(0);
    					shop.destroy();
    					em.msg(p, em.lang.destroyedShop);
    					return;
    				} else {
    					em.msg(p, em.lang.notOwnerShop);
    					return;
    				}
    			} else {
    				em.msg(p, em.lang.noPermission);
    				return;
    			}
    		}
        } else if (b.getType() == Material.DIAMOND_BLOCK) {
        	AtmBlock atm = getAtmBlockAt(b.getLocation());
        	
    		if (atm == null) {
    			return;
    		}
    		
    		event.setCancelled(true);
    		
    		// ATMs have no owner; the destroy permission alone decides.
    		if (p.hasPermission("emeraldMarket.destroy.atm")) {
    			event.setCancelled(false);
    			event.setExpToDrop(0);
    			atm.destroy();
    			em.msg(p, em.lang.destroyedBank);
    			return;
    		} else {
    			em.msg(p, em.lang.noPermission);
    			return;
    		}
    	} else if (isCommandSign(b)) {
    		CommandSign commandSign = getCommandSignAt(b.getLocation());
    		if (commandSign == null) {
    			return;
    		}
    		
    		event.setCancelled(true);
    		
    		if (p.hasPermission("emeraldMarket.destroy.sign")) {
    			event.setCancelled(false);
    			event.setExpToDrop(0);
    			commandSign.destroy();
    			em.msg(p, em.lang.destroyedCommandSign);
    			return;
    		} else {
    			em.msg(p, em.lang.noPermission);
    			return;
    		}
    	}
	}
	
	/**
	 * Returns true if a action was detected, else false.
	 * 
	 * @param event
	 * @return
	 */
	private static boolean checkAction(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        if ((!action.containsKey(p))) {
        	return false;
        }
        // The click is cancelled as soon as an action is pending, whatever the outcome below.
        event.setCancelled(true);
        // Only the first key of the inner map is read, so each player's map is expected to hold
        // exactly one entry.
        int act = action.get(p).keySet().iterator().next();
        Object obj = action.get(p).get(act);
        // The action is removed before it is checked, so a click on the wrong block still uses it
        // up and the player must request it again.
        action.remove(p);
        switch (act) {
        case 0: {
        	if (event.getClickedBlock().getType() != Material.EMERALD_BLOCK) {
        		em.msg(p, em.lang.noEmeraldBlock);
        		return true;
        	}
        	if (isShopBlock(event.getClickedBlock())) {
        		em.msg(p, em.lang.isShop);
        		return true;
        	}
    		// The payload is the Boolean private flag. The shop is created with the clicking
    		// player as owner.
    		boolean priv = (Boolean) obj;
        	new ShopBlock(p.getName(), priv, event.getClickedBlock().getLocation(), em);
        	if (priv) {
        		em.msg(p, em.lang.createdShopPrivate);
        		return true;
        	} else {
        		em.msg(p, em.lang.createdShop);
        		return true;
        	}
        } case 1: {
        	if (!isShopBlock(event.getClickedBlock())) {
        		em.msg(p, em.lang.noEmeraldBlock);
        		return true;
        	}
        	EmeraldMarketPlayer emp = new EmeraldMarketPlayer(p.getName(), false, em);
        	// The balance check runs before the ownership check. Emeralds are taken only once
        	// addItem succeeds. For example, a price of 5 with a balance of 3 stops here and takes
        	// nothing.
        	if (emp.getBalance() < Configuration.getPriceForAdd()) {
        		em.msg(p, em.lang.notEnoughEmeralds);
        		return true;
        	}
        	
        	EmeraldMarketItem eItem = (EmeraldMarketItem) obj;
        	
        	ShopBlock shop = getShopBlockAt(event.getClickedBlock().getLocation());
        	if (shop.getOwner().equalsIgnoreCase(p.getName()) || 
        			p.hasPermission("emeraldMarket.add.other")) {
        		if (shop.addItem(eItem)) {
        			emp.takeEmeralds(Configuration.getPriceForAdd());
        			em.msg(p, em.lang.addedItem1);
        			if (shop.isPrivate()) {
        				em.msg(p, em.lang.addedItem2);
        			}
        			return true;
        		} else {
        			em.msg(p, em.lang.isFullShop);
        			return true;
        		}
        	} else {
        		em.msg(p, em.lang.notOwnerShop);
        		return true;
        	}
        } case 2: {
        	if (!isShopBlock(event.getClickedBlock())) {
        		em.msg(p, em.lang.noEmeraldBlock);
        		return true;
        	}
        	ShopBlock shop = getShopBlockAt(event.getClickedBlock().getLocation());
        	if (shop.getOwner().equalsIgnoreCase(p.getName()) || 
        			p.hasPermission("emeraldMarket.add.other")) {
        		// The payload is the slot number. A false result from removeItem is reported as an
        		// empty slot.
        		if (shop.removeItem((Integer) obj)) {
        			em.msg(p, em.lang.removedItemShop);
        			return true;
        		} else {
        			em.msg(p, em.lang.noItemInSlot);
        			return true;
        		}
        	} else {
        		em.msg(p, em.lang.notOwnerShop);
        		return true;
        	}
        } case 3: {
        	if (!isShopBlock(event.getClickedBlock())) {
        		em.msg(p, em.lang.noEmeraldBlock);
        		return true;
        	}
        	// This code path checks neither ownership nor any permission before changing the
        	// owner.
        	ShopBlock shop = getShopBlockAt(event.getClickedBlock().getLocation());
        	String owner = (String) obj;
        	shop.setOwner(owner);
        	em.msg(p, em.lang.setOwner.replace("{PLAYER2}", owner));
        	return true;
        } case 4: {
        	action.remove(p);
        	
        	if (event.getClickedBlock().getType() != Material.DIAMOND_BLOCK) {
        		em.msg(p, em.lang.noDiamondBlock);
        		return true;
        	}
        	if (isAtmBlock(event.getClickedBlock())) {
        		em.msg(p, em.lang.isATM);
        		return true;
        	}
        	// Reached only for an unregistered diamond block.
        	new AtmBlock(event.getClickedBlock().getLocation(), em);
        	em.msg(p, em.lang.createdATM);
        	return true;
        } case 5: {
        	if (!isShopBlock(event.getClickedBlock())) {
        		em.msg(p, em.lang.noEmeraldBlock);
        		return true;
        	}
        	ShopBlock shop = getShopBlockAt(event.getClickedBlock().getLocation());
        	
        	// Copying stores the shop's item list as a new pending action with code 6, so the
        	// player's next right-click pastes it.
        	Map<Integer, Object> map = new HashMap<Integer, Object>();
        	map.put(6, shop.getItems());
        	action.put(p, map);
        	
        	em.msg(p, em.lang.copied);
        	return true;
        } case 6: {
        	// The copied items were stored as this action's value
        	List<EmeraldMarketItem> items = (List<EmeraldMarketItem>) obj;
        	action.remove(p);
        	
        	if (!isShopBlock(event.getClickedBlock())) {
        		em.msg(p, em.lang.noEmeraldBlock);
        		return true;
        	}
        	ShopBlock shop = getShopBlockAt(event.getClickedBlock().getLocation());
        	List<EmeraldMarketItem> copies = new ArrayList<EmeraldMarketItem>();
        	// Each item is cloned, so the source and target shops do not share item objects after
        	// pasting.
        	for (EmeraldMarketItem item : items) {
        		copies.add(item.clone());
        	}
        	shop.setItems(copies);
        	em.msg(p, em.lang.pasted);
        	return true;
        } case 7: {
        	action.remove(p);
        	if (event.getClickedBlock().getType() != Material.WALL_SIGN && event.getClickedBlock().getType() != Material.SIGN_POST) {
        		em.msg(p, em.lang.noCommandSign);
        		return true;
        	}
        	if (isCommandSign(event.getClickedBlock())) {
        		em.msg(p, em.lang.isCommandSign);
        		return true;
        	}
        	
        	// The facing is read before the header is written, and the clicked block's type is
        	// recorded as the sign's material. Later, placeBlocks uses both to restore the same
        	// kind of sign.
        	Sign sign = (Sign) event.getClickedBlock().getState();
        	org.bukkit.material.Sign signdata = (org.bukkit.material.Sign) sign.getData();
        	BlockFace face = signdata.getFacing();
        	
        	// The payload map must hold "type" as a CommandSignType, "command" as a String and
        	// "emeralds" as an Integer; the casts below depend on this.
        	Map<String, Object> info = (Map<String, Object>) obj;
        	
        	sign.setLine(0, "§a[E§2M]");
        	sign.update();
        	
        	new CommandSign(event.getClickedBlock().getLocation(), event.getClickedBlock().getType(), face, (CommandSignType) info.get("type"), (String) info.get("command"), (Integer) info.get("emeralds"), em);
        	em.msg(p, em.lang.createdCommandSign);
        	return true;
        } case 8: {
        	action.remove(p);
        	
        	if (!isShopBlock(event.getClickedBlock())) {
        		em.msg(p, em.lang.noEmeraldBlock);
        		return true;
        	}
        	
        	// The payload map holds the item under key 1 and the slot under key 2.
        	Map<Integer, Object> infoMap = (Map<Integer, Object>) obj;
        	EmeraldMarketItem eItem = (EmeraldMarketItem) infoMap.get(1);
        	int slot = (Integer) infoMap.get(2);
        	
        	ShopBlock shop = getShopBlockAt(event.getClickedBlock().getLocation());
        	if (shop.getOwner().equalsIgnoreCase(p.getName()) || 
        			p.hasPermission("emeraldMarket.add.other")) {
        		if (shop.setItem(slot, eItem)) {
        			em.msg(p, em.lang.setItem.replace("{SLOT}", slot+""));
        			return true;
        		} else {
        			// The error message shows the valid range from the current item count: 0 gives
        			// "-", 1 gives "1", and 5 gives "1 - 5".
        			int size = shop.getItems().size();
        			String slots;
        			if (size == 0) {
        				slots = "-";
        			} else if (size == 1) {
        				slots = "1";
        			} else {
        				slots = "1 - " + size;
        			}
        			em.msg(p, em.lang.unknownSlot.replace("{SLOTS}", slots));
        			return true;
        		}
        	} else {
        		em.msg(p, em.lang.notOwnerShop);
        		return true;
        	}
        }
        // An unknown code still consumes the action and cancels the click.
        default: return true;
        }
	}
	
	/**
	 * Clears all loaded blocks and pending actions.
	 */
	public static void clean() {
		// Empties the lists in place rather than replacing them, so references held by callers are
		// emptied too. Clearing the action map drops every pending action.
		shopBlocks.clear();
		atmBlocks.clear();
		commandSigns.clear();
		action.clear();
	}

}
