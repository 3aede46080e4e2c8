/*
 * Stand-in for Bukkit's FileConfigurationOptions (no registry serves the Bukkit API): the header
 * and copyDefaults.
 */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private final FileConfiguration config;
	String header;

	FileConfigurationOptions(FileConfiguration config) {
		this.config = config;
	}

	public FileConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}

	/**
	 * With true, every default whose path holds no value is written in, now and when added.
	 */
	public FileConfigurationOptions copyDefaults(boolean value) {
		config.setCopyDefaults(value);
		return this;
	}
}
