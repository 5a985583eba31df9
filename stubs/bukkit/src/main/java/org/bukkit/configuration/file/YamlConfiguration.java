// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public String saveToString() {
		ConfigurationSection source = this;
		if (options().copyDefaults() && getDefaults() != null) {
			YamlConfiguration merged = new YamlConfiguration();
			copy(getDefaults(), merged);
			copy(this, merged);
			source = merged;
		}
		Map<String, Object> data = plain(source);
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dump.setIndent(2);
		dump.setWidth(4096);
		dump.setAllowUnicode(true);
		String body = data.isEmpty() ? "" : new Yaml(dump).dump(data);
		String header = options().header();
		if (header == null || header.isEmpty()) {
			return body;
		}
		StringBuilder text = new StringBuilder();
		for (String line : header.split("\n", -1)) {
			text.append(line.isEmpty() ? "#" : "# " + line).append('\n');
		}
		return text.append('\n').append(body).toString();
	}

	private static void copy(ConfigurationSection from, ConfigurationSection to) {
		for (String key : from.getKeys(true)) {
			Object value = from.get(key, null);
			if (!(value instanceof ConfigurationSection)) {
				to.set(key, value);
			} else if (!(to.get(key, null) instanceof ConfigurationSection)) {
				to.createSection(key);
			}
		}
	}

	private static Map<String, Object> plain(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key, null);
			map.put(key, value instanceof ConfigurationSection ? plain((ConfigurationSection) value) : value);
		}
		return map;
	}

	@Override
	public void loadFromString(String contents) {
		Object data;
		try {
			data = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
		} catch (RuntimeException e) {
			// Unreadable YAML throws the unchecked IllegalArgumentException here and below, while
			// Bukkit's loadFromString throws the checked InvalidConfigurationException.
			throw new IllegalArgumentException("Invalid YAML: " + e.getMessage(), e);
		}
		if (data != null && !(data instanceof Map)) {
			throw new IllegalArgumentException("The top level of the YAML is not a map");
		}
		for (String key : new ArrayList<String>(getKeys(false))) {
			set(key, null);
		}
		if (data != null) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
				set(String.valueOf(e.getKey()), e.getValue());
			}
		}
	}

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try {
				config.load(file);
			} catch (Exception e) {
				// The failure is printed to standard error, while Bukkit logs it at SEVERE through
				// the server logger.
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (Exception e) {
			System.err.println("Cannot load configuration from stream: " + e);
		}
		return config;
	}
}
