/*
 * Tests tab completion for /warp, its shortcuts, /agwarp and /ghome as seen by Steve. It checks
 * which subcommands, warps, homes, players and values are offered, how the typed text narrows them
 * without regard to case, and how config switches and permission nodes hide them.
 */
package me.zenrotia.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TabCompletionTest extends PluginServer {

	/**
	 * Compares the server's suggestions for the line with the expected list, in order; an empty
	 * want means nothing is offered.
	 */
	void is(String line, String... want) {
		assertEquals(Arrays.asList(want), server.tab("Steve", line), line);
	}

	@Test
	void warpOffersSubcommandsThenOwnWarpsThenValues() {
		run("join Steve", "op Steve", "as Steve /warp set spawn");
		is("/warp s", "set", "sound");
		is("/warp delete ", "spawn");
		is("/warp password spawn ", "clear");
		is("/warp effect spawn ", "clear", "cloud", "crit", "flame", "heart", "note", "portal");
		// Sound suggestions are lower-case constant names narrowed by the typed prefix.
		is("/warp sound spawn entity_p", "entity_player_levelup");
		// Past the last argument nothing is offered.
		is("/warp sound spawn x y");
	}

	@Test
	void shortcutsOfferOwnWarpsUnnarrowedWhileSwitchedOn() throws Exception {
		run("join Steve", "op Steve", "as Steve /warp set spawn");
		// The shortcut offers spawn even after x, so its suggestions are not narrowed by what was
		// typed.
		is("/deletegwarp x", "spawn");
		is("/updategwarp ", "spawn");
		is("/updategwarp spawn ");
		config("Options.use-warp-shortcards", false);
		is("/deletegwarp ");
		is("/updategwarp ");
		config("Options.use-warp-shortcards", true);
		// With use-warp off, the shortcuts offer nothing even though their own switch is back on,
		// and /warp offers nothing either.
		config("Options.use-warp", false);
		is("/deletegwarp ");
		is("/updategwarp ");
		is("/warp ");
	}

	@Test
	void agwarpOffersPlayersEveryWarpAndAll() throws Exception {
		run("join Steve", "join Alex", "op Steve", "as Steve /warp set spawn");
		is("/agwarp w", "warp", "welcome");
		// The target of agwarp warp is offered from the online players, Alex and Steve.
		is("/agwarp warp ", "Alex", "Steve");
		is("/agwarp warp Alex ", "spawn");
		// reset offers all alongside the warps.
		is("/agwarp reset ", "all", "spawn");
		is("/agwarp effect spawn f", "flame");
		is("/agwarp welcome spawn ", "clear");
		config("Options.use-awarp", false);
		is("/agwarp ");
	}

	@Test
	void ghomeOffersSubcommandsThenOwnHomes() throws Exception {
		run("join Steve", "op Steve", "as Steve /ghome set base");
		// Subcommands come sorted alphabetically.
		is("/ghome ", "back", "delete", "help", "homes", "set", "update");
		is("/ghome update ", "base");
		is("/ghome delete base x");
		config("Options.use-home", false);
		is("/ghome delete ");
	}

	@Test
	void narrowingIgnoresCase() {
		run("join Steve", "op Steve", "as Steve /warp set spawn", "as Steve /warp set Shop", "as Steve /ghome set base");
		is("/warp DE", "delete");
		is("/warp DELETE S", "Shop", "spawn");
		is("/agwarp SE", "set", "setowner");
		// Upper-case input still matches, and the suggestion comes back in lower case.
		is("/agwarp sound shop BLOCK_A", "block_anvil_land");
		is("/ghome H", "help", "homes");
		is("/ghome delete B", "base");
		// A prefix matching no warp gives an empty list.
		is("/warp delete x");
	}

	@Test
	void nodesHideSubcommands() {
		run("join Steve", "perm Steve ZenroTia.Warp", "perm Steve ZenroTia.WarpSet", "perm Steve ZenroTia.WarpSound",
				"perm Steve ZenroTia.AWarpReset", "perm Steve ZenroTia.HomeSet", "as Steve /warp set spawn",
				"as Steve /ghome set base");
		// Steve has only Warp, WarpSet and WarpSound, so /warp offers help, set and sound.
		// Subcommands he lacks offer neither themselves nor their warp names.
		is("/warp ", "help", "set", "sound");
		is("/warp sound ", "spawn");
		is("/warp delete ");
		is("/warp effect spawn ");
		is("/deletegwarp ");
		is("/agwarp ", "reset");
		is("/agwarp warp ");
		is("/ghome ", "set");
		is("/ghome delete ");
		// The wildcard nodes Warp.* and Home.* unlock the rest, such as list, lock and delete.
		run("perm Steve ZenroTia.Warp.*", "perm Steve ZenroTia.Home.*");
		is("/warp l", "list", "lock");
		is("/ghome d", "delete");
	}

	@Test
	void onlyThePlayersOwnWarpsAndHomesAreOffered() {
		run("join Steve", "join Alex", "op Steve", "op Alex", "as Steve /warp set spawn", "as Steve /warp set Shop",
				"as Alex /warp set alexbase", "as Steve /ghome set base", "as Alex /ghome set alexhome");
		is("/warp lock ", "Shop", "spawn");
		is("/updategwarp ", "Shop", "spawn");
		is("/ghome delete ", "base");
		// agwarp offers every player's warps, here Alex's as well, sorted without regard to case.
		// Plain /warp and /ghome offer only the player's own.
		is("/agwarp delete ", "alexbase", "Shop", "spawn");
		assertEquals(Arrays.asList("alexbase"), server.tab("Alex", "/warp welcome "));
		assertEquals(Arrays.asList("alexhome"), server.tab("Alex", "/ghome update "));
	}
}
