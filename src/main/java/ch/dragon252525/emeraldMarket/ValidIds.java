/*
 * Decides which numeric block and item ids count as valid for the running server by reading the
 * Minecraft version from the server's version string. `loadIDs` then fills `originalIDs` with that
 * version's id ranges and takes `modIDs` from the plugin config. An unrecognised version prints a
 * notice, disables the plugin and returns false.
 */
package ch.dragon252525.emeraldMarket;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Listener;

public class ValidIds implements Listener {
	public EmeraldMarket em;
	
	public ValidIds(EmeraldMarket plugin){
		this.em = plugin;
	}
	
	/**
	 * Starts empty and is only appended to, so it holds each range once per call of `loadIDs`.
	 */
	List<Integer> originalIDs = new ArrayList<Integer>();
	List<Integer> modIDs = new ArrayList<Integer>();
	
	/**
	 * Returns true only when one of the four version markers was found.
	 */
	public boolean loadIDs(){
		// Stays empty when no marker matches, which sends control to the final else branch.
		String version = "";
		if(em.getServer().getVersion().contains("MC: 1.3")){
			version = "1.3";
		} else if(em.getServer().getVersion().contains("MC: 1.4")){
			version = "1.4";
		} else if(em.getServer().getVersion().contains("MC: 1.5")){
			version = "1.5";
		} else if(em.getServer().getVersion().contains("MC: 1.6")){
			version = "1.6";
		}
		// vanilla block and item id ranges of the detected Minecraft version
		if(version.equals("1.3")){
			// Upper bounds are exclusive: for 1.3 this adds 1–136, 256–388 and 2256–2266.
			for(int i = 1; i < 137; i++){
				originalIDs.add(i);
			}
			for(int i = 256; i < 389; i++){
				originalIDs.add(i);
			}
			for(int i = 2256; i < 2267; i++){
				originalIDs.add(i);
			}
		} else if(version.equals("1.4")){
			for(int i = 1; i < 146; i++){
				originalIDs.add(i);
			}
			for(int i = 256; i < 404; i++){
				originalIDs.add(i);
			}
			for(int i = 2256; i < 2268; i++){
				originalIDs.add(i);
			}
		} else if(version.equals("1.5")){
			for(int i = 1; i < 159; i++){
				originalIDs.add(i);
			}
			for(int i = 256; i < 409; i++){
				originalIDs.add(i);
			}
			for(int i = 2256; i < 2268; i++){
				originalIDs.add(i);
			}
		} else if(version.equals("1.6")){
			for(int i = 1; i < 160; i++){
				originalIDs.add(i);
			}
			// Unlike 1.5, the 1.6 branch also adds 170–173 and 416–421.
			for(int i = 170; i < 174; i++){
				originalIDs.add(i);
			}
			for(int i = 256; i < 409; i++){
				originalIDs.add(i);
			}
			for(int i = 416; i < 422; i++){
				originalIDs.add(i);
			}
			for(int i = 2256; i < 2268; i++){
				originalIDs.add(i);
			}
		} else {
			System.out.println("[EmeraldMarket] This version of EmeraldMarket is only available for Minecraft 1.3, 1.4, 1.5 and 1.6");
			System.out.println("[EmeraldMarket] If your Minecraft version is older than 1.3, it's not possible to run this plugin.");
			System.out.println("[EmeraldMarket] If your Minecraft version is newer than 1.6, please check " +
					"http://dev.bukkit.org/bukkit-plugins/emeraldmarket/ to see if there's an update.");
			// The plugin is disabled before returning false, and `modIDs` is left untouched on
			// this path.
			em.getServer().getPluginManager().disablePlugin(em);
			return false;
		}
		// Runs only on the success path, replacing the list object rather than adding to it.
		modIDs = em.config.getIdsFromMods();
		return true;
	}

}
