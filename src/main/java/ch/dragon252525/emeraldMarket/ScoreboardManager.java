package ch.dragon252525.emeraldMarket;

import ch.dragon252525.emeraldMarket.classes.EmeraldMarketPlayer;
import ch.dragon252525.emeraldMarket.classes.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * The sidebar with the balances of online players. Configuration.loadConfig sets the static
 * settings; -1 means no bound.
 */
public class ScoreboardManager {
	public static boolean enabled;
	public static int min_emeralds;
	public static int max_emeralds;
	public static int list_length;
	public static int updaterate_in_seconds;
	
	public static List<String> playersWhoDontWantToSee = new ArrayList<String>();
	
	/**
	 * The sidebar's list; it exists also while the scoreboard is disabled.
	 */
	public static ScoreboardManager scoreboard;
	
	private static EmeraldMarket em;
	private static ConfigAccessor cfg;
	private static int task = -1;
	
	private Scoreboard board;
	private Objective objective;
	
	public ScoreboardManager(EmeraldMarket plugin) {
		em = plugin;
		cfg = new ConfigAccessor(em, "ScoreboardList.dat");
		playersWhoDontWantToSee = cfg.getConfig().getStringList("playersWhoDontWantToSee");
		
		board = em.getServer().getScoreboardManager().getNewScoreboard();
		objective = board.registerNewObjective("emeraldMarket", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(ChatColor.GREEN + em.lang.prefix_part1 + ChatColor.DARK_GREEN + em.lang.prefix_part2);
		scoreboard = this;
		
		if (enabled) {
			task = em.getServer().getScheduler().scheduleSyncRepeatingTask(em, new Runnable() {
				@Override
				public void run() {
					update();
				}
			}, 0, updaterate_in_seconds * 20);
		}
	}
	
	/**
	 * Lists the online players whose balance is at least min_emeralds and below max_emeralds,
	 * highest first and at most list_length of them, and shows the list to every online player
	 * who has not turned it off.
	 */
	public void update() {
		Map<String, Integer> balances = new HashMap<String, Integer>();
		for (Player p : em.getServer().getOnlinePlayers()) {
			int balance = new EmeraldMarketPlayer(p.getName(), true, em).getBalance();
			if ((min_emeralds == -1 || balance >= min_emeralds) && (max_emeralds == -1 || balance < max_emeralds)) {
				balances.put(p.getName(), balance);
			}
		}
		
		for (String name : board.getEntries()) {
			removeItem(name);
		}
		int shown = 0;
		for (Map.Entry<String, Integer> entry : Tools.sortMap(balances, false).entrySet()) {
			if (shown++ == list_length) {
				break;
			}
			objective.getScore(entry.getKey()).setScore(entry.getValue());
		}
		
		for (Player p : em.getServer().getOnlinePlayers()) {
			if (playersWhoDontWantToSee.contains(p.getName().toLowerCase())) {
				p.setScoreboard(em.getServer().getScoreboardManager().getMainScoreboard());
			} else {
				p.setScoreboard(board);
			}
		}
	}
	
	/**
	 * Takes a name off the sidebar.
	 */
	public void removeItem(String name) {
		board.resetScores(name);
	}
	
	/**
	 * Stops the updates and takes the sidebar away from every player.
	 */
	public static void onDisable() {
		if (task != -1) {
			em.getServer().getScheduler().cancelTask(task);
			task = -1;
		}
		for (Player p : em.getServer().getOnlinePlayers()) {
			p.setScoreboard(em.getServer().getScoreboardManager().getMainScoreboard());
		}
	}
	
	/**
	 * Saves the players who turned the scoreboard off.
	 */
	public static void saveList() {
		cfg.getConfig().set("playersWhoDontWantToSee", playersWhoDontWantToSee);
		cfg.saveConfig();
	}
}
