/*
 * Runs the plugin's lifecycle and its "em" command. On enable it builds the configuration,
 * language, block, scoreboard and logging managers in a fixed order, then loads and places the
 * saved ATM, shop and command-sign blocks. It may also prepare a MySQL table, and it registers
 * usage graphs. onCommand parses arguments and checks permissions, then either changes emerald
 * balances at once through EmeraldMarketPlayer or stores a pending action for the player in
 * BlockManager.action. Subcommands that any sender may run are tried first and player-only ones
 * after; anything unmatched ends in a version and help message for players or a false result for
 * other senders.
 */
package ch.dragon252525.emeraldMarket;

import ch.dragon252525.emeraldMarket.classes.AtmBlock;
import ch.dragon252525.emeraldMarket.classes.CommandSign;
import ch.dragon252525.emeraldMarket.classes.CommandSignType;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketItem;
import ch.dragon252525.emeraldMarket.classes.EmeraldMarketPlayer;
import ch.dragon252525.emeraldMarket.classes.ShopBlock;
import ch.dragon252525.emeraldMarket.classes.Tools;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin main class and a Listener type, but the listener registered in onEnable
 * is a separate EventListener instance, not this object.
 */
public class EmeraldMarket extends JavaPlugin implements Listener{
	
	// variables
	public Language lang;
	protected BuyAndSell buyAndSell;
	/**
	 * Empty until the language is first loaded; each of Language's lang_ methods rebuilds it from
	 * the two prefix parts, so reload and setlang change it too.
	 */
	protected String prefix = "";
	/**
	 * The table setup in onEnable runs only when this is non-null, and a SQLException there sets
	 * it back to null so later code sees no database.
	 */
	protected MySQL mysql;
	
	/**
	 * Send a message to a player
	 * 
	 * @param p player
	 * @param s message
	 */
	public void msg(Player p, String s)
	{
		// Always prepends the prefix with its colors; unlike the CommandSender overload it never
		// strips them.
		p.sendMessage(prefix + s);
	}
	
	/**
	 * Send a message to the sender
	 * 
	 * @param sender sender
	 * @param s message
	 */
	public void msg(CommandSender sender, String s)
	{
		// Players see the colored prefix; any other sender, such as the console, gets the same
		// text with color codes removed by ChatColor.stripColor.
		if(sender instanceof Player)
		{
			sender.sendMessage(prefix + s);
		}
		else
		{
			sender.sendMessage(ChatColor.stripColor(prefix + s));
		}
	}
	
	// bukkit events
	@Override
	public void onDisable() {
		
		// disable scoreboard
		ScoreboardManager.onDisable();
		
		// close shop blocks
		List<ShopBlock> shops = new ArrayList<ShopBlock>(BlockManager.shopBlocks);
		// Iterates over a copy of BlockManager.shopBlocks, so any change closeAllViews makes to
		// the shared list cannot disturb this loop; the ATM loop below does the same.
		for(ShopBlock shop : shops)
		{
			shop.closeAllViews();
		}
		
		// close atm blocks
		List<AtmBlock> atms = new ArrayList<AtmBlock>(BlockManager.atmBlocks);
		for(AtmBlock atm : atms)
		{
			atm.closeAllViews();
		}
		
		// disable
		System.out.println("[EmeraldMarket] disabled.");
	}
	
	/**
	 * Order matters here. Configuration must exist before getLang reads Configuration.cfg, and the
	 * Language object must be constructed before getLang fills it. The block lists must be loaded
	 * before placeBlocks runs and before the graphs count them.
	 */
	@Override
	public void onEnable() {
		// configuration
		new Configuration(this);
		
		// language
		lang = new Language(this);
		// Fills the freshly created Language with the texts named by the config's language entry;
		// getLang falls back to English when that entry is missing or unknown.
		getLang();
		
		// load blocks
		new BlockManager(this);
		
		// create other managers
		new ScoreboardManager(this);
		new Logger(this);
		
		// register events
		getServer().getPluginManager().registerEvents(new EventListener(this), this);
		
		// tools
		new Tools(this);
		
		// load the ATM and shopblocks
		BlockManager.loadAtmBlocks();
		// Shops, ATMs and command signs are only read into BlockManager here; placeBlocks
		// afterwards puts them into the world.
		BlockManager.loadShopBlocks();
		BlockManager.loadCommandSigns();
		
		// place loaded blocks
		BlockManager.placeBlocks();
		
		// starts BuyAndSell class
		buyAndSell = new BuyAndSell(this);
		
		// enabled
		System.out.println("[EmeraldMarket] enabled.");
		
		// prefix
		prefix = ChatColor.GREEN + "[" + lang.prefix_part1 + ChatColor.DARK_GREEN + lang.prefix_part2 + "] " + ChatColor.AQUA;
		
		// mysql
		if(mysql != null){
			// create table
			mysql.open();
			// The IF NOT EXISTS clause lets repeated enables pass when the table is already there;
			// on a SQLException the connection is closed, the field cleared and the stack trace
			// printed.
			try{
				mysql.query("CREATE TABLE IF NOT EXISTS `emeraldmarket`(`id` varchar(256) NOT NULL, `amount` int(11) NOT NULL, `price` int(11) NOT NULL, `salevalue` int(11) NOT NULL, PRIMARY KEY (`id`)) ENGINE=InnoDB DEFAULT CHARSET=latin1;");
			}catch(SQLException e){
				mysql.close();
				mysql = null;
				System.out.println("[EmeraldMarket] Error while creating mysql table!");
				e.printStackTrace();
			}
			// After the table step succeeded, the connection is closed here.
			if(mysql != null)
			{
				mysql.close();
			}
		}
		
		// start mcstats.org
        try {
        	// create instance
            Metrics metrics = new Metrics(this);

            // graphs
            blockGraph(metrics.createGraph("EmeraldMarketBlocks"));
            // Each graph reads its data when it is built: block counts from the loaded
            // BlockManager lists, the language from the already loaded Language and the start
            // credit from Configuration. An IOException while creating or starting the metrics
            // only logs a message, so enabling still completes.
            langGraph(metrics.createGraph("Language"));
            startBalanceGraph(metrics.createGraph("StartBalance"));

            // start
            metrics.start();
        } catch (IOException e) {
            // Failed to submit the stats :-(
        	System.out.println("[EmeraldMarket] Unable to connect to mcstats.org!");
        }
	}
	
	/**
	 * Handles only the em command. The first block serves subcommands open to any sender; if none
	 * matched, players drop into the second block, while other senders reach the final return
	 * false. Matched branches answer the sender themselves and return true, apart from the
	 * insufficient-balance refusals in take and set.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("em"))
		{
			// sub commands
			if(args.length >= 1)
			{
				// give
				if(args[0].equalsIgnoreCase("give"))
				{
					// give needs at least three arguments: the word give, the amount and the
					// player name. The target must have a player file but need not be online.
					if(sender.hasPermission("emeraldMarket.give"))
					{
						// help message if no params
						if(args.length > 2)
						{
							
							// emeralds
							int emeralds = 0;
							try
							{
								// Any non-integer amount, such as "abc" or "2.5", ends in the
								// onlyNumbers message, while zero and negatives get
								// numberNotAllowed; for "/em give 50 <name>" the amount is 50.
								emeralds = Integer.parseInt(args[1]);
								if(emeralds <= 0)
								{
									msg(sender, lang.numberNotAllowed);
									return true;
								}
							}
							catch(Exception e)
							{
								msg(sender, lang.onlyNumbers);
								return true;
							}
							
							// check if player exists and has an EMP file
							if(Tools.doesPlayerFileExist(args[2]))
							{
								// get the receiver
								EmeraldMarketPlayer emp = new EmeraldMarketPlayer(args[2], false, this);
								
								// add emeralds
								emp.addEmeralds(emeralds);
								
								// inform the players
								// The online lookup only decides whether the receiver is told too
								// and which spelling of the name the sender sees; when the
								// receiver is offline, the typed name is echoed back.
								Player p2 = getServer().getPlayer(args[2]);
								if(p2 != null)
								{
									msg(p2, lang.given2.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + sender.getName() + ChatColor.AQUA));
									msg(sender, lang.given1.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + p2.getName() + ChatColor.AQUA));
								}
								else
								{
									msg(sender, lang.given1.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + args[2] + ChatColor.AQUA));
								}
								
								// log
								Logger.writeln(sender.getName() + " gave " + emeralds + " emeralds to " + emp.getPlayerName() + ".");
								return true;
							}
							msg(sender, lang.playerNotFound.replace("{PLAYER}", ChatColor.YELLOW + args[2] + ChatColor.AQUA));
							return true;
						}
						// Reached when the permission is held but fewer than three arguments were
						// given.
						msg(sender, "/em give <emeralds> <player>");
					}
					else
					{
						msg(sender, lang.noPermission);
					}
					return true;
				}
				
				// take
				if(args[0].equalsIgnoreCase("take"))
				{
					// take is guarded by the same emeraldMarket.give permission as give, and
					// showHelp lists both lines under that one permission.
					if(sender.hasPermission("emeraldMarket.give"))
					{
						// help message if no params
						if(args.length > 2)
						{
							
							// emeralds
							int emeralds = 0;
							try
							{
								emeralds = Integer.parseInt(args[1]);
								if(emeralds <= 0)
								{
									msg(sender, lang.numberNotAllowed);
									return true;
								}
							}
							catch(Exception e)
							{
								msg(sender, lang.onlyNumbers);
								return true;
							}
							
							// check if player exists and has an EMP file
							if(Tools.doesPlayerFileExist(args[2]))
							{
								// get the player to take from
								EmeraldMarketPlayer emp = new EmeraldMarketPlayer(args[2], false, this);
								
								// check
								if(emeralds > emp.getBalance())
								{
									msg(sender, lang.notEnoughEmeraldsOnBank2.replace("{PLAYER2}", ChatColor.YELLOW + args[2] + ChatColor.AQUA));
									// The amount may not exceed the stored balance, so "/em take
									// 40 <name>" against a balance of 30 is refused and nothing
									// changes. This path returns false, which Bukkit treats as a
									// usage error, unlike the other refusals here.
									return false;
								}
								
								// take emeralds
								emp.takeEmeralds(emeralds);
								
								// inform the players
								Player p2 = getServer().getPlayer(args[2]);
								if(p2 != null)
								{
									msg(p2, lang.taken2.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + sender.getName() + ChatColor.AQUA));
									msg(sender, lang.taken1.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + p2.getName() + ChatColor.AQUA));
								}
								else
								{
									msg(sender, lang.taken1.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + args[2] + ChatColor.AQUA));
								}
								
								// log
								Logger.writeln(sender.getName() + " took " + emeralds + " emeralds from " + emp.getPlayerName() + ".");
								return true;
							}
							msg(sender, lang.playerNotFound.replace("{PLAYER}", ChatColor.YELLOW + args[2] + ChatColor.AQUA));
							return true;
						}
						msg(sender, "/em take <emeralds> <player>");
					}
					else
					{
						msg(sender, lang.noPermission);
					}
					return true;
				}
				
				// reload
				if(args[0].equalsIgnoreCase("reload"))
				{
					// reload first runs the same shutdown steps as onDisable, then clears
					// BlockManager and repeats the enable-time loading. The existing Language
					// object is refilled rather than recreated.
					if(sender.hasPermission("emeraldMarket.reload"))
					{
						// disable scoreboard
						ScoreboardManager.onDisable();
						
						// close shop blocks
						List<ShopBlock> shops = new ArrayList<ShopBlock>(BlockManager.shopBlocks);
						for(ShopBlock shop : shops)
						{
							shop.closeAllViews();
						}
						
						// close atm blocks
						List<AtmBlock> atms = new ArrayList<AtmBlock>(BlockManager.atmBlocks);
						for(AtmBlock atm : atms)
						{
							atm.closeAllViews();
						}
						
						// cleanup
						BlockManager.clean();
						
						// config
						new Configuration(this);
						// The new Configuration must exist before getLang reads its language entry
						// and before the block loaders run.
						getLang();
						BlockManager.loadShopBlocks();
						BlockManager.loadAtmBlocks();
						BlockManager.loadCommandSigns();
						
						// place
						BlockManager.placeBlocks();
						
						// restart
						new ScoreboardManager(this);

						// return
						msg(sender, "EmeraldMarket reloaded.");
						return true;
					}
					msg(sender, lang.noPermission);
					return true;
				}
				
				// list
				if(args[0].equalsIgnoreCase("list"))
				{
					// Without a second argument, or with an unknown one, the branch falls through
					// to the usage line below.
					if(args.length >= 2)
					{
						// atm
						if(args[1].equalsIgnoreCase("atm"))
						{
							
							
							// permission check
							if(!sender.hasPermission("emeraldMarket.list.atm"))
							{
								msg(sender, lang.noPermission);
								return true;
							}
							
							// list
							List<AtmBlock> atms = BlockManager.getAtmBlocks();
							// Numbering starts at 1 and follows the order BlockManager returns.
							// Coordinates are sent straight through sendMessage, without the
							// prefix.
							int i = 1;
							for(AtmBlock atm : atms) {
								sender.sendMessage(ChatColor.AQUA + String.valueOf(i) + ") " + ChatColor.GREEN + atm.getWorld().getName() + " " + atm.getX() + " "+ atm.getY() + " " + atm.getZ());
								i++;
							}
							
							return true;
						}
						
						// commandsign
						if(args[1].equalsIgnoreCase("sign"))
						{
							// permission check
							if(!sender.hasPermission("emeraldMarket.list.sign"))
							{
								msg(sender, lang.noPermission);
								return true;
							}
							
							// list
							List<CommandSign> commandSigns = BlockManager.getCommandSigns();
							int i = 1;
							for(CommandSign commandSign : commandSigns) {
								sender.sendMessage(ChatColor.AQUA + String.valueOf(i) + ") " + ChatColor.GREEN + commandSign.getWorld().getName() + " " + commandSign.getX() + " "+ commandSign.getY() + " " + commandSign.getZ());
								i++;
							}
							return true;
						}
						
						// shop
						if(args[1].equalsIgnoreCase("shop"))
						{
							// permission check
							if(!sender.hasPermission("emeraldMarket.list.shop"))
							{
								msg(sender, lang.noPermission);
								return true;
							}
							
							// The shop and private listings need an owner name as third argument;
							// with exactly two arguments only the usage line is sent.
							if(args.length == 2)
							{
								msg(sender, "/em list shop <owner>");
								return true;
							}
							
							List<ShopBlock> shops = BlockManager.getShopBlocks();
							int i = 1;
							for(ShopBlock shop : shops)
							{
								// Owner names match case-insensitively and only public shops
								// count. i rises only on a match, so the numbers stay consecutive:
								// if the first and third shops belong to the owner, they are
								// listed as 1 and 2.
								if(shop.getOwner().equalsIgnoreCase(args[2]) && !shop.isPrivate())
								{
									sender.sendMessage(ChatColor.AQUA + String.valueOf(i) + ") " + ChatColor.GREEN + shop.getWorld().getName() + " " + shop.getX() + " "+ shop.getY() + " " + shop.getZ());
									i++;
								}
							}
							
							return true;
						}
						
						// private
						if(args[1].equalsIgnoreCase("private"))
						{
							// permission check
							if(!sender.hasPermission("emeraldMarket.list.private"))
							{
								msg(sender, lang.noPermission);
								return true;
							}
							
							if(args.length == 2)
							{
								msg(sender, "/em list private <owner>");
								return true;
							}
							
							List<ShopBlock> shops = BlockManager.getShopBlocks();
							int i = 1;
							for(ShopBlock shop : shops)
							{
								if(shop.getOwner().equalsIgnoreCase(args[2]) && shop.isPrivate())
								{
									sender.sendMessage(ChatColor.AQUA + String.valueOf(i) + ") " + ChatColor.GREEN + shop.getWorld().getName() + " " + shop.getX() + " "+ shop.getY() + " " + shop.getZ());
									i++;
								}
							}
							
							return true;
						}
					}
					
					msg(sender, "/em list <atm|shop|private|sign>");
					
					return true;
				}
				
				// lang
				if(args[0].equalsIgnoreCase("setlang") && sender.hasPermission("emeraldMarket.lang"))
				{
					// Language codes compare case-insensitively but are saved exactly as typed. If
					// the sender lacks emeraldMarket.lang, the condition above is false and the
					// command continues past the remaining subcommands to the player-only section
					// or the final false.
					if(args.length >= 2)
					{
						if(args[1].equalsIgnoreCase("EN") || args[1].equalsIgnoreCase("DE") || args[1].equalsIgnoreCase("RU") || args[1].equalsIgnoreCase("custom"))
						{
							// The choice is saved to the config before reloading, because getLang
							// reads the value back from Configuration.cfg.
							Configuration.cfg.getConfig().set("language", args[1]);
							Configuration.cfg.saveConfig();
							
							// The scoreboard is stopped before getLang and recreated after it, so
							// the new ScoreboardManager starts once the language has changed.
							ScoreboardManager.onDisable();
							getLang();
							new ScoreboardManager(this);
							
							msg(sender, lang.langChanged);
							return true;
						}
					}
					msg(sender, "/em setlang <EN|DE|RU|custom>");
					return true;
				}
				
				// transferOther
				if(args[0].equalsIgnoreCase("transferother"))
				{
					// transferother moves emeralds between two named players. args[1] is the
					// amount, args[2] the giver and args[3] the receiver, so at least four
					// arguments are needed. Both must have player files, and the giver's file is
					// checked first.
					if(sender.hasPermission("emeraldMarket.transfer.other"))
					{
						// help message if no params
						if(args.length > 3)
						{
							
							// emeralds
							int emeralds = 0;
							try
							{
								emeralds = Integer.parseInt(args[1]);
								if(emeralds <= 0)
								{
									msg(sender, lang.numberNotAllowed);
									return true;
								}
							}
							catch(Exception e)
							{
								msg(sender, lang.onlyNumbers);
								return true;
							}
							
							// check if player exists and has an EMP file
							if(Tools.doesPlayerFileExist(args[2]))
							{
								// get EMP for player
								EmeraldMarketPlayer emp2 = new EmeraldMarketPlayer(args[3], false, this);
								
								// check if player exists and has an EMP file
								if(Tools.doesPlayerFileExist(args[3]))
								{
									// get the player to take from
									EmeraldMarketPlayer emp1 = new EmeraldMarketPlayer(args[2], false, this);
									
									// check
									if(emp1.getBalance() < emeralds)
									{
										// The giver's stored balance must cover the whole amount;
										// with 20 emeralds, a transfer of 25 is refused before
										// either account changes.
										msg(sender, lang.notEnoughEmeraldsPlayer.replace("{PLAYER}", args[2]));
										return true;
									}
									
									// take emeralds
									emp1.takeEmeralds(emeralds);
									// Takes from the giver before adding to the receiver; the
									// receiver object was built before its file check but is only
									// used once both checks passed.
									emp2.addEmeralds(emeralds);
									
									// inform the players
									Player p1 = getServer().getPlayer(args[2]);
									Player p2 = getServer().getPlayer(args[3]);
									
									// names
									String n1 = args[2];
									String n2 = args[3];
									
									// Online players are named with their server spelling and
									// offline ones as typed; n1 and n2 then fill the messages to
									// both players and to the sender.
									if(p1 != null)
									{n1 = p1.getName();}
									if(p2 != null)
									{n2 = p2.getName();}
									
									// announce to players
									if(p1 != null)
									{
										msg(p1, lang.transfered1.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + n2 + ChatColor.AQUA));
									}
									// After the two player notices, the sender's summary fills
									// {PLAYER} with the giver and {PLAYER2} with the receiver, and
									// it is sent without the prefix.
									if(p2 != null)
									{
										msg(p2, lang.transfered2.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + n1 + ChatColor.AQUA));
									}
									
									// announce to sender
									sender.sendMessage(lang.transfered3.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + n1 + ChatColor.AQUA).replace("{PLAYER2}", ChatColor.YELLOW + n2 + ChatColor.AQUA));
									
									// log
									Logger.writeln(sender.getName() + " transfered " + emeralds + " emeralds from " + emp1.getPlayerName() + " to " + emp2.getPlayerName() + ".");
									return true;
								}
								msg(sender, lang.playerNotFound.replace("{PLAYER}", ChatColor.YELLOW + args[3] + ChatColor.AQUA));
								return true;
							}
							msg(sender, lang.playerNotFound.replace("{PLAYER}", ChatColor.YELLOW + args[2] + ChatColor.AQUA));
							return true;
						}
						msg(sender, "/em transferother <emeralds> <from player> <to player>");
					}
					else
					{
						msg(sender, lang.noPermission);
					}
					return true;
				}
			}
		}
		
		// non console commands
		if(sender instanceof Player)
		{
			// Everything below needs a player, because it uses the item in hand, the player's own
			// balance, or a pending action keyed by the Player object.
			Player p = (Player) sender;
			
			
			// em command
			if(cmd.getName().equalsIgnoreCase("em"))
			{
				// command with param
				if(args.length >= 1)
				{
					// scoreboard
					if(args[0].equalsIgnoreCase("scoreboard"))
					{
						
						if(p.hasPermission("emeraldMarket.scoreboard"))
						{
							// The toggle works only while ScoreboardManager is enabled; otherwise
							// the opt-out list is left unchanged.
							if(ScoreboardManager.enabled)
							{
								String name = p.getName().toLowerCase();
								// Names are stored lower-case, so differing capitalisation counts
								// as one player; each call flips membership and then saves the
								// list.
								if(ScoreboardManager.playersWhoDontWantToSee.contains(name))
								{
									ScoreboardManager.playersWhoDontWantToSee.remove(name);
									msg(p, lang.scoreboardEnabled);
								}
								else
								{
									ScoreboardManager.playersWhoDontWantToSee.add(name);
									msg(p, lang.scoreboardDisabled);
								}
								ScoreboardManager.saveList();
							}
							else
							{
								msg(p, lang.scoreboardNotEnabled);
							}
						}
						else
						{
							msg(p, lang.noPermission);
						}
						return true;
					}
					
					// topten
					if(args[0].equalsIgnoreCase("topten"))
					{
						if(p.hasPermission("emeraldMarket.topten"))
						{
							// get balances from files
							Map<String, Integer> balances = new HashMap<String, Integer>();
							// Balances come straight from the player files on disk, so offline
							// players are ranked too. listFiles returns null when the folder is
							// missing, which leaves the map empty and prints only the header.
							File dir = new File("plugins/EmeraldMarket/players");
							File[] files = dir.listFiles();
							if(files != null){
								for(File file : files)
								{
									if(file.getName().endsWith(".player"))
									{
										ConfigAccessor cfg = new ConfigAccessor(this, "players/"+ file.getName());
										if(cfg.getConfig().get("balance") != null){
											// The key is the file name without its .player suffix;
											// files without a balance entry are left out of the
											// ranking.
											balances.put(file.getName().replace(".player", ""), cfg.getConfig().getInt("balance"));
										}
									}
								}
							}
							// sort result
							Map<String, Integer> sortedBalances = Tools.sortMap(balances, false);
							// list
							int i = 1;
							p.sendMessage(" ");
							p.sendMessage(ChatColor.GREEN+""+ChatColor.BOLD+lang.prefix_part1+ChatColor.DARK_GREEN+ChatColor.BOLD+lang.prefix_part2+ChatColor.BLUE+ChatColor.BOLD+" - TopTen");
							for(Map.Entry<String, Integer> entry : sortedBalances.entrySet())
							{
								// Stops after ten entries, because i counts from 1 and the loop
								// breaks before printing an eleventh; with fewer players, every
								// player is printed.
								if(i==11)
								{
									break;
								}
								p.sendMessage("§2"+i+". §a"+entry.getKey()+": §b"+entry.getValue()+"");
								i++;
							}
							p.sendMessage(" ");
						}
						else
						{
							msg(p, lang.noPermission);
						}
						return true;
					}
					
					// transfer
					if(args[0].equalsIgnoreCase("transfer"))
					{
						
						// transfer moves emeralds from the sender's own account to args[2], with
						// the same amount rules as give.
						if(p.hasPermission("emeraldMarket.transfer"))
						{
							// help message if no params
							if(args.length > 2)
							{
								
								// emeralds
								int emeralds = 0;
								try
								{
									emeralds = Integer.parseInt(args[1]);
									if(emeralds <= 0)
									{
										msg(p, lang.numberNotAllowed);
										return true;
									}
								}
								catch(Exception e)
								{
									msg(p, lang.onlyNumbers);
									return true;
								}
								
								// check if player exists and has an EMP file
								if(Tools.doesPlayerFileExist(args[2]))
								{
									// get EMP for sender
									EmeraldMarketPlayer emp1 = new EmeraldMarketPlayer(p.getName(), false, this);
									
									// get EMP for player
									EmeraldMarketPlayer emp2 = new EmeraldMarketPlayer(args[2], false, this);
									
									// check if sender has enough emeralds
									if(emp1.getBalance() < emeralds)
									{
										msg(p, lang.notEnoughEmeralds);
										return true;
									}
									
									// take emeralds from sender
									emp1.takeEmeralds(emeralds);
									
									// add emeralds to player
									emp2.addEmeralds(emeralds);
									
									// inform the players
									// As in give, the receiver is only told when online; the log
									// line records who sent the amount and to whom.
									Player p2 = getServer().getPlayer(args[2]);
									
									if(p2 != null)
									{
										msg(p2, lang.transfered2.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + p.getName() + ChatColor.AQUA));
										msg(p, lang.transfered1.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + p2.getName() + ChatColor.AQUA));
									}
									else
									{
										msg(p, lang.transfered1.replace("{EMERALDS}", ChatColor.YELLOW + "" + emeralds + ChatColor.AQUA).replace("{PLAYER}", ChatColor.YELLOW + args[2] + ChatColor.AQUA));
									}
									
									// log
									Logger.writeln(sender.getName() + " transfered " + emeralds + " to " + emp2.getPlayerName() + ".");
									return true;
								}
								msg(p, lang.playerNotFound.replace("{PLAYER}", ChatColor.YELLOW + args[2] + ChatColor.AQUA));
								return true;
							}
							msg(p, "/em transfer <emeralds> <player>");
						}
						else
						{
							msg(p, lang.noPermission);
						}
						return true;
					}
					
					// create
					if(args[0].equalsIgnoreCase("create"))
					{
						// more arguments
						if(args.length > 1)
						{
							
							// shop block
							if(args[1].equalsIgnoreCase("shop"))
							{
								// The create forms choose no block yet. Each one only stores a
								// pending action for this player in BlockManager.action, under an
								// integer code that says which action it is.
								if(p.hasPermission("emeraldMarket.create.shop"))
								{
									// save action
									Map<Integer, Object> map = new HashMap<Integer, Object>();
									// Code 0 marks a shop action, and its value is the private
									// flag: false here, true in the private form below.
									map.put(0, false);
									BlockManager.action.put(p, map);
									msg(p, lang.actionSaved);
								}
								else
								{
									msg(p, lang.noPermission);
								}
								return true;
							}
							
							// private shop 
							if(args[1].equalsIgnoreCase("private"))
							{
								if(p.hasPermission("emeraldMarket.create.private"))
								{
									// save action
									Map<Integer, Object> map = new HashMap<Integer, Object>();
									map.put(0, true);
									BlockManager.action.put(p, map);
									msg(p, lang.actionSaved);
								}
								else
								{
									msg(p, lang.noPermission);
								}
								return true;
							}
							
							// ATM
							if(args[1].equalsIgnoreCase("ATM"))
							{
								if(p.hasPermission("emeraldMarket.create.atm"))
								{
									// save action
									Map<Integer, Object> map = new HashMap<Integer, Object>();
									// Code 4 marks an ATM action and carries no data, so the value
									// is null; copy below uses code 5 the same way.
									map.put(4, null);
									BlockManager.action.put(p, map);
									msg(p, lang.actionSaved);
								}
								else
								{
									msg(p, lang.noPermission);
								}
								return true;
							}
							
							// command sign
							if(args[1].equalsIgnoreCase("sign"))
							{
								if(p.hasPermission("emeraldMarket.create.sign"))
								{
									// create command sign
									if(args.length > 4)
									{
										try
										{
											// Needs at least five arguments: the type, the emerald
											// price, and one or more command words. A type that is
											// not a CommandSignType constant, or a price that is
											// not an integer, throws into the empty catch, which
											// then shows the help line.
											CommandSignType type = CommandSignType.valueOf(args[2].toUpperCase());
											int emeralds = Integer.parseInt(args[3]);
											// Zero passes this check, unlike the give and transfer
											// amounts; only negative prices are refused.
											if(emeralds < 0)
											{
												msg(sender, lang.numberNotAllowed);
												return true;
											}
											// Rebuilds the command from args[4] onward. Each word
											// is prefixed with a space, then the first space is
											// dropped and one leading slash removed. For "/em
											// create sign console 5 /say hi" the string goes "
											// /say hi", then "/say hi", then "say hi".
											String command = "";
											for(int i=4; i<args.length; i++)
											{
												command = command+" "+args[i];
											}
											command = command.replaceFirst(" ", "");
											if(command.startsWith("/"))
											{
												command = command.replaceFirst("/", "");
											}
											
											// save action
											Map<Integer, Object> map = new HashMap<Integer, Object>();
											Map<String, Object> map2 = new HashMap<String, Object>();
											map2.put("type", type);
											map2.put("emeralds", emeralds);
											map2.put("command", command);
											// Code 7 holds the sign's settings in a nested map
											// keyed by name: type, emeralds and command.
											map.put(7, map2);
											BlockManager.action.put(p, map);
											msg(p, lang.actionSaved);
											
											return true;
										}
										catch(Exception e)
										{
											// invalid type or number: show the help message below
										}
									}
									
									// help message
									msg(p, "/em create sign <normal|op|console> <emeralds> <command>");
								}
								else
								{
									msg(p, lang.noPermission);
								}
								return true;
							}
						}
						// help message
						msg(p, "/em create <shop|private|ATM|sign>");
						return true;
					}
					
					// setowner
					if(args[0].equalsIgnoreCase("setowner"))
					{
						if(p.hasPermission("emeraldMarket.setowner"))
						{
							if(args.length >= 2)
							{
								// save action
								Map<Integer, Object> map = new HashMap<Integer, Object>();
								// Code 3 holds the new owner's name exactly as typed; it is not
								// checked against player files here.
								map.put(3, args[1]);
								BlockManager.action.put(p, map);
								msg(p, lang.actionSaved);
								return true;
							}
							msg(p, "/em setowner <player>");
						}
						else
						{
							msg(p, lang.noPermission);
						}
						
						
						return true;
					}
					
					// copy
					if(args[0].equalsIgnoreCase("copy"))
					{
						if(p.hasPermission("emeraldMarket.copypaste"))
						{
							// save action
							Map<Integer, Object> map = new HashMap<Integer, Object>();
							map.put(5, null);
							BlockManager.action.put(p, map);
							msg(p, lang.actionSaved);
							return true;
						}
						msg(p, lang.noPermission);
						return true;
					}
					
					// add
					if(args[0].equalsIgnoreCase("add"))
					{
						if(p.hasPermission("emeraldMarket.add"))
						{
							// amount stays 0 in the two-number form, so the maximum-amount check
							// below never rejects that form.
							int amount = 0;
							int buy = 0;
							int sell = 0;
							
							// Every branch below either assigns eItem or returns. The hand-item
							// forms work on a clone, so setAmount never alters the stack the
							// player is holding.
							EmeraldMarketItem eItem;
							
							// buy, sell
							if(args.length == 3)
							{
								// get item in hand
								ItemStack item = p.getItemInHand().clone();
								
								// get buy & sell
								try
								{
									buy = Integer.parseInt(args[1]);
									sell = Integer.parseInt(args[2]);
								}
								catch(Exception e)
								{
									msg(p, lang.onlyNumbers);
									return true;
								}
								
								// create eMarketItem
								eItem = new EmeraldMarketItem(item, buy, sell);
							}
							else
							{
								// amount, buy, sell
								if(args.length == 4)
								{
									// get item in hand
									ItemStack item = p.getItemInHand().clone();
									
									// get buy & sell
									try
									{
										// In this form args[1] is the stack size, applied to the
										// cloned item before the prices are read; a parse failure
										// at any of the three numbers sends onlyNumbers.
										amount = Integer.parseInt(args[1]);
										item.setAmount(amount);
										buy = Integer.parseInt(args[2]);
										sell = Integer.parseInt(args[3]);
									}
									catch(Exception e)
									{
										msg(p, lang.onlyNumbers);
										return true;
									}
									
									// create eMarketItem
									eItem = new EmeraldMarketItem(item, buy, sell);
								}
								else
								{
									// Id[:<damage>] amount, buy, sell
									if(args.length >= 5)
									{
										// get amount, buy & sell
										try
										{
											// With five or more arguments, args[1] is an item id
											// with an optional damage value after a colon, and the
											// numbers move one place right. Arguments beyond the
											// fifth are ignored.
											amount = Integer.parseInt(args[2]);
											buy = Integer.parseInt(args[3]);
											sell = Integer.parseInt(args[4]);
										}
										catch(Exception e)
										{
											msg(p, lang.onlyNumbers);
											return true;
										}
										
										// create eMarketItem
										eItem = new EmeraldMarketItem(Tools.getItemStack(args[1], amount), buy, sell);
									}
									else
									{
										// help message
										msg(p, "/em add <buy> <sell>");
										msg(p, "/em add <amount> <buy> <sell>");
										msg(p, "/em add <Id[:<damage>]> <amount> <buy> <sell>");
										return true;
									}
								}
							}
							
							// check if item exists
							String id = args.length >= 5 ? args[1] : p.getItemInHand().getType().name();
							if(!Tools.doesItemExist(id))
							{
								// Checks run in a fixed order: item id, buy limit, sell limit,
								// amount limit, blacklist. The first failure sends its message and
								// stores nothing.
								msg(p, lang.unknownID.replace("<typeId>", ""+id));
								return true;
							}
							
							// check if buy price is not to high
							if(buy > Configuration.getMaxBuyPrice() && Configuration.getMaxBuyPrice() != -1)
							{
								// A configured maximum of -1 disables the limit. With a maximum of
								// 1000, a buy price of 1500 is refused and 1000 passes; the sell
								// and amount limits below work the same way.
								msg(p, lang.toBigBuy.replace("<max>", ""+Configuration.getMaxBuyPrice()).replace("<buy>", buy+""));
								return true;
							}
								
							// check if sell price is not to high
							if(sell > Configuration.getMaxSellPrice() && Configuration.getMaxSellPrice() != -1)
							{
								msg(p, lang.toBigSell.replace("<max>", ""+Configuration.getMaxSellPrice()).replace("<sell>", sell+""));
								return true;
							}
							
							// check if amount is not to high
							if(amount > Configuration.getMaxAmount() && Configuration.getMaxAmount() != -1)
							{
								msg(p, lang.toBigAmount.replace("<max>", ""+Configuration.getMaxAmount()).replace("<amount>", amount+""));
								return true;
							}
							
							// check if item is blacklisted
							if(!Tools.isItemAllowed(id))
							{
								msg(p, lang.notAllowed);
								return true;
							}
							
							// save action
							Map<Integer, Object> map = new HashMap<Integer, Object>();
							// Code 1 carries the prepared item together with its buy and sell
							// prices.
							map.put(1, eItem);
							BlockManager.action.put(p, map);
							msg(p, lang.actionSaved);
							return true;
						}
						msg(p, lang.noPermission);
						return true;
					}
					
					// set
					if(args[0].equalsIgnoreCase("set"))
					{
						// set shares the emeraldMarket.add permission with add and remove, and
						// accepts the same three forms as add with a slot number in front.
						if(p.hasPermission("emeraldMarket.add"))
						{
							int slot = 0;
							int amount = 0;
							int buy = 0;
							int sell = 0;
							
							// get emp
							EmeraldMarketPlayer emp = new EmeraldMarketPlayer(p.getName(), true, this);
							
							// check if player has enough emeralds
							if(emp.getBalance() < Configuration.getPriceForAdd())
							{
								msg(p, lang.notEnoughEmeralds);
								// The balance must reach Configuration.getPriceForAdd() before
								// anything is parsed, but it is only compared here, not deducted.
								// This refusal returns false, as in take.
								return false;
							}
							
							EmeraldMarketItem eItem;
							// slot, buy, sell
							if(args.length == 4)
							{
								// get item in hand
								ItemStack item = p.getItemInHand().clone();
								
								// get numbers
								try
								{
									// The slot is read first in every form; unlike in remove, it
									// is neither range-checked nor shifted to zero-based here.
									slot = Integer.parseInt(args[1]);
									buy = Integer.parseInt(args[2]);
									sell = Integer.parseInt(args[3]);
								}
								catch(Exception e)
								{
									msg(p, lang.onlyNumbers);
									return true;
								}
								
								// create eMarketItem
								eItem = new EmeraldMarketItem(item, buy, sell);
							}
							else
							{
								// amount, buy, sell
								if(args.length == 5)
								{
									// get item in hand
									ItemStack item = p.getItemInHand().clone();
									
									// get buy & sell
									try
									{
										slot = Integer.parseInt(args[1]);
										amount = Integer.parseInt(args[2]);
										item.setAmount(amount);
										buy = Integer.parseInt(args[3]);
										sell = Integer.parseInt(args[4]);
									}
									catch(Exception e)
									{
										msg(p, lang.onlyNumbers);
										return true;
									}
									
									// create eMarketItem
									eItem = new EmeraldMarketItem(item, buy, sell);
								}
								else
								{
									// Id[:<damage>] amount, buy, sell
									if(args.length >= 6)
									{
										// get slot, amount, buy & sell
										try
										{
											// In the id form, args[2] is the item id and the
											// numbers follow from args[3], so at least six
											// arguments are needed.
											slot = Integer.parseInt(args[1]);
											amount = Integer.parseInt(args[3]);
											buy = Integer.parseInt(args[4]);
											sell = Integer.parseInt(args[5]);
										}
										catch(Exception e)
										{
											msg(p, lang.onlyNumbers);
											return true;
										}
										
										// create eMarketItem
										eItem = new EmeraldMarketItem(Tools.getItemStack(args[2], amount), buy, sell);
									}
									else
									{
										// help message
										msg(p, "/em set <slot> <buy> <sell>");
										msg(p, "/em set <slot> <amount> <buy> <sell>");
										msg(p, "/em set <slot> <Id[:<damage>]> <amount> <buy> <sell>");
										return true;
									}
								}
							}
							
							// check if item exists
							String id = args.length >= 6 ? args[2] : p.getItemInHand().getType().name();
							if(!Tools.doesItemExist(id))
							{
								// The same checks in the same order as in add.
								msg(p, lang.unknownID.replace("<typeId>", ""+id));
								return true;
							}
							
							// check if buy price is not to high
							if(buy > Configuration.getMaxBuyPrice() && Configuration.getMaxBuyPrice() != -1)
							{
								msg(p, lang.toBigBuy.replace("<max>", ""+Configuration.getMaxBuyPrice()).replace("<buy>", buy+""));
								return true;
							}
								
							// check if sell price is not to high
							if(sell > Configuration.getMaxSellPrice() && Configuration.getMaxSellPrice() != -1)
							{
								msg(p, lang.toBigSell.replace("<max>", ""+Configuration.getMaxSellPrice()).replace("<sell>", sell+""));
								return true;
							}
							
							// check if amount is not to high
							if(amount > Configuration.getMaxAmount() && Configuration.getMaxAmount() != -1)
							{
								msg(p, lang.toBigAmount.replace("<max>", ""+Configuration.getMaxAmount()).replace("<amount>", amount+""));
								return true;
							}
							
							// check if item is blacklisted
							if(!Tools.isItemAllowed(id))
							{
								msg(p, lang.notAllowed);
								return true;
							}
							
							// save action
							Map<Integer, Object> map = new HashMap<Integer, Object>();
							Map<Integer, Object> map2 = new HashMap<Integer, Object>();
							map2.put(1, eItem);
							map2.put(2, slot);
							// Code 8 wraps a nested map that holds the item under key 1 and the
							// slot, as typed, under key 2.
							map.put(8, map2);
							BlockManager.action.put(p, map);
							msg(p, lang.actionSaved);
							return true;
						}
						msg(p, lang.noPermission);
						return true;
					}
					
					// remove
					if(args[0].equalsIgnoreCase("remove"))
					{
						if(p.hasPermission("emeraldMarket.add"))
						{
							if(args.length >= 2)
							{
								int slot = 0;
								try
								{
									slot = Integer.parseInt(args[1]);
								}
								catch(Exception e)
								{
									msg(p, lang.onlyNumbers);
									return true;
								}
								
								// Users give slots 1 to 36, and they are stored zero-based under
								// code 2, so "/em remove 1" stores 0 and "/em remove 36" stores
								// 35.
								if(slot < 1 || slot > 36)
								{
									msg(p, "/em remove <slot (1-36)>");
									return true;
								}
								
								
								// save action
								Map<Integer, Object> map = new HashMap<Integer, Object>();
								map.put(2, slot-1);
								BlockManager.action.put(p, map);
								msg(p, lang.actionSaved);
								return true;
							}
							msg(p, "/em remove <slot (1-36)>");
						}
						else
						{
							msg(p, lang.noPermission);
						}
						return true;
					}
					
					// help
					if(args[0].equalsIgnoreCase("help"))
					{
						showHelp(p);
						return true;
					}
					
					// balance
					if(args[0].equalsIgnoreCase("balance"))
					{
						if(p.hasPermission("emeraldMarket.balance"))
						{
							// The player's own balance is looked up first even when another name
							// follows, and it is replaced only if that lookup is allowed.
							int balance = new EmeraldMarketPlayer(p.getName(), true, this).getBalance();
							if(args.length > 1)
							{
								// check for permission
								if(p.hasPermission("emeraldMarket.balance.other"))
								{
									// Any name is accepted here without a player-file check; the
									// result is whatever EmeraldMarketPlayer reports for that
									// name.
									EmeraldMarketPlayer ep = new EmeraldMarketPlayer(args[1], true, this);
									balance = ep.getBalance();
									msg(p, lang.theirMoney.replace("{PLAYER}", ChatColor.YELLOW + args[1] + ChatColor.AQUA).replace("{EMERALDS}", ChatColor.YELLOW + Integer.toString(balance) + ChatColor.AQUA));
									return true;
								}
								else
								{
									msg(p, lang.noPermission);
									return true;
								}
							}
							else
							{
								msg(p, lang.yourMoney.replace("{EMERALDS}", ChatColor.YELLOW + Integer.toString(balance) + ChatColor.AQUA));
							}
						}
						else
						{
							msg(p, lang.noPermission);
						}
						return true;
					}
					
					// getmaterialname
					if(args[0].equalsIgnoreCase("getmaterialname"))
					{
						ItemStack item = p.getItemInHand();
						if(item != null)
						{
							// Shows the material's enum name, followed by a colon and the
							// durability only when the durability is above 0; durability 3 gives
							// NAME:3.
							msg(p, item.getType().name()+(item.getDurability()>0?(":"+item.getDurability()):""));
						}
						return true;
					}
				}
				
				// return help message
				PluginDescriptionFile info = getDescription();
				// Reached when a player gave no argument or no subcommand matched; it shows the
				// version from the plugin description and points to /em help.
				p.sendMessage(prefix + ChatColor.GREEN + "EmeraldMarket " + ChatColor.AQUA + info.getVersion() + ChatColor.GREEN + " by " + ChatColor.AQUA + "ExampleAuthor");
				p.sendMessage(prefix + "/em help");
				
				return true;
			}
		}
		
		// Commands other than em, and em commands from non-players that matched nothing above, end
		// here.
		return false;
	}
	
	/**
	 * Shows the help page to the player
	 * 
	 * @param p Player to send the page to
	 */
	public void showHelp(Player p)
	{
		p.sendMessage(" ");
		p.sendMessage(ChatColor.GREEN+""+ChatColor.BOLD+lang.prefix_part1+ChatColor.DARK_GREEN+ChatColor.BOLD+lang.prefix_part2+ChatColor.BLUE+ChatColor.BOLD+" - Help");
		// Each line appears only when the player holds the permission its command checks, so a
		// player without any of them sees just the header.
		if(p.hasPermission("emeraldMarket.balance"))
		{
			p.sendMessage(ChatColor.AQUA+"/em balance"+" "+ChatColor.GREEN+lang.help9);
		}
		if(p.hasPermission("emeraldMarket.create.shop"))
		{
			p.sendMessage(ChatColor.AQUA+"/em create shop"+" "+ChatColor.GREEN+lang.help3);
		}
		if(p.hasPermission("emeraldMarket.create.private"))
		{
			p.sendMessage(ChatColor.AQUA+"/em create private"+" "+ChatColor.GREEN+lang.help1);
		}
		if(p.hasPermission("emeraldMarket.create.atm"))
		{
			p.sendMessage(ChatColor.AQUA+"/em create atm"+" "+ChatColor.GREEN+lang.help2);
		}
		if(p.hasPermission("emeraldMarket.create.sign"))
		{
			p.sendMessage(ChatColor.AQUA+"/em create sign"+" "+ChatColor.GREEN+lang.help14);
		}
		// The list line shows for any of the atm, shop or private list permissions.
		if(p.hasPermission("emeraldMarket.list.atm") || p.hasPermission("emeraldMarket.list.shop") || p.hasPermission("emeraldMarket.list.private"))
		{
			p.sendMessage(ChatColor.AQUA+"/em list"+" "+ChatColor.GREEN+lang.help10);
		}
		if(p.hasPermission("emeraldMarket.transfer"))
		{
			p.sendMessage(ChatColor.AQUA+"/em transfer"+" "+ChatColor.GREEN+lang.help11);
		}
		if(p.hasPermission("emeraldMarket.transfer.other"))
		{
			p.sendMessage(ChatColor.AQUA+"/em transferother"+" "+ChatColor.GREEN+lang.help13);
		}
		// give and take share one permission, so both lines appear together.
		if(p.hasPermission("emeraldMarket.give"))
		{
			p.sendMessage(ChatColor.AQUA+"/em give"+" "+ChatColor.GREEN+lang.help12);
			p.sendMessage(ChatColor.AQUA+"/em take"+" "+ChatColor.GREEN+lang.help18);
		}
		if(p.hasPermission("emeraldMarket.reload"))
		{
			p.sendMessage(ChatColor.AQUA+"/em reload"+" "+ChatColor.GREEN+lang.help4);
		}
		if(p.hasPermission("emeraldMarket.lang"))
		{
			p.sendMessage(ChatColor.AQUA+"/em setlang"+" "+ChatColor.GREEN+lang.help5);
		}
		if(p.hasPermission("emeraldMarket.setowner"))
		{
			p.sendMessage(ChatColor.AQUA+"/em setowner"+" "+ChatColor.GREEN+lang.help6);
		}
		if(p.hasPermission("emeraldMarket.add"))
		{
			p.sendMessage(ChatColor.AQUA+"/em add"+" "+ChatColor.GREEN+lang.help7);
			p.sendMessage(ChatColor.AQUA+"/em set"+" "+ChatColor.GREEN+lang.help17);
			p.sendMessage(ChatColor.AQUA+"/em remove"+" "+ChatColor.GREEN+lang.help8);
		}
		if(p.hasPermission("emeraldMarket.topten"))
		{
			p.sendMessage(ChatColor.AQUA+"/em topten"+" "+ChatColor.GREEN+lang.help15);
		}
		if(p.hasPermission("emeraldMarket.scoreboard"))
		{
			p.sendMessage(ChatColor.AQUA+"/em scoreboard"+" "+ChatColor.GREEN+lang.help16);
		}
		p.sendMessage(" ");
	}
	
	/**
	 * load language
	 */
	public void getLang()
	{
		// Falls back to English when the config has no language entry or names one other than DE,
		// RU or custom; matching ignores case.
		if(Configuration.cfg.getConfig().get("language") != null)
		{
			String langu = Configuration.cfg.getConfig().getString("language");
			if(langu.equalsIgnoreCase("DE"))
			{
				lang.lang_DE();
			}
			else
			{
				if(langu.equalsIgnoreCase("RU"))
				{
					lang.lang_RU();
				}
				else
				{
					if(langu.equalsIgnoreCase("custom"))
					{
						lang.lang_customizable();
					}
					else
					{
						lang.lang_EN();
					}
				}
			}
		}
		else
		{
			lang.lang_EN();
		}
	}
	
	/**
	 * mcstats.org blocks graph
	 * 
	 * @param graph instance of graph
	 */
	public void blockGraph(Metrics.Graph graph)
	{

        // # of Shops
        int shopAmount = BlockManager.getShopAmount();
        // # of ATMs
        int atmAmount = BlockManager.getAtmAmount();
        // # of CommandSigns
        int commandSignAmount = BlockManager.getCommandSignAmount();
        
        // create plotters
        Metrics.Plotter shopsPlotter = new Metrics.Plotter("Shops") {
    		
    		@Override
    		public int getValue()
    		{
    			// The counts are captured when the graph is built, so these plotters keep
    			// reporting the counts from enable time, not live numbers.
    			return shopAmount;
    		}
    	};
    	graph.addPlotter(shopsPlotter);
    	
        Metrics.Plotter atmsPlotter = new Metrics.Plotter("ATMs") {
    		
    		@Override
    		public int getValue()
    		{
    			return atmAmount;
    		}
    	};
    	graph.addPlotter(atmsPlotter);

        Metrics.Plotter signsPlotter = new Metrics.Plotter("CommandSigns") {
    		
    		@Override
    		public int getValue()
    		{
    			return commandSignAmount;
    		}
    	};
    	graph.addPlotter(signsPlotter);
	}
	
	/**
	 * mcstats.org language graph
	 * 
	 * @param graph instance of graph
	 */
	public void langGraph(Metrics.Graph graph)
	{
		// Adds at most one plotter, named after the current language, that always reports 1; a
		// language outside these four gets no plotter.
		String lang1 = lang.getCurrentLang();
		
		// English
		if(lang1.equalsIgnoreCase("en"))
		{
			Metrics.Plotter p = new Metrics.Plotter("English"){

	    		@Override
	    		public int getValue()
	    		{
	    			return 1;
	    		}
	    	};
	    	graph.addPlotter(p);
		}
		
		// German
		if(lang1.equalsIgnoreCase("de"))
		{
			Metrics.Plotter p = new Metrics.Plotter("German"){

	    		@Override
	    		public int getValue()
	    		{
	    			return 1;
	    		}
	    	};
	    	graph.addPlotter(p);
		}
		
	    // Russian
	    if(lang1.equalsIgnoreCase("ru"))
		{
			Metrics.Plotter p = new Metrics.Plotter("Russian"){

	    		@Override
	    		public int getValue()
	    		{
	    			return 1;
	    		}
	    	};
	    	graph.addPlotter(p);
		}
	    
	    // Custom
	    if(lang1.equalsIgnoreCase("custom"))
		{
			Metrics.Plotter p = new Metrics.Plotter("custom"){

	    		@Override
	    		public int getValue()
	    		{
	    			return 1;
	    		}
	    	};
	    	graph.addPlotter(p);
		}
	}
	
	/**
	 * mcstats.org start balance graph
	 * 
	 * @param graph instance of graph
	 */
	public void startBalanceGraph(Metrics.Graph graph)
	{
		int i = Configuration.getStartCredit();
		// The plotter is named after the configured start credit as text, for example "100", and
		// its value is always 1.
		Metrics.Plotter p = new Metrics.Plotter(""+i){

    		@Override
    		public int getValue()
    		{
    			return 1;
    		}
    	};
    	graph.addPlotter(p);
	}
}
