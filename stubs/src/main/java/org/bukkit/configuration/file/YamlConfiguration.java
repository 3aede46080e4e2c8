/*
 * Stand-in for Bukkit's YamlConfiguration (no registry serves the Bukkit API), on SnakeYAML: maps
 * in the file load as sections, sections save as maps.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
	}

	/**
	 * The file's values; a missing or broken file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				Object data = yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				if (data instanceof Map) {
					for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
						load(config, String.valueOf(entry.getKey()), entry.getValue());
					}
				}
			} catch (Exception e) {
				System.out.println("[server] Cannot load " + file + ": " + e.getMessage());
			}
		}
		return config;
	}

	private static void load(MemorySection section, String key, Object value) {
		// A map holding the "==" key stays a plain section here, whereas Bukkit's loader rebuilds
		// it into the serialized object, such as an ItemStack.
		if (value instanceof Map) {
			MemorySection child = section.createSection(key);
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				load(child, String.valueOf(entry.getKey()), entry.getValue());
			}
		} else {
			section.set(key, value);
		}
	}

	@Override
	public String saveToString() {
		Map<?, ?> values = (Map<?, ?>) MemorySection.plain(this);
		return values.isEmpty() ? "" : yaml().dump(values);
	}
}
