/*
 * Exercises the warp commands end to end on the server that PluginServer provides. Each test joins
 * players with permission nodes, may change config options, and drives the server through run
 * lines such as tp, perm and wait. It then compares what each command yields with texts looked up
 * by key. m, w and row only assemble the expected strings from keys and placeholder pairs for
 * text, while gets does the comparing, so the order of expected lines matters. Steps lean on state
 * made earlier in the same test, such as a warp set before it is visited or a cooldown begun by
 * the previous warp, so they must stay in order.
 */
package me.zenrotia.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class WarpJobsTest extends PluginServer {

	/**
	 * Passes when as(name, command) equals the expected strings as a list, in the same order, and
	 * uses the command as the failure message; with no expected strings it demands an empty list,
	 * which is how the use-warp test shows silence.
	 */
	void gets(String name, String command, String... expected) {
		assertEquals(Arrays.asList(expected), as(name, command), command);
	}

	/**
	 * Prefixes the key with "Messages.", so m("command-warp") asks text for
	 * "Messages.command-warp"; pairs pass through unchanged as placeholder and value.
	 */
	static String m(String key, String... pairs) {
		return text("Messages." + key, pairs);
	}

	/**
	 * For the messages whose single placeholder is %Warpname%.
	 */
	static String w(String key, String warp) {
		return m(key, "%Warpname%", warp);
	}

	/**
	 * One numbered line of the top or list output; the owner is fixed as Alex because every warp
	 * ranked or listed in these tests is set by Alex. For example, row("TopCommand.top-list", 1,
	 * "bbb", 2) gives %Number% 1, %Warpname% bbb and %Visitors% 2; the key is not under Messages.
	 */
	static String row(String key, int n, String warp, int visitors) {
		return text(key, "%Number%", n + "", "%Warpname%", warp, "%Ownername%", "Alex", "%Visitors%", visitors + "");
	}

	@Test
	void helpListsTheLinesOfTheNodesHeldDevCreditsAndBareWarpGivesUsage() {
		// With only Warp and WarpList held, help must show exactly the warp, help and list lines,
		// after the header and a blank line.
		join("Steve", "Warp", "WarpList");
		gets("Steve", "/warp help", text("WarpHelpCommand.help-header"), "", text("WarpHelpCommand.help-warp-command"), text("WarpHelpCommand.help-help-command"), text("WarpHelpCommand.help-list-command"), text("WarpHelpCommand.help-footer"));
		gets("Steve", "/warp dev", text("Plugin.plugin-prefix") + " Plugin-Developer: Exampledev");
		// Bare /warp gives the usage error, not help.
		gets("Steve", "/warp", m("command-use-error-warp"));
		// Warp.* unlocks every help line: 17 lines in all, i.e. header, blank line and footer
		// around 14 command lines.
		join("Bob", "Warp.*");
		assertEquals(17, as("Bob", "/warp help").size());
	}

	@Test
	void consoleIsRefusedAndUseWarpFalseSilencesWarpAndShortcuts() throws IOException {
		// Console lines are checked with contains, not equality, and both /warp and the setgwarp
		// shortcut must refuse the console.
		assertTrue(run("warp help").contains(m("command-consol-error")));
		assertTrue(run("setgwarp camp").contains(m("command-consol-error")));
		join("Steve", "Warp", "WarpSet");
		// With use-warp off, /warp and the shortcut must both yield no lines at all, not even an
		// error.
		config("Options.use-warp", false);
		gets("Steve", "/warp help");
		gets("Steve", "/setgwarp camp");
	}

	@Test
	void teleportSendsWarpMessageWelcomeEffectAndSound() {
		// Alex is opped rather than given nodes, so op status alone must allow set, welcome,
		// effect and sound.
		run("join Alex", "op Alex");
		join("Steve", "Warp");
		as("Alex", "/warp set Camp");
		as("Alex", "/warp welcome camp Hi %Player% at %Warp% of %Owner%, visitor %Visitor%");
		as("Alex", "/warp effect camp flame");
		as("Alex", "/warp sound camp block_anvil_land");
		run("tp Steve world 30 64 30");
		// Expected order: the move, the warp line, the welcome with %Player%, %Warp%, %Owner% and
		// %Visitor% filled in (Steve is visitor 1), then 20 FLAME particles and the sound in upper
		// case; the welcome keeps a trailing space.
		assertEquals(Arrays.asList("[Steve] * moved to world 0.5 64.0 0.5", "[Steve] " + w("command-warp", "Camp"),
				"[Steve] " + m("command-warp-welcome", "%Message%", "Hi Steve at Camp of Alex, visitor 1 "),
				"[Steve] * sees 20 FLAME particles", "[Steve] * hears BLOCK_ANVIL_LAND"), run("as Steve /warp camp"));
	}

	@Test
	void ownerSkipsPasswordAndLockThenPasswordThenLockThenSafeDecide() throws IOException {
		// Both hold WarpTimeIgnore so the many warps below are not stopped by the cooldown.
		join("Alex", "Warp", "WarpSet", "WarpPassword", "WarpLock", "WarpTimeIgnore");
		join("Steve", "Warp", "WarpTimeIgnore");
		as("Alex", "/warp set camp");
		as("Alex", "/warp password camp Secret");
		as("Alex", "/warp lock camp");
		// What every successful warp to camp yields here: the warp line, then notices that camp
		// has a password and is locked.
		String[] landed = {w("command-warp", "camp"), m("command-warp-has-password"), m("command-warp-is-lock")};
		// The owner passes with no password and despite the lock.
		gets("Alex", "/warp camp", landed);
		// For others the password is checked before the lock: none, then a wrong one, are refused,
		// while SECRET passes the password and only then meets the lock, so the password match
		// ignores case.
		gets("Steve", "/warp camp", w("command-warp-password-error", "camp"));
		gets("Steve", "/warp camp wrong", w("command-warp-password-wrong-error", "camp"));
		gets("Steve", "/warp camp SECRET", w("command-warp-lock-error", "camp"));
		// WarpLockIgnore alone lets the lowercase password through the lock.
		run("perm Steve ZenroTia.WarpLockIgnore");
		gets("Steve", "/warp camp secret", landed);
		// WarpPasswordIgnore lets Steve in with no password at all, yet the password notice still
		// appears.
		run("perm Steve ZenroTia.WarpPasswordIgnore");
		gets("Steve", "/warp camp", landed);
		// A warp set at Y 100 fails the safety check, even for its owner.
		run("tp Alex world 5 100 5");
		as("Alex", "/warp set high");
		gets("Alex", "/warp high", w("command-warp-save-error", "high"));
		gets("Steve", "/warp high", w("command-warp-save-error", "high"));
		// WarpSaveIgnore lets Steve land anyway, with an extra ignore-save notice.
		run("perm Steve ZenroTia.WarpSaveIgnore");
		gets("Steve", "/warp high", w("command-warp", "high"), m("command-warp-ignore-save"));
		// With use-safe-warp off the check is skipped and no notice is added.
		config("Options.use-safe-warp", false);
		gets("Alex", "/warp high", w("command-warp", "high"));
	}

	@Test
	void cooldownAndReservedUnknownAndOtherWorldWarpsAreRefusedFirst() {
		join("Steve", "Warp", "WarpSet");
		as("Steve", "/warp set camp");
		// With no cooldown running, an unknown name gets the does-not-exist error.
		gets("Steve", "/warp nowhere", w("command-warpexist-error", "nowhere"));
		// help with an argument is taken as a reserved warp name, and the refusal names only the
		// first word.
		gets("Steve", "/warp help me", w("command-warpcanuse-error", "help"));
		// A warp in a world other than the player's is refused.
		run("tp Steve world_nether 0 64 0");
		gets("Steve", "/warp camp", w("command-warp-world-error", "camp"));
		run("tp Steve world 9 64 9");
		gets("Steve", "/warp camp", w("command-warp", "camp"));
		// Right after a warp even an unknown name gets the cooldown error, so the cooldown is
		// checked before existence; %Time% is 5.
		gets("Steve", "/warp nowhere", m("command-warp-error", "%Warpname%", "nowhere", "%Time%", "5"));
		// After 4.9 seconds %Time% still reads 5 rather than counting down; once 5.0 seconds have
		// passed in total the warp goes through again.
		run("wait 4.9");
		gets("Steve", "/warp camp", m("command-warp-error", "%Warpname%", "camp", "%Time%", "5"));
		run("wait 0.1");
		gets("Steve", "/warp camp", w("command-warp", "camp"));
		// WarpTimeIgnore lifts the cooldown: two warps in a row both succeed.
		run("perm Steve ZenroTia.WarpTimeIgnore");
		gets("Steve", "/warp camp", w("command-warp", "camp"));
	}

	@Test
	void visitorsCountTheOwnerOnlyWithWarpOwnerAddVisitor() throws IOException {
		join("Alex", "Warp", "WarpSet", "WarpWarps", "WarpTimeIgnore");
		join("Steve", "Warp", "WarpTimeIgnore");
		as("Alex", "/warp set camp");
		as("Alex", "/warp camp");
		as("Steve", "/warp camp");
		// Expected count 3: Alex's and Steve's first visits count while warp-owner-add-visitor is
		// on, and once it is off only Steve's second visit adds one (1 + 1 + 0 + 1).
		config("Options.warp-owner-add-visitor", false);
		as("Alex", "/warp camp");
		as("Steve", "/warp camp");
		assertTrue(as("Alex", "/warp warps").contains(text("WarpsCommand.warps-list", "%Warpname%", "camp", "%Visitors%", "3")));
	}

	@Test
	void topRanksByVisitorsLeavingOutWarpsUnderTheMinimum() throws IOException {
		join("Alex", "WarpSet");
		join("Steve", "Warp", "WarpTop", "WarpTimeIgnore");
		for(String name : new String[] {"aaa", "bbb", "ccc"}) as("Alex", "/warp set " + name);
		// ccc gets one visit, bbb two, aaa none.
		as("Steve", "/warp ccc");
		as("Steve", "/warp bbb");
		as("Steve", "/warp bbb");
		String header = text("TopCommand.top-header"), footer = text("TopCommand.top-footer");
		// aaa, never visited, does not appear, and rank goes by visitors: bbb with 2 before ccc
		// with 1.
		gets("Steve", "/warp top", header, "", row("TopCommand.top-list", 1, "bbb", 2), row("TopCommand.top-list", 2, "ccc", 1), footer);
		// With warp-top-amount 1 only bbb is expected; ccc drops out.
		config("Options.warp-top-amount", 1);
		gets("Steve", "/warp top", header, "", row("TopCommand.top-list", 1, "bbb", 2), footer);
	}

	@Test
	void listPagesWarpsSortedByNameIgnoringCase() throws IOException {
		join("Alex", "WarpSet", "WarpList");
		for(String name : new String[] {"Bravo", "alpha", "Charlie"}) as("Alex", "/warp set " + name);
		// Two per page; sorting that ignores case gives alpha, Bravo, Charlie, so page 2 holds
		// Charlie alone and keeps counting at 3.
		config("Options.warp-list-page-amount", 2);
		String footer = text("ListCommand.list-footer");
		gets("Alex", "/warp list", text("ListCommand.list-header", "%Page%", "1"), "", row("ListCommand.list-list", 1, "alpha", 0), row("ListCommand.list-list", 2, "Bravo", 0), footer);
		gets("Alex", "/warp list 2", text("ListCommand.list-header", "%Page%", "2"), "", row("ListCommand.list-list", 3, "Charlie", 0), footer);
		// A page that is not a number gives only the error, with no header or footer.
		gets("Alex", "/warp list x", m("command-warplist-number-error"));
		// Page 0 gives the no-warps error and the footer, but no header.
		gets("Alex", "/warp list 0", m("command-warpnone-error"), footer);
	}

	@Test
	void setRefusesReservedTakenAndWrongLengthNames() throws IOException {
		join("Alex", "Warp", "WarpSet", "WarpAmount.*");
		gets("Alex", "/warp set Camp", w("command-warpset", "Camp"));
		// Reserved words are matched ignoring case.
		gets("Alex", "/warp set TOP", w("command-warpcanuse-error", "TOP"));
		// Names clash ignoring case, and the refusal names the stored Camp, not the typed camp.
		gets("Alex", "/warp set camp", w("command-warpset-exist-error", "Camp"));
		// Default limits are 3 to 16 characters: ab has 2 and abcdefghijklmnopq has 17.
		gets("Alex", "/warp set ab", m("command-warpset-length-error", "%Warpname%", "ab", "%MinLength%", "3", "%MaxLength%", "16"));
		gets("Alex", "/warp set abcdefghijklmnopq", m("command-warpset-length-error", "%Warpname%", "abcdefghijklmnopq", "%MinLength%", "3", "%MaxLength%", "16"));
		// -1 for both limits turns the length checks off.
		config("Options.min-warp-length", -1);
		config("Options.max-warp-length", -1);
		gets("Alex", "/warp set ab", w("command-warpset", "ab"));
		gets("Alex", "/warp set abcdefghijklmnopq", w("command-warpset", "abcdefghijklmnopq"));
		// A lowercase camp still reaches the warp and names it Camp.
		gets("Alex", "/warp camp", w("command-warp", "Camp"));
	}

	static String amountError(String warp, int amount) {
		return m("command-warpset-amount-error", "%Warpname%", warp, "%Warpamount%", amount + "");
	}

	@Test
	void setKeepsToTheAmountAPlayerMayOwn() {
		// WarpAmount.0 allows no warps at all.
		join("Cy", "WarpSet", "WarpAmount.0");
		gets("Cy", "/warp set cy1", amountError("cy1", 0));
		join("Dan", "WarpSet");
		// Dan holds no amount node and is held to 3; Eve holds WarpAmount.1 and WarpAmount.4 and
		// the larger, 4, applies; Fay's WarpAmount.* sets no limit within these 5 tries.
		join("Eve", "WarpSet", "WarpAmount.1", "WarpAmount.4");
		join("Fay", "WarpSet", "WarpAmount.*");
		for(int i = 1; i <= 5; i++) {
			gets("Dan", "/warp set dan" + i, i <= 3 ? w("command-warpset", "dan" + i) : amountError("dan" + i, 3));
			gets("Eve", "/warp set eve" + i, i <= 4 ? w("command-warpset", "eve" + i) : amountError("eve" + i, 4));
			gets("Fay", "/warp set fay" + i, w("command-warpset", "fay" + i));
		}
		// Warps set by the others leave Cy's limit of 0 unchanged.
		gets("Cy", "/warp set cy2", amountError("cy2", 0));
	}

	@Test
	void deleteAndUpdateAreTheOwnersOnly() {
		join("Alex", "Warp", "WarpSet", "WarpDelete", "WarpUpdate", "WarpTimeIgnore");
		join("Steve", "WarpDelete", "WarpUpdate");
		as("Alex", "/warp set Camp");
		// Steve holds the nodes, yet only the owner may delete or update.
		gets("Steve", "/warp delete camp", w("command-haswarp-error", "camp"));
		gets("Steve", "/warp update camp", w("command-haswarp-error", "camp"));
		// Update stores Alex's current spot: after moving to 20 64 20 and back, the warp lands at
		// X 20.0.
		run("tp Alex world 20 64 20");
		gets("Alex", "/warp update camp", w("command-warpupdate", "Camp"));
		run("tp Alex world 0 64 0");
		as("Alex", "/warp camp");
		assertEquals(20.0, server.player("Alex").getLocation().getX());
		gets("Alex", "/warp delete camp", w("command-warpdelete", "Camp"));
		gets("Alex", "/warp camp", w("command-warpexist-error", "camp"));
	}

	@Test
	void welcomeIsSetShownAndClearedByTheOwner() {
		join("Alex", "Warp", "WarpSet", "WarpWelcome", "WarpTimeIgnore");
		join("Steve", "WarpWelcome");
		as("Alex", "/warp set camp");
		gets("Steve", "/warp welcome camp hi", w("command-haswarp-error", "camp"));
		// The stored welcome gains a trailing space.
		gets("Alex", "/warp welcome camp Hello there", m("command-warpwelcome-set", "%Warpname%", "camp", "%Message%", "Hello there "));
		gets("Alex", "/warp camp", w("command-warp", "camp"), m("command-warp-welcome", "%Message%", "Hello there "));
		// Once cleared, the warp shows its warp line alone.
		gets("Alex", "/warp welcome camp clear", w("command-warpwelcome-clear", "camp"));
		gets("Alex", "/warp camp", w("command-warp", "camp"));
	}

	@Test
	void warpsListsOwnWarpsAndOthersOnlyWithWarpWarpsOther() {
		join("Alex", "WarpSet", "WarpWarps");
		join("Steve", "WarpWarps");
		as("Alex", "/warp set camp");
		String[] alexWarps = {text("WarpsCommand.warps-header", "%Playername%", "Alex"), "", text("WarpsCommand.warps-list", "%Warpname%", "camp", "%Visitors%", "0"), text("WarpsCommand.warps-footer")};
		gets("Alex", "/warp warps", alexWarps);
		// With no warps, Steve still gets the header, blank line and footer around the error.
		gets("Steve", "/warp warps", text("WarpsCommand.warps-header", "%Playername%", "Steve"), "", m("command-warpwarps-error", "%Playername%", "Steve"), text("WarpsCommand.warps-footer"));
		// Without WarpWarpsOther, the player name is refused as a reserved name.
		gets("Steve", "/warp warps Alex", w("command-warpcanuse-error", "Alex"));
		run("perm Steve ZenroTia.WarpWarpsOther");
		gets("Steve", "/warp warps Alex", alexWarps);
	}

	@Test
	void lockTogglesAndOwnerIsNamed() {
		join("Alex", "WarpSet", "WarpLock");
		join("Steve", "WarpLock", "WarpOwner");
		as("Alex", "/warp set Camp");
		gets("Steve", "/warp lock camp", w("command-haswarp-error", "camp"));
		// Each call flips the lock: the first locks, the second unlocks; the replies name the
		// stored Camp.
		gets("Alex", "/warp lock camp", w("command-warplock-true", "Camp"));
		gets("Alex", "/warp lock camp", w("command-warplock-false", "Camp"));
		gets("Steve", "/warp owner camp", m("command-warpowner", "%Warpname%", "Camp", "%Ownername%", "Alex"));
		gets("Steve", "/warp owner nowhere", w("command-warpexist-error", "nowhere"));
	}

	@Test
	void passwordIsShownSetWithinItsLengthsAndClearedByTheOwner() {
		join("Alex", "WarpSet", "WarpPassword");
		join("Steve", "WarpPassword");
		as("Alex", "/warp set camp");
		gets("Steve", "/warp password camp abc", w("command-haswarp-error", "camp"));
		// Without a new password the command shows the current one, or an error when none is set.
		gets("Alex", "/warp password camp", w("command-warppassword-error", "camp"));
		// Passwords keep the same 3 to 16 character limits: ab has 2, abcdefghijklmnopq 17.
		gets("Alex", "/warp password camp ab", m("command-warppassword-length-error", "%Warpname%", "camp", "%MinLength%", "3", "%MaxLength%", "16"));
		gets("Alex", "/warp password camp abcdefghijklmnopq", m("command-warppassword-length-error", "%Warpname%", "camp", "%MinLength%", "3", "%MaxLength%", "16"));
		gets("Alex", "/warp password camp Pass1", m("command-warppassword-set", "%Warpname%", "camp", "%Password%", "Pass1"));
		gets("Alex", "/warp password camp", m("command-warppassword", "%Warpname%", "camp", "%Password%", "Pass1"));
		gets("Alex", "/warp password camp clear", w("command-warppassword-clear", "camp"));
		gets("Alex", "/warp password camp", w("command-warppassword-error", "camp"));
	}

	@Test
	void effectIsListedShownSetUpperCaseAndCleared() {
		join("Alex", "WarpSet", "WarpEffect");
		as("Alex", "/warp set camp");
		gets("Alex", "/warp effect", m("command-warpeffect-effects", "%List%", "[ FLAME, HEART, PORTAL, CLOUD, NOTE, CRIT ]"));
		gets("Alex", "/warp effect camp", w("command-warpeffect-no-effect", "camp"));
		// Set echoes the effect as typed, show gives it in upper case, and an unknown name such as
		// smoke is refused.
		gets("Alex", "/warp effect camp heart", m("command-warpeffect-set", "%Warpname%", "camp", "%Effect%", "heart"));
		gets("Alex", "/warp effect camp", m("command-warpeffect-show", "%Warpname%", "camp", "%Effect%", "HEART"));
		gets("Alex", "/warp effect camp smoke", m("command-warpeffect-set-error", "%Effect%", "smoke"));
		gets("Alex", "/warp effect camp clear", w("command-warpeffect-clear", "camp"));
		gets("Alex", "/warp effect camp", w("command-warpeffect-no-effect", "camp"));
	}

	@Test
	void soundIsListedShownSetUpperCaseAndCleared() {
		join("Alex", "WarpSet", "WarpSound");
		as("Alex", "/warp set camp");
		gets("Alex", "/warp sound", m("command-warpsound-sounds", "%List%", "[ ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_NOTE_BLOCK_PLING, ENTITY_ENDERMAN_TELEPORT, BLOCK_ANVIL_LAND ]"));
		gets("Alex", "/warp sound camp", w("command-warpsound-no-sound", "camp"));
		// As with effects, set echoes the name as typed, show gives it in upper case, and an
		// unknown name such as boom is refused.
		gets("Alex", "/warp sound camp block_anvil_land", m("command-warpsound-set", "%Warpname%", "camp", "%Sound%", "block_anvil_land"));
		gets("Alex", "/warp sound camp", m("command-warpsound-show", "%Warpname%", "camp", "%Sound%", "BLOCK_ANVIL_LAND"));
		gets("Alex", "/warp sound camp boom", m("command-warpsound-set-error", "%Sound%", "boom"));
		gets("Alex", "/warp sound camp clear", w("command-warpsound-clear", "camp"));
		gets("Alex", "/warp sound camp", w("command-warpsound-no-sound", "camp"));
	}

	@Test
	void shortcutsSetDeleteAndUpdateLikeWarp() throws IOException {
		join("Alex", "Warp", "WarpSet", "WarpDelete", "WarpUpdate");
		gets("Alex", "/setgwarp camp", w("command-warpset", "camp"));
		gets("Alex", "/updategwarp camp", w("command-warpupdate", "camp"));
		gets("Alex", "/deletegwarp camp", w("command-warpdelete", "camp"));
		// Each shortcut has its own usage error for a wrong argument count: none for setgwarp and
		// updategwarp, two for deletegwarp.
		gets("Alex", "/setgwarp", m("command-use-error-setwarp"));
		gets("Alex", "/deletegwarp a b", m("command-use-error-deletewarp"));
		gets("Alex", "/updategwarp", m("command-use-error-updatewarp"));
		// With the shortcut option off, every shortcut answers with the bare /warp usage error
		// instead.
		config("Options.use-warp-shortcards", false);
		gets("Alex", "/setgwarp camp", m("command-use-error-warp"));
		gets("Alex", "/deletegwarp camp", m("command-use-error-warp"));
		gets("Alex", "/updategwarp camp", m("command-use-error-warp"));
	}

	@Test
	void subcommandWordsWithoutTheirNodeAreReservedWarpNames() {
		join("Steve", "Warp");
		// Steve holds only Warp, so each subcommand word is taken as a warp name and refused as
		// reserved.
		for(String word : new String[] {"top", "list", "set", "delete", "update", "welcome", "warps", "lock"}) {
			gets("Steve", "/warp " + word, w("command-warpcanuse-error", word));
		}
		gets("Steve", "/warp effect camp", w("command-warpcanuse-error", "effect"));
		gets("Steve", "/warp sound camp boom", w("command-warpcanuse-error", "sound"));
		// Bob holds no node at all, so he gets the permission error rather than the reserved-name
		// refusal.
		join("Bob");
		gets("Bob", "/warp top", m("command-permission-error"));
	}

	@Test
	void warpsAndTheirSettingsOutliveARestart() {
		join("Alex", "WarpSet", "WarpPassword", "WarpWelcome");
		as("Alex", "/warp set Camp");
		as("Alex", "/warp password camp pw1");
		as("Alex", "/warp welcome camp hi");
		restart();
		join("Steve", "Warp");
		run("tp Steve world 30 64 30");
		// The warp, its password and its welcome survive the restart: pw1 is accepted, both
		// notices appear, and Steve lands at X 0.5.
		gets("Steve", "/warp camp pw1", w("command-warp", "Camp"), m("command-warp-has-password"), m("command-warp-welcome", "%Message%", "hi "));
		assertEquals(0.5, server.player("Steve").getLocation().getX());
	}
}
