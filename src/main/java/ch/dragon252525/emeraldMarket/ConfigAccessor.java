package ch.dragon252525.emeraldMarket;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file under the plugin's data folder, loaded when first read.
 */
public class ConfigAccessor {
	private final File configFile;
	private FileConfiguration fileConfiguration;

	public ConfigAccessor(JavaPlugin plugin, String fileName) {
		configFile = new File(plugin.getDataFolder(), fileName);
	}

	/**
	 * Reads the file again; a missing file gives an empty configuration.
	 */
	public void reloadConfig() {
		fileConfiguration = YamlConfiguration.loadConfiguration(configFile);
	}

	public FileConfiguration getConfig() {
		if (fileConfiguration == null) {
			reloadConfig();
		}
		return fileConfiguration;
	}

	/**
	 * Writes the file, making its folders.
	 */
	public void saveConfig() {
		try {
			configFile.getParentFile().mkdirs();
			getConfig().save(configFile);
		} catch (IOException e) {
			System.out.println("[EmeraldMarket] Could not save " + configFile + ": " + e.getMessage());
		}
	}

	public void removeFile() {
		configFile.delete();
	}

	public boolean doesFileExist() {
		return configFile.exists();
	}
}
