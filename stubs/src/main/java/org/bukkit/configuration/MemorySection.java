/*
 * Stand-in for Bukkit's MemorySection (no registry serves the Bukkit API): values under dotted
 * paths, nested maps as sections, and the defaults of the root, which a read falls back to and
 * copyDefaults writes in.
 */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	protected final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	protected boolean copyDefaults;
	private final MemorySection root;
	private final String path;

	protected MemorySection() {
		root = this;
		path = "";
	}

	private MemorySection(MemorySection parent, String key) {
		root = parent.root;
		path = parent.path.isEmpty() ? key : parent.path + "." + key;
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof MemorySection) {
				for (String key : ((MemorySection) entry.getValue()).getKeys(true)) {
					keys.add(entry.getKey() + "." + key);
				}
			}
		}
		return keys;
	}

	/**
	 * The value at the path, else the root's default for it, else null.
	 */
	@Override
	public Object get(String path) {
		Object value = find(path);
		if (value == null) {
			value = root.defaults.get(this.path.isEmpty() ? path : this.path + "." + path);
		}
		return value;
	}

	private Object find(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return map.get(path);
		}
		Object child = map.get(path.substring(0, dot));
		return child instanceof MemorySection ? ((MemorySection) child).find(path.substring(dot + 1)) : null;
	}

	/**
	 * Sets the value, making the sections on the way; null removes it.
	 */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				map.remove(path);
			} else {
				map.put(path, value);
			}
			return;
		}
		String key = path.substring(0, dot);
		Object child = map.get(key);
		if (!(child instanceof MemorySection)) {
			if (value == null) {
				return;
			}
			child = new MemorySection(this, key);
			map.put(key, child);
		}
		((MemorySection) child).set(path.substring(dot + 1), value);
	}

	/**
	 * A new empty section at a key of this section.
	 */
	public MemorySection createSection(String key) {
		MemorySection section = new MemorySection(this, key);
		map.put(key, section);
		return section;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
		if (copyDefaults) {
			copyDefaults();
		}
	}

	/**
	 * Writes each default whose path holds no value.
	 */
	protected void copyDefaults() {
		for (Map.Entry<String, Object> entry : defaults.entrySet()) {
			if (find(entry.getKey()) == null) {
				set(entry.getKey(), entry.getValue());
			}
		}
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/**
	 * The text of any value that is not null.
	 */
	@Override
	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	@Override
	public int getInt(String path) {
		return (int) getDouble(path);
	}

	public double getDouble(String path) {
		Object value = get(path);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return Double.parseDouble(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		for (Object value : getList(path)) {
			if (value != null) {
				list.add(value.toString());
			}
		}
		return list;
	}

	/**
	 * Numbers and number texts; other entries are left out.
	 */
	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<Integer>();
		for (Object value : getList(path)) {
			if (value instanceof Number) {
				list.add(((Number) value).intValue());
			} else {
				try {
					list.add(Integer.parseInt(String.valueOf(value)));
				} catch (NumberFormatException e) {
					// not a number
				}
			}
		}
		return list;
	}

	private List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : new ArrayList<Object>();
	}

	/**
	 * The value with its sections, maps and lists turned into plain maps and lists, as a file holds
	 * them.
	 */
	public static Object plain(Object value) {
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

	@Override
	public String toString() {
		return "MemorySection[path='" + path + "', root='" + root.getClass().getSimpleName() + "']";
	}
}
