/*
 * Stand-in for Bukkit's PluginDescriptionFile (no registry serves the Bukkit API): name, main
 * class, version and commands from plugin.yml.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class PluginDescriptionFile {
	private final String name;
	private final String main;
	private final String version;
	private final Map<String, Object> commands = new LinkedHashMap<String, Object>();

	public PluginDescriptionFile(InputStream stream) {
		Map<?, ?> map = (Map<?, ?>) new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		// A missing key gives the text "null" here, where Bukkit throws
		// InvalidDescriptionException.
		name = String.valueOf(map.get("name"));
		main = String.valueOf(map.get("main"));
		version = String.valueOf(map.get("version"));
		if (map.get("commands") instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("commands")).entrySet()) {
				commands.put(String.valueOf(entry.getKey()).toLowerCase(), entry.getValue());
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * The commands by lower-cased name.
	 */
	public Map<String, Object> getCommands() {
		return commands;
	}
}
