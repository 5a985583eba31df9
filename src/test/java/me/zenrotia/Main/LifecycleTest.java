/*
 * Tests what the plugin does on enable, stop and reload: files written and kept, the language
 * read, bStats set up, and the newer-version notice. For the notice, a separate Java process
 * serves the update endpoint on a free local port, and the zenrotia.update-url property is pointed
 * at it before a restart.
 */
package me.zenrotia.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LifecycleTest extends PluginServer {
	/**
	 * The property's value before any test, which stopEndpoint restores.
	 */
	final String url = System.getProperty("zenrotia.update-url");
	Process endpoint;

	static void versions(String line) throws IOException {
		// versions.txt sits in the working directory and is read by the endpoint process, so
		// rewriting it changes what the endpoint answers.
		Files.write(Paths.get("versions.txt"), line.getBytes());
	}

	/** Starts stubs/update-endpoint holding 2.0 for 56824 on a free port and restarts the server asking it; returns the notice. */
	String startEndpoint() throws IOException {
		versions("56824 2.0");
		int port;
		// Binding to port 0 picks a free port, which is released before the endpoint process binds
		// it.
		try(ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// The endpoint is started as a single source file with the java launcher of the running
		// JVM, found at a path relative to the working directory.
		endpoint = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../../stubs/update-endpoint/UpdateEndpoint.java", "versions.txt", "" + port).redirectErrorStream(true).start();
		// Reading one output line waits until the endpoint has printed something, before the
		// server asks it.
		new BufferedReader(new InputStreamReader(endpoint.getInputStream())).readLine();
		// The property is set before restart, so the new server's update check reads this address.
		System.setProperty("zenrotia.update-url", "http://localhost:" + port + "/?resource=");
		restart();
		// The expected notice, filled with installed version 1.0 and new version 2.0.
		return text("Plugin.plugin-update", "%Name%", "ZenroTia", "%Version%", "1.0", "%NewVersion%", "2.0", "%Path%", "https://www.spigotmc.org/resources/56824/");
	}

	@AfterEach
	void stopEndpoint() {
		System.setProperty("zenrotia.update-url", url);
		if(endpoint != null) endpoint.destroy();
	}

	@Test
	void enableWritesTheFilesKeepsEditsAndLoadsLangLangAndStopIsTold() throws IOException {
		assertTrue(server.output().contains(text("Plugin.plugin-start")));
		for(String f : "config lang/de_de lang/en_en lang/es_es lang/fr_fr lang/nb_nb lang/zh_cn lang/cs_cz".split(" ")) {
			assertTrue(new File("plugins/ZenroTia/" + f + ".yml").isFile(), f);
		}
		// Stopping the server prints the stop message.
		assertTrue(run("stop").contains(text("Plugin.plugin-stop")));
		set("plugins/ZenroTia/config.yml", "Lang.lang", "de_de");
		set("plugins/ZenroTia/lang/de_de.yml", "Plugin.plugin-start", "[P] Hallo");
		// The edited message is read from the file before the restart. Seeing it in the start
		// output shows that enable keeps edited files and loads the language named in config.
		String edited = textIn("de_de", "Plugin.plugin-start");
		restart();
		assertTrue(server.output().contains(edited));
	}

	@Test
	void enableSetsUpBStats() {
		// bStats writes its own config under plugins/bStats on enable, with collection enabled and
		// a server id.
		YamlConfiguration b = YamlConfiguration.loadConfiguration(new File("plugins/bStats/config.yml"));
		assertTrue(b.getBoolean("enabled"));
		assertNotNull(b.getString("serverUuid"));
	}

	@Test
	void reloadRereadsConfigAndLanguageForTheConsoleAndPermittedPlayersOnly() throws IOException {
		run("join Steve", "op Steve", "join Alex");
		config("Lang.lang", "de_de");
		assertTrue(as("Steve", "/warp help").contains(textIn("de_de", "WarpHelpCommand.help-header")));
		assertTrue(run("gwarpreload").contains(textIn("de_de", "Messages.command-config-reload")));
		set("plugins/ZenroTia/config.yml", "Lang.lang", "en_en");
		assertEquals(Arrays.asList(textIn("de_de", "Messages.command-permission-error")), as("Alex", "/gwarpreload"));
		assertTrue(as("Steve", "/warp help").contains(textIn("de_de", "WarpHelpCommand.help-header")));
		String[] nodes = {"ZenroTia.ZenroTiaReload", "ZenroTia.AWarp.*", "ZenroTia.*"};
		for(int i = 0; i < nodes.length; i++) {
			run("join P" + i, "perm P" + i + " " + nodes[i]);
			// Each node may reload. P0's reply is still German even though its reload reads en_en,
			// so the reply uses the language loaded before that reload, and P1 and P2 then answer
			// in English.
			assertEquals(Arrays.asList(textIn(i == 0 ? "de_de" : "en_en", "Messages.command-config-reload")), as("P" + i, "/gwarpreload"));
		}
		assertTrue(as("Steve", "/warp help").contains(text("WarpHelpCommand.help-header")));
	}

	@Test
	void newerVersionIsToldOnEnableReloadAndJoinToUpdatePlayers() throws IOException {
		String notice = startEndpoint();
		assertTrue(server.output().contains(notice));
		// Nodes are granted before Steve and Bob have joined.
		run("perm Steve ZenroTia.Update", "perm Bob ZenroTia.*");
		// The notice reaches a player with ZenroTia.Update, or ZenroTia.*, ahead of his join
		// message; Alex has neither and sees only the join line.
		assertEquals(Arrays.asList("[Steve] " + notice, "Steve joined the game"), run("join Steve"));
		assertEquals(Arrays.asList("[Bob] " + notice, "Bob joined the game"), run("join Bob"));
		assertEquals(Arrays.asList("Alex joined the game"), run("join Alex"));
		// Reload checks again and tells each permitted online player, then the console, before the
		// reload message.
		assertEquals(Arrays.asList("[Steve] " + notice, "[Bob] " + notice, notice, text("Messages.command-config-reload")), run("gwarpreload"));
	}

	@Test
	void nobodyIsToldWhenTheVersionsMatchOrTheEndpointHoldsNone() throws IOException {
		String notice = startEndpoint();
		// Two cases with no notice: the endpoint holds the installed 1.0, or it holds a version
		// only for a different id.
		String[] held = {"56824 1.0", "1 2.0"};
		for(int i = 0; i < held.length; i++) {
			versions("56824 2.0");
			// Each round first restores 2.0 and confirms the notice, so the silence that follows
			// is due to the held line alone.
			assertTrue(run("gwarpreload").contains(notice));
			versions(held[i]);
			assertEquals(Arrays.asList(text("Messages.command-config-reload")), run("gwarpreload"));
			run("perm P" + i + " ZenroTia.Update");
			// A permitted player joining after the silent reload is not told either.
			assertEquals(Arrays.asList("P" + i + " joined the game"), run("join P" + i));
		}
	}
}
