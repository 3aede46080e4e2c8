/*
 * Builds the list of item ids allowed for the running server's game version, plus extra ids taken
 * from the config. loadIDs finds the version in the server's version string, fills originalIDs
 * from fixed numeric ranges, then replaces modIDs with the configured list. If no known version
 * matches, it disables the plugin and returns false.
 */
package ch.dragon252525.emeraldMarket;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Listener;

public class EmeraldMarketValidIds implements Listener {

	public EmeraldMarket em;
	public EmeraldMarketValidIds(EmeraldMarket plugin){
		this.em = plugin;
	}
	
	/**
	 * Never cleared, so calling loadIDs a second time appends the same ids again.
	 */
	List<Integer> originalIDs = new ArrayList<Integer>();
	List<Integer> modIDs = new ArrayList<Integer>();	
	public boolean loadIDs(){
		// get server version
		String version = "";
		// The first matching "MC: 1.x" substring decides the version; if none matches, version
		// stays empty and the else branch below runs.
		if(em.getServer().getVersion().contains("MC: 1.3")){
			version = "1.3";
		}else if(em.getServer().getVersion().contains("MC: 1.4")){
			version = "1.4";
		}else if(em.getServer().getVersion().contains("MC: 1.5")){
			version = "1.5";
		}else if(em.getServer().getVersion().contains("MC: 1.6")){
			version = "1.6";
		}
		
		if(version.equals("1.3")){
			// Each upper bound is exclusive, so this adds ids 1 through 136, which is 136 values.
			for(int id = 1; id < 137; id++){
				originalIDs.add(id);
			}
			for(int id = 256; id < 389; id++){
				originalIDs.add(id);
			}
			for(int id = 2256; id < 2267; id++){
				originalIDs.add(id);
			}
		}else if(version.equals("1.4")){
			for(int id = 1; id < 146; id++){
				originalIDs.add(id);
			}
			for(int id = 256; id < 404; id++){
				originalIDs.add(id);
			}
			for(int id = 2256; id < 2268; id++){
				originalIDs.add(id);
			}
		}else if(version.equals("1.5")){
			for(int id = 1; id < 159; id++){
				originalIDs.add(id);
			}
			for(int id = 256; id < 409; id++){
				originalIDs.add(id);
			}
			for(int id = 2256; id < 2268; id++){
				originalIDs.add(id);
			}
		}else if(version.equals("1.6")){
			for(int id = 1; id < 160; id++){
				originalIDs.add(id);
			}
			// Only the 1.6 branch adds the extra 170–173 and 416–421 ranges.
			for(int id = 170; id < 174; id++){
				originalIDs.add(id);
			}
			for(int id = 256; id < 409; id++){
				originalIDs.add(id);
			}
			for(int id = 416; id < 422; id++){
				originalIDs.add(id);
			}
			for(int id = 2256; id < 2268; id++){
				originalIDs.add(id);
			}
		}else{
			System.out.println("[EmeraldMarket] This version of EmeraldMarket is only available for Minecraft 1.3, 1.4, 1.5 and 1.6");
			System.out.println("[EmeraldMarket] If your Minecraft version is older than 1.3, it's not possible to run this plugin.");
			System.out.println("[EmeraldMarket] If your Minecraft version is newer than 1.6, please check http://dev.bukkit.org/bukkit-plugins/emeraldmarket/ to see if there's an update.");
			// On this path modIDs is never loaded.
			em.getServer().getPluginManager().disablePlugin(em);
			return false;
		}
		
		this.modIDs = em.config.getIdsFromMods();
		
		return true;
	}
}
