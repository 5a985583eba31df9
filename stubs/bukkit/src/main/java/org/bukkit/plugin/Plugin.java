// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin extends CommandExecutor, TabCompleter {
	String getName();

	File getDataFolder();

	PluginDescriptionFile getDescription();

	FileConfiguration getConfig();

	Server getServer();

	boolean isEnabled();

	Logger getLogger();

	void onEnable();

	void onDisable();
}
