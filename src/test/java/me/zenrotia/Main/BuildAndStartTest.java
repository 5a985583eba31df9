/*
 * Checks that the plugin announces its start and that a player can set a warp, walk away, and be
 * brought back to it.
 */
package me.zenrotia.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class BuildAndStartTest extends PluginServer {

	@Test
	void enabledPluginTakesAPlayerBackToTheWarpHeSet() {
		assertTrue(server.output().contains(text("Plugin.plugin-start")));
		run("join Steve", "op Steve");
		assertTrue(as("Steve", "/warp set spawn").contains(text("Messages.command-warpset", "%Warpname%", "spawn")));
		run("tp Steve world 40 64 40");
		assertTrue(as("Steve", "/warp spawn").contains(text("Messages.command-warp", "%Warpname%", "spawn")));
		Location at = server.player("Steve").getLocation();
		// Steve set spawn without moving, so X and Z of 0.5 show that he landed at the warp and
		// not at the 40, 40 he moved to.
		assertEquals(0.5, at.getX());
		assertEquals(0.5, at.getZ());
	}
}
