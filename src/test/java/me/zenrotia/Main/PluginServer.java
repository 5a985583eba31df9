package me.zenrotia.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Starts the stand-in server in a clean folder with the plugin loaded from its plugin.yml, and
 * runs console lines on it as a user would type them.
 */
abstract class PluginServer {
	StandInServer server;

	@BeforeEach
	void start() {
		delete(new File("plugins"));
		new File("usercache.txt").delete();
		server = StandInServer.startFromClassPath();
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	void restart() {
		server.stop();
		server = StandInServer.startFromClassPath();
	}

	/** Runs console lines and returns every line printed meanwhile. */
	List<String> run(String... lines) {
		List<String> out = new ArrayList<String>();
		for(String l : lines) out.addAll(server.line(l));
		return out;
	}

	/** Runs a command as the player and returns what that player received. */
	List<String> as(String name, String command) {
		List<String> got = new ArrayList<String>();
		for(String l : server.line("as " + name + " " + command)) {
			if(l.startsWith("[" + name + "] ") && !l.startsWith("[" + name + "] * ")) got.add(l.substring(name.length() + 3));
		}
		return got;
	}

	/** The message of a key from plugins/ZenroTia/lang/LANG.yml as players see it, placeholders filled in pairs. */
	static String textIn(String lang, String key, String... pairs) {
		YamlConfiguration m = YamlConfiguration.loadConfiguration(new File("plugins/ZenroTia/lang", lang + ".yml"));
		String s = m.getString(key).replace("[P]", m.getString("Plugin.plugin-prefix"));
		for(int i = 0; i < pairs.length; i += 2) s = s.replace(pairs[i], pairs[i + 1]);
		return ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', s));
	}

	static String text(String key, String... pairs) {
		return textIn("en_en", key, pairs);
	}

	/** A player joins holding ZenroTia.NODE for each node given. */
	void join(String name, String... nodes) {
		run("join " + name);
		for(String n : nodes) run("perm " + name + " ZenroTia." + n);
	}

	/** The player runs the command and receives just the message of the key. */
	void says(String name, String command, String key, String... pairs) {
		assertEquals(Collections.singletonList(text(key, pairs)), as(name, command), command);
	}

	static void set(String file, String key, Object value) throws IOException {
		YamlConfiguration c = YamlConfiguration.loadConfiguration(new File(file));
		c.set(key, value);
		c.save(new File(file));
	}

	/** Sets a key in plugins/ZenroTia/config.yml and reloads the plugin with /gwarpreload. */
	void config(String key, Object value) throws IOException {
		set("plugins/ZenroTia/config.yml", key, value);
		run("gwarpreload");
	}

	static void delete(File f) {
		File[] in = f.listFiles();
		if(in != null) for(File c : in) delete(c);
		f.delete();
	}
}
