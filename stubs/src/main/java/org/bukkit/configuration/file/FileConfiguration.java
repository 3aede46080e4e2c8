/*
 * Stand-in for Bukkit's FileConfiguration (no registry serves the Bukkit API): a configuration
 * that is saved to a file with its header.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	private final FileConfigurationOptions options = new FileConfigurationOptions(this);

	public FileConfigurationOptions options() {
		return options;
	}

	void setCopyDefaults(boolean value) {
		copyDefaults = value;
		if (value) {
			copyDefaults();
		}
	}

	/**
	 * Writes the file, making its folders.
	 */
	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		StringBuilder text = new StringBuilder();
		if (options.header != null) {
			for (String line : options.header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
			text.append('\n');
		}
		text.append(saveToString());
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();
}
