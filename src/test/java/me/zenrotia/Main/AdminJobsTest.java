/*
 * Runs the /agwarp admin commands end to end on a live test server and compares each reply with
 * the en_en message, with its placeholders filled in. Each test calls admin with just the nodes
 * one subcommand needs, so every test starts with one warp, base, owned by Bob. It then types
 * commands as Steve and watches their effect on Alex or on the warp list. Some tests edit config
 * or language files and must reload with gwarpreload before the change counts, so the order of
 * edit, reload and command matters.
 */
package me.zenrotia.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class AdminJobsTest extends PluginServer {

	/** Op sets warp base for Bob where players join; Steve holds ZenroTia.AWarp and the given nodes; Alex may warp. */
	void admin(String... nodes) {
		// Op is made operator before his /agwarp set, and base exists before Steve and Alex join.
		// Any extra nodes are granted afterwards, one perm line each.
		run("join Op", "op Op", "as Op /agwarp set base Bob", "join Steve", "perm Steve ZenroTia.AWarp", "join Alex", "perm Alex ZenroTia.Warp");
		for(String n : nodes) run("perm Steve ZenroTia." + n);
	}

	/**
	 * Gives the single /warp top line expected for a warp at rank 1, owned by Bob, with one
	 * visitor. Tests check whether the reply contains it to learn whether a visit was counted.
	 */
	static String top(String warp) {
		return text("TopCommand.top-list", "%Number%", "1", "%Warpname%", warp, "%Ownername%", "Bob", "%Visitors%", "1");
	}

	/**
	 * Matches the spacing of the list messages: Arrays.toString gives "[A, B]" and this turns it
	 * into "[ A, B ]".
	 */
	static String list(Object[] values) {
		return Arrays.toString(values).replace("[", "[ ").replace("]", " ]");
	}

	@Test
	void helpVersionDevAndUsageErrors() {
		// With only AWarpLock, help must show the lock line and leave out the set line, so help is
		// filtered by node.
		admin("AWarpLock");
		List<String> help = as("Steve", "/agwarp help");
		assertTrue(help.contains(text("AWarpHelpCommand.help-lock-command")));
		assertFalse(help.contains(text("AWarpHelpCommand.help-set-command")));
		// The version is read from the plugin.yml on the test classpath, so the expectation
		// follows the build rather than a fixed string.
		String version = (String) ((Map<?, ?>) new Yaml().load(getClass().getResourceAsStream("/plugin.yml"))).get("version");
		says("Steve", "/agwarp version", "Messages.command-awarpversion", "%Version%", version);
		assertEquals(Collections.singletonList(text("Plugin.plugin-prefix") + " Plugin-Developer: Exampledev"), as("Steve", "/agwarp dev"));
		// Lock without a warp name gets its own usage message. The lines in the next loop, with
		// too few words, an extra word or an unknown subcommand, get the general /agwarp usage
		// error instead.
		says("Steve", "/agwarp lock", "Messages.command-awarplock-use-error");
		for(String c : new String[] {"/agwarp", "/agwarp set", "/agwarp lock base x", "/agwarp bogus"}) says("Steve", c, "Messages.command-use-error-awarp");
	}

	@Test
	void warpSendsAnOnlinePlayerPastLockPasswordAndSafety() {
		admin("AWarpWarp");
		// Op stands at height 100 when setting sky and then locks it and gives it a password. He
		// also creates a warp named help, which the next checks show cannot be warped to.
		run("tp Op world 20 100 20", "as Op /agwarp set sky Bob", "as Op /agwarp lock sky", "as Op /agwarp password sky secret", "as Op /agwarp set help Bob");
		// The admin warp moves Alex into sky despite its lock and password, and the Y check
		// confirms he lands at the height of 100 where the warp was set.
		says("Steve", "/agwarp warp Alex sky", "Messages.command-awarpwarp-teleport", "%Playername%", "Alex", "%Warpname%", "sky");
		assertEquals(100, server.player("Alex").getLocation().getY());
		// Ghost never joined, so the target-online error names him.
		says("Steve", "/agwarp warp Ghost sky", "Messages.command-awarpwarp-online-error", "%Playername%", "Ghost");
		says("Steve", "/agwarp warp Alex nope", "Messages.command-awarpexist-error", "%Warpname%", "nope");
		says("Steve", "/agwarp warp Alex help", "Messages.command-warpcanuse-error", "%Warpname%", "help");
	}

	@Test
	void setPutsTheWarpHereForAnOwnerWhoNeedNotBeOnline() {
		admin("AWarpSet");
		run("tp Steve world 30 64 30");
		// Carl has never joined when the warp is set for him, so the owner need not be online.
		says("Steve", "/agwarp set camp Carl", "Messages.command-awarpset", "%Warpname%", "camp", "%Player%", "Carl");
		run("join Carl", "perm Carl ZenroTia.WarpOwner", "perm Carl ZenroTia.Warp");
		// Once Carl joins, he is reported as the owner and /warp camp puts him at X 30, where
		// Steve stood.
		says("Carl", "/warp owner camp", "Messages.command-warpowner", "%Warpname%", "camp", "%Ownername%", "Carl");
		as("Carl", "/warp camp");
		assertEquals(30, server.player("Carl").getLocation().getX());
		says("Steve", "/agwarp set camp Bob", "Messages.command-awarpset-exist-error", "%Warpname%", "camp");
		// Names of 2 and 17 characters fall just outside the 3 to 16 range that the error reports.
		for(String w : new String[] {"ab", "abcdefghijklmnopq"}) says("Steve", "/agwarp set " + w + " Bob", "Messages.command-awarpset-length-error", "%Warpname%", w, "%MinLength%", "3", "%MaxLength%", "16");
	}

	@Test
	void setFallbackReadsTheWarpLengthLimits() throws IOException {
		// A language file on disk that lacks the exist error makes the set throw where it sends it,
		// and the fallback branch then sets the warp after its own length checks.
		admin("AWarpSet");
		// Edits the language copy written under plugins/ZenroTia; the gwarpreload below makes the
		// plugin read the edited file.
		File f = new File("plugins/ZenroTia/lang/en_en.yml");
		YamlConfiguration m = YamlConfiguration.loadConfiguration(f);
		m.set("Messages.command-awarpset-exist-error", null);
		m.save(f);
		run("gwarpreload");
		// base already exists, yet the reply is the plain success message, because the reply now
		// comes from the fallback branch.
		says("Steve", "/agwarp set base Carl", "Messages.command-awarpset", "%Warpname%", "base", "%Player%", "Carl");
	}

	@Test
	void deleteAndUpdateAnyWarp() {
		admin("AWarpDelete", "AWarpUpdate");
		// Steve moves to X 10 before the update, so Alex's landing X shows that the update took
		// effect.
		run("tp Steve world 10 64 10");
		says("Steve", "/agwarp update base", "Messages.command-awarpupdate", "%Warpname%", "base");
		as("Alex", "/warp base");
		assertEquals(10, server.player("Alex").getLocation().getX());
		says("Steve", "/agwarp delete base", "Messages.command-awarpdelete", "%Warpname%", "base");
		// After the delete, both delete and update of base report that it does not exist.
		says("Steve", "/agwarp delete base", "Messages.command-awarpexist-error", "%Warpname%", "base");
		says("Steve", "/agwarp update base", "Messages.command-awarpexist-error", "%Warpname%", "base");
	}

	@Test
	void welcomeSetsAndClears() {
		admin("AWarpWelcome");
		// Each word after the warp name is followed by a space, so "Hi all" is stored and shown as
		// "Hi all " with a trailing space.
		says("Steve", "/agwarp welcome base Hi all", "Messages.command-awarpwelcome-set", "%Warpname%", "base", "%Message%", "Hi all ");
		assertTrue(as("Alex", "/warp base").contains(text("Messages.command-warp-welcome", "%Message%", "Hi all ")));
		says("Steve", "/agwarp welcome base clear", "Messages.command-awarpwelcome-clear", "%Warpname%", "base");
		// After the same wait of 5 used between Alex's warps elsewhere, the second warp must bring
		// only the plain warp message, with no welcome line.
		run("wait 5");
		says("Alex", "/warp base", "Messages.command-warp", "%Warpname%", "base");
	}

	@Test
	void lockToggles() {
		admin("AWarpLock");
		// The same command flips the lock: first to locked, which refuses Alex, then back to open,
		// which lets him through.
		says("Steve", "/agwarp lock base", "Messages.command-awarplock-true", "%Warpname%", "base");
		says("Alex", "/warp base", "Messages.command-warp-lock-error", "%Warpname%", "base");
		says("Steve", "/agwarp lock base", "Messages.command-awarplock-false", "%Warpname%", "base");
		says("Alex", "/warp base", "Messages.command-warp", "%Warpname%", "base");
	}

	@Test
	void setOwnerNamesTheNewOwner() {
		admin("AWarpSetOwner");
		// Alex needs WarpOwner to run /warp owner below.
		run("perm Alex ZenroTia.WarpOwner");
		says("Steve", "/agwarp setowner base Alex", "Messages.command-awarpsetowner", "%Warpname%", "base", "%Owner%", "Alex");
		says("Alex", "/warp owner base", "Messages.command-warpowner", "%Warpname%", "base", "%Ownername%", "Alex");
		says("Steve", "/agwarp setowner nope Alex", "Messages.command-awarpexist-error", "%Warpname%", "nope");
	}

	@Test
	void resetOneWarpOrAllAndTellEveryone() throws IOException {
		admin("AWarpReset");
		// Alex visits base, waits, then visits camp, so each warp has one counted visitor before
		// the resets.
		run("as Op /agwarp set camp Bob", "as Alex /warp base", "wait 5", "as Alex /warp camp", "perm Alex ZenroTia.WarpTop");
		says("Steve", "/agwarp reset base", "Messages.command-awarpreset", "%Warpname%", "base");
		// After base alone is reset, camp is the warp that stands at rank 1 with one visitor.
		assertTrue(as("Alex", "/warp top").contains(top("camp")));
		// run keeps the "[Name] " prefix on every line, so the two recipients can be told apart:
		// Steve gets the reset-all message and Alex, another online player, gets the show-all
		// notice.
		List<String> out = run("as Steve /agwarp reset all");
		assertTrue(out.contains("[Steve] " + text("Messages.command-awarpreset-all")));
		assertTrue(out.contains("[Alex] " + text("Messages.command-awarpreset-show-all")));
		assertFalse(as("Alex", "/warp top").contains(top("camp")));
		// With show-all-visitors-reset off, Steve still gets his reply but Alex gets nothing.
		config("Options.show-all-visitors-reset", false);
		says("Steve", "/agwarp reset all", "Messages.command-awarpreset-all");
		assertFalse(run("as Steve /agwarp reset all").contains("[Alex] " + text("Messages.command-awarpreset-show-all")));
	}

	@Test
	void passwordShowsSetsWithinLimitsAndClears() {
		admin("AWarpPassword");
		// A warp without a password answers with the error, both before a password is set and
		// after it is cleared.
		says("Steve", "/agwarp password base", "Messages.command-awarppassword-error", "%Warpname%", "base");
		// "ab" has 2 characters, under the minimum of 3.
		says("Steve", "/agwarp password base ab", "Messages.command-awarppassword-length-error", "%Warpname%", "base", "%MinLength%", "3", "%MaxLength%", "16");
		says("Steve", "/agwarp password base secret", "Messages.command-awarppassword-set", "%Warpname%", "base", "%Password%", "secret");
		says("Steve", "/agwarp password base", "Messages.command-awarppassword", "%Warpname%", "base", "%Password%", "secret");
		// The word clear removes the password instead of becoming it.
		says("Steve", "/agwarp password base clear", "Messages.command-awarppassword-clear", "%Warpname%", "base");
		says("Steve", "/agwarp password base", "Messages.command-awarppassword-error", "%Warpname%", "base");
	}

	@Test
	void effectListsShowsSetsAndClears() {
		admin("AWarpEffect");
		// With no arguments, every Particle constant is listed in the bracket style built by list.
		says("Steve", "/agwarp effect", "Messages.command-awarpeffect-effects", "%List%", list(Particle.values()));
		says("Steve", "/agwarp effect base flame", "Messages.command-awarpeffect-set", "%Warpname%", "base", "%Effect%", "flame");
		// The set reply echoes the name as typed (flame), while show gives the constant name
		// FLAME.
		says("Steve", "/agwarp effect base", "Messages.command-awarpeffect-show", "%Warpname%", "base", "%Effect%", "FLAME");
		// smoke is not taken as a particle name and gets the set error.
		says("Steve", "/agwarp effect base smoke", "Messages.command-awarpeffect-set-error", "%Effect%", "smoke");
		says("Steve", "/agwarp effect base clear", "Messages.command-awarpeffect-clear", "%Warpname%", "base");
		says("Steve", "/agwarp effect base", "Messages.command-awarpeffect-no-effect", "%Warpname%", "base");
	}

	@Test
	void soundListsShowsSetsAndClears() {
		admin("AWarpSound");
		says("Steve", "/agwarp sound", "Messages.command-awarpsound-sounds", "%List%", list(Sound.values()));
		says("Steve", "/agwarp sound base block_anvil_land", "Messages.command-awarpsound-set", "%Warpname%", "base", "%Sound%", "block_anvil_land");
		// As with effects, show gives the constant name in upper case.
		says("Steve", "/agwarp sound base", "Messages.command-awarpsound-show", "%Warpname%", "base", "%Sound%", "BLOCK_ANVIL_LAND");
		// The sound set error's message fills %Effect%, so the expectation passes that
		// placeholder.
		says("Steve", "/agwarp sound base boom", "Messages.command-awarpsound-set-error", "%Effect%", "boom");
		says("Steve", "/agwarp sound base clear", "Messages.command-awarpsound-clear", "%Warpname%", "base");
		says("Steve", "/agwarp sound base", "Messages.command-awarpsound-no-sound", "%Warpname%", "base");
	}

	@Test
	void countSwitchesVisitorCountingOffAndOn() {
		admin("AWarpCount");
		run("perm Alex ZenroTia.WarpTop");
		// The first toggle turns counting off, so Alex's next visit leaves base out of the top
		// list.
		says("Steve", "/agwarp count base", "Messages.command-awarpcount-false", "%Warpname%", "base");
		as("Alex", "/warp base");
		assertFalse(as("Alex", "/warp top").contains(top("base")));
		says("Steve", "/agwarp count base", "Messages.command-awarpcount-true", "%Warpname%", "base");
		// Counting is back on, and after the wait Alex's visit puts base at rank 1 with one
		// visitor.
		run("wait 5", "as Alex /warp base");
		assertTrue(as("Alex", "/warp top").contains(top("base")));
	}

	@Test
	void awarpGateComesBeforeAnySubcommandAndItsOwnNode() throws IOException {
		admin();
		run("join Dan", "perm Dan ZenroTia.AWarpLock", "join Eve", "perm Eve ZenroTia.AWarp.*", "join Fay", "perm Fay ZenroTia.*");
		// Dan holds AWarpLock but not the ZenroTia.AWarp gate, so he is refused before the
		// subcommand is looked at.
		says("Dan", "/agwarp lock base", "Messages.command-permission-error");
		// admin() with no nodes leaves Steve with the gate only; lock then gets the general usage
		// error, not a permission error.
		says("Steve", "/agwarp lock base", "Messages.command-use-error-awarp");
		// Both ZenroTia.AWarp.* and ZenroTia.* pass the gate and the lock node, so Eve locks base
		// and Fay unlocks it.
		says("Eve", "/agwarp lock base", "Messages.command-awarplock-true", "%Warpname%", "base");
		says("Fay", "/agwarp lock base", "Messages.command-awarplock-false", "%Warpname%", "base");
		// A console command without "as" is refused with the console error.
		assertTrue(run("agwarp help").contains(text("Messages.command-consol-error")));
		config("Options.use-awarp", false);
		// With use-awarp off, even an operator gets no reply at all.
		assertEquals(Collections.emptyList(), as("Op", "/agwarp lock base"));
	}

	@Test
	void setSetownerPasswordEffectAndSoundTakeExactWordCounts() {
		admin();
		// Steve is made operator so that only the word count decides each reply.
		run("op Steve");
		// set with a name but no owner gets the set-specific usage message.
		says("Steve", "/agwarp set base", "Messages.command-awarpset-use-error");
		// One word more than each subcommand takes brings the general usage error. For password,
		// this means a two-word password is refused.
		for(String c : new String[] {"set camp Bob x", "setowner base Alex x", "password base pass word", "effect base flame x", "sound base boom x"}) {
			says("Steve", "/agwarp " + c, "Messages.command-use-error-awarp");
		}
	}
}
