/*
 * Stand-in for Bukkit's YamlConfiguration (no registry serves the Bukkit API), on SnakeYAML: maps
 * in the file load as sections, sections save as maps.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
		Map<?, ?> values = (Map<?, ?>) plain(this);
		return values.isEmpty() ? "" : yaml().dump(values);
	}

	private static Object plain(Object value) {
		if (value instanceof MemorySection) {
			MemorySection section = (MemorySection) value;
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (String key : section.getKeys(false)) {
				map.put(key, plain(section.get(key)));
			}
			return map;
		}
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(String.valueOf(entry.getKey()), plain(entry.getValue()));
			}
			return map;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object entry : (List<?>) value) {
				list.add(plain(entry));
			}
			return list;
		}
		return value;
	}
}
