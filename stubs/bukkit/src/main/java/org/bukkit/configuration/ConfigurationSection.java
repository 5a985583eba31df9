// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.configuration;

import java.util.Set;

/** Values under dotted paths ("a.b.c"); get(path) falls back to the root's defaults. */
public interface ConfigurationSection {
	/** Direct child keys in file order, or with deep every dotted path below this section. */
	Set<String> getKeys(boolean deep);

	boolean isSet(String path);

	Object get(String path);

	/** Own value only (no defaults), or def when there is none. */
	Object get(String path, Object def);

	/** Creates sections on the way; a null value removes the key, a Map becomes a section. */
	void set(String path, Object value);

	String getString(String path);

	int getInt(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	boolean getBoolean(String path, boolean def);

	boolean isString(String path);

	boolean isDouble(String path);

	ConfigurationSection getConfigurationSection(String path);

	ConfigurationSection createSection(String path);

	void addDefault(String path, Object value);
}
