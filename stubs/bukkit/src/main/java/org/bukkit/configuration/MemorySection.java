// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final MemorySection root;
	private final String path;
	/** Only used on a root section. */
	protected ConfigurationSection defaults;

	/** A root section. */
	protected MemorySection() {
		root = this;
		path = "";
	}

	private MemorySection(MemorySection root, String path) {
		this.root = root;
		this.path = path;
	}

	private String full(String key) {
		return path.isEmpty() ? key : path + "." + key;
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		// Lists own keys only; Bukkit also adds the defaults' keys when copyDefaults is on.
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof MemorySection) {
				for (String k : ((MemorySection) e.getValue()).getKeys(true)) {
					keys.add(e.getKey() + "." + k);
				}
			}
		}
		return keys;
	}

	@Override
	public boolean isSet(String path) {
		// Ignores the copyDefaults option; in Bukkit, with it on, isSet also counts a path found
		// only in the defaults.
		return get(path, null) != null;
	}

	@Override
	public Object get(String path) {
		Object value = get(path, null);
		if (value == null && root.defaults != null && root.defaults != root) {
			value = root.defaults.get(full(path));
		}
		return value;
	}

	@Override
	public Object get(String path, Object def) {
		// An empty path finds no key here and gives def, whereas Bukkit returns the section itself
		// for an empty path.
		String[] parts = path.split("\\.", -1);
		MemorySection section = this;
		for (int i = 0; i < parts.length - 1; i++) {
			Object o = section.map.get(parts[i]);
			if (!(o instanceof MemorySection)) {
				return def;
			}
			section = (MemorySection) o;
		}
		Object value = section.map.get(parts[parts.length - 1]);
		return value == null ? def : value;
	}

	@Override
	public void set(String path, Object value) {
		String[] parts = path.split("\\.", -1);
		MemorySection section = this;
		for (int i = 0; i < parts.length - 1; i++) {
			Object o = section.map.get(parts[i]);
			if (!(o instanceof MemorySection)) {
				if (value == null) {
					return;
				}
				o = new MemorySection(root, section.full(parts[i]));
				section.map.put(parts[i], o);
			}
			section = (MemorySection) o;
		}
		String key = parts[parts.length - 1];
		if (value == null) {
			section.map.remove(key);
		} else if (value instanceof Map) {
			MemorySection child = new MemorySection(root, section.full(key));
			section.map.put(key, child);
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				child.set(String.valueOf(e.getKey()), e.getValue());
			}
		} else {
			section.map.put(key, value);
		}
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	@Override
	public boolean getBoolean(String path, boolean def) {
		Object value = get(path, null);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	@Override
	public boolean isString(String path) {
		return get(path) instanceof String;
	}

	@Override
	public boolean isDouble(String path) {
		return get(path) instanceof Double;
	}

	/** Null when absent or not a section; a section only in the defaults gives a new empty own section. */
	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path, null);
		if (value != null) {
			return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
		}
		return get(path) instanceof ConfigurationSection ? createSection(path) : null;
	}

	@Override
	public ConfigurationSection createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
		return (ConfigurationSection) get(path, null);
	}

	@Override
	public void addDefault(String path, Object value) {
		if (root.defaults == null) {
			root.defaults = new MemorySection();
		}
		root.defaults.set(full(path), value);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + path + "']";
	}
}
