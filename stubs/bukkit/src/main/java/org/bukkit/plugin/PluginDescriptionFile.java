// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** What plugin.yml says: name, version, main, website, description and commands. */
public final class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final String website;
	private final String description;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();

	public PluginDescriptionFile(InputStream pluginYml) {
		Object data = new Yaml(new SafeConstructor(new LoaderOptions()))
				.load(new InputStreamReader(pluginYml, StandardCharsets.UTF_8));
		if (!(data instanceof Map)) {
			// A bad plugin.yml throws IllegalArgumentException here and below, while Bukkit throws
			// the checked InvalidDescriptionException.
			throw new IllegalArgumentException("plugin.yml is not a map");
		}
		Map<?, ?> map = (Map<?, ?>) data;
		name = text(map.get("name"));
		version = text(map.get("version"));
		main = text(map.get("main"));
		website = text(map.get("website"));
		description = text(map.get("description"));
		// The name's characters are not checked here, while Bukkit rejects plugin names that hold
		// characters it does not allow.
		if (name == null || version == null || main == null) {
			throw new IllegalArgumentException("plugin.yml needs name, version and main");
		}
		if (map.get("commands") instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
				Map<String, Object> details = new LinkedHashMap<String, Object>();
				if (e.getValue() instanceof Map) {
					for (Map.Entry<?, ?> d : ((Map<?, ?>) e.getValue()).entrySet()) {
						details.put(String.valueOf(d.getKey()), d.getValue());
					}
				}
				commands.put(String.valueOf(e.getKey()), details);
			}
		}
	}

	private static String text(Object value) {
		return value == null ? null : value.toString();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public String getWebsite() {
		return website;
	}

	public String getDescription() {
		return description;
	}

	public String getFullName() {
		return name + " v" + version;
	}

	/** Command name to its plugin.yml entries (aliases, description, usage). */
	public Map<String, Map<String, Object>> getCommands() {
		return Collections.unmodifiableMap(commands);
	}
}
