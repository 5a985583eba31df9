// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Created by JavaPluginLoader, which calls init before onEnable. */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private URLClassLoader classLoader;
	private File dataFolder;
	private File configFile;
	private Logger logger;
	private FileConfiguration config;
	private boolean enabled;

	final void init(Server server, PluginDescriptionFile description, URLClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.classLoader = classLoader;
		// The data folder is always plugins/<name> under the working folder, while Bukkit puts it
		// beside the plugin's jar file.
		dataFolder = new File("plugins", description.getName());
		configFile = new File(dataFolder, "config.yml");
		// The prefix is always the plugin name, while Bukkit's plugin logger uses the plugin.yml
		// prefix when one is set.
		final String prefix = "[" + description.getName() + "] ";
		logger = new Logger(null, null) {
			private final Formatter formatter = new SimpleFormatter();

			@Override
			public void log(LogRecord record) {
				// A thrown exception appears only as its toString at the end of the line, with no
				// stack trace as Bukkit's log would print.
				String line = prefix + formatter.formatMessage(record) + (record.getThrown() == null ? "" : ": " + record.getThrown());
				if (Bukkit.getServer() != null) {
					Bukkit.getConsoleSender().sendMessage(line);
				} else {
					System.out.println(line);
				}
			}
		};
	}

	final void setEnabled(boolean value) {
		if (enabled != value) {
			enabled = value;
			if (value) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	final void markDisabled() {
		enabled = false;
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		return null;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	/** plugins/<name>, relative to the working folder. */
	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	/** plugins/<name>/config.yml, with the plugin's own config.yml as defaults. */
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
			try {
				defaults.close();
			} catch (IOException ignored) {
				// nothing to do
			}
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			saveResource("config.yml", false);
		}
	}

	/** A file packed in the plugin itself (not in the server or other plugins), or null. */
	public InputStream getResource(String filename) {
		URL url = classLoader != null ? classLoader.findResource(filename) : getClass().getClassLoader().getResource(filename);
		if (url == null) {
			return null;
		}
		try {
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	/** Copies a packed file into the data folder; an existing file is kept unless replace is true. */
	public void saveResource(String path, boolean replace) {
		if (path == null || path.isEmpty()) {
			throw new IllegalArgumentException("Resource path cannot be null or empty");
		}
		path = path.replace('\\', '/');
		InputStream in = getResource(path);
		if (in == null) {
			throw new IllegalArgumentException("The resource '" + path + "' is not in " + description.getFullName());
		}
		File out = new File(dataFolder, path);
		out.getParentFile().mkdirs();
		try (InputStream source = in) {
			if (out.exists() && !replace) {
				logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			Files.copy(source, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
		}
	}

	@Override
	public String toString() {
		return description.getFullName();
	}
}
