/*
 * Keeps one player's emerald balance and free-form custom values, backed by a file under
 * "players/" named after the lowercased player name. The constructor marks the player as new when
 * the file has no balance yet, loads the file and credits the configured starting amount. Each
 * change is written back through save, while a temporary instance never writes or deletes its
 * file.
 */
package ch.dragon252525.emeraldMarket.classes;

import ch.dragon252525.emeraldMarket.ConfigAccessor;
import ch.dragon252525.emeraldMarket.Configuration;
import ch.dragon252525.emeraldMarket.EmeraldMarket;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class EmeraldMarketPlayer {
	private EmeraldMarket em;
	private String player;
	private ConfigAccessor cfg;
	private int balance;
	private boolean temporary;
	private boolean isNew = false;
	
	/**
	 * All keys from the player's file other than "balance"; save writes them back.
	 */
	private Map<String, Object> custom = new HashMap<String, Object>();
	
	public EmeraldMarketPlayer(String p, boolean notReal, EmeraldMarket plugin) {
		em = plugin;
		player = p;
		temporary = notReal;
		cfg = new ConfigAccessor(em, "players/" + player.toLowerCase() + ".player");
		// This check has to come before load, because load writes a balance of 0 for a
		// non-temporary player who has none.
		if (cfg.getConfig().get("balance") == null)
			isNew = true;
		
		load();
		if (isNew)
			addEmeralds(Configuration.getStartCredit());
	}
	
	public void addEmeralds(int i) {
		if (i > 0) {
			balance += i;
			save();
		}
	}
	
	public void takeEmeralds(int i) {
		// Amounts of zero or less are ignored.
		if (i > 0) {
			balance -= i;
			save();
		}
	}
	
	public int getBalance() {
		return balance;
	}
	
	public String getPlayerName() {
		return player;
	}

	public Set<String> getCustomKeys() {
		return custom.keySet();
	}
	
	public void setCustom(String key, Object value) {
		custom.put(key, value);
		save();
	}
	
	public Object getCustom(String key) {
		return custom.get(key);
	}
	
	public Player getPlayer() {
		return em.getServer().getPlayer(player);
	}
	
	public boolean isNew() {
		return isNew;
	}
	
	public void load() {
		custom.clear();
		
		boolean hasBalance = false;
		// Reset here so that a file with no balance key loads as 0 rather than keeping an earlier
		// value.
		balance = 0;
		for (String key : cfg.getConfig().getKeys(false)) {
			if (key.equals("balance")) {
				balance = cfg.getConfig().getInt(key);
				hasBalance = true;
			} else {
				custom.put(key, cfg.getConfig().get(key));
			}
		}
		
		if (temporary) {
			return;
		} else {
			if (!hasBalance) {
				cfg.getConfig().set("balance", 0);
				cfg.saveConfig();
			}
		}
	}
	
	public void remove() {
		if (temporary)
			return;
		
		cfg.removeFile();
	}
	
	public void save() {
		if (temporary)
			return;
		
		cfg.getConfig().set("balance", balance);
		
		// Custom keys are only ever set here, never removed, so any key already in the file stays
		// there.
		for (String key : custom.keySet()) {
			cfg.getConfig().set(key, custom.get(key));
		}
		
		cfg.saveConfig();
	}
	
}
