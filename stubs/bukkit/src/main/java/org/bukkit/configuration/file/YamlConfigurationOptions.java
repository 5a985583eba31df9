// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	private boolean copyDefaults;
	private String header;

	YamlConfigurationOptions() {
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}

	/** When on, save writes the defaults too (own values win). */
	public YamlConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public String header() {
		return header;
	}

	/** Written as "# " comment lines at the top of the saved file. */
	public YamlConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
