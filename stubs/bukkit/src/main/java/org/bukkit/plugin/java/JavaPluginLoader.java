// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.plugin.java;

import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/** Used by the stand-in server: creates, enables and disables JavaPlugins. */
public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	/** Loads the main class through the plugin's own class loader and creates it. */
	public static JavaPlugin load(Server server, PluginDescriptionFile description, URLClassLoader loader)
			throws ReflectiveOperationException {
		Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
		JavaPlugin plugin = main.getDeclaredConstructor().newInstance();
		plugin.init(server, description, loader);
		return plugin;
	}

	/** Calls onEnable; if it throws, the plugin stays disabled. */
	public static void enable(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			return;
		}
		plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
		try {
			plugin.setEnabled(true);
		} catch (Throwable t) {
			plugin.markDisabled();
			report("Error occurred while enabling " + plugin.getDescription().getFullName(), t);
		}
	}

	public static void disable(JavaPlugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
		try {
			plugin.setEnabled(false);
		} catch (Throwable t) {
			report("Error occurred while disabling " + plugin.getDescription().getFullName(), t);
		}
	}

	private static void report(String what, Throwable t) {
		Bukkit.getConsoleSender().sendMessage(what + ": " + t);
		t.printStackTrace();
	}
}
