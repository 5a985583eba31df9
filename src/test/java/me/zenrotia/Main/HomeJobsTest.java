/*
 * Tests the /ghome commands through the join helper, which grants each player only the listed
 * ZenroTia nodes. They cover help filtering, the name, length and amount limits on set, the
 * teleport cooldown and its bypass node, and delete and update scoped to the player's own home.
 * They also cover the homes list, a one-time back, and homes persisting across a server restart.
 */
package me.zenrotia.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class HomeJobsTest extends PluginServer {

	/**
	 * Current X coordinate of a joined player, used to tell which home he was sent to.
	 */
	double x(String name) {
		return server.player(name).getLocation().getX();
	}

	@Test
	void helpListsPermittedSubcommandsDevGivesTheCreditAndBareGhomeTheUsage() {
		// The console's bare /ghome gets the console error before any usage message.
		assertTrue(run("ghome").contains(text("Messages.command-consol-error")));
		join("Steve", "HomeSet");
		// With only HomeSet, help gives header, blank line, help line, set line and footer in that
		// exact order.
		assertEquals(Arrays.asList(text("HomeHelpCommand.help-header"), "", text("HomeHelpCommand.help-help-command"), text("HomeHelpCommand.help-set-command"), text("HomeHelpCommand.help-footer")), as("Steve", "/ghome help"));
		assertEquals(Arrays.asList(text("Plugin.plugin-prefix") + " Plugin-Developer: Exampledev"), as("Steve", "/ghome dev"));
		says("Steve", "/ghome", "Messages.command-use-error-home");
	}

	@Test
	void setRefusesReservedTakenAndBadlySizedNamesAndKeepsTheAmount() {
		join("Steve", "HomeSet");
		says("Steve", "/ghome set base", "Messages.command-homeset", "%Homename%", "base");
		says("Steve", "/ghome set base", "Messages.command-homeset-exist-error", "%Homename%", "base");
		// Back is refused as a home name with the can-use error.
		says("Steve", "/ghome set Back", "Messages.command-homecanuse-error", "%Homename%", "Back");
		// 2 and 17 characters fall outside the 3 to 16 range the error reports.
		for(String n : new String[] {"ab", "abcdefghijklmnopq"}) says("Steve", "/ghome set " + n, "Messages.command-homeset-length-error", "%Homename%", n, "%MinLength%", "3", "%MaxLength%", "16");
		as("Steve", "/ghome set two");
		as("Steve", "/ghome set three");
		// Without an amount node, three homes (base, two, three) are the limit, and the fourth is
		// refused with amount 3.
		says("Steve", "/ghome set four", "Messages.command-homeset-amount-error", "%Homename%", "four", "%Homeamount%", "3");
		join("Alex", "HomeSet", "HomeAmount.1", "HomeAmount.2");
		as("Alex", "/ghome set one");
		says("Alex", "/ghome set two", "Messages.command-homeset", "%Homename%", "two");
		// Holding HomeAmount.1 and HomeAmount.2, Alex is allowed two homes, and the third is
		// refused with amount 2.
		says("Alex", "/ghome set three", "Messages.command-homeset-amount-error", "%Homename%", "three", "%Homeamount%", "2");
		join("Bob", "HomeSet", "HomeAmount.*");
		// HomeAmount.* lets Bob set four homes, one more than the default limit.
		for(String n : new String[] {"b1x", "b2x", "b3x", "b4x"}) says("Bob", "/ghome set " + n, "Messages.command-homeset", "%Homename%", n);
	}

	@Test
	void homeMovesThePlayerOnceTheCooldownHasRunOutAndRefusesOtherNames() {
		join("Steve", "HomeSet", "Home");
		run("tp Steve world 12.7 64 -3.2");
		as("Steve", "/ghome set base");
		run("tp Steve world 40 64 40");
		says("Steve", "/ghome base", "Messages.command-home", "%Homename%", "base");
		Location at = server.player("Steve").getLocation();
		// Fractional coordinates come back exactly, 12.7 and -3.2, so homes keep the precise
		// position.
		assertEquals(12.7, at.getX());
		assertEquals(-3.2, at.getZ());
		says("Steve", "/ghome base", "Messages.command-home-error", "%Homename%", "base", "%Time%", "5");
		run("wait 4");
		// After 4 of the 5 seconds the home is still refused, and the message shows 5 again, not
		// the time left.
		says("Steve", "/ghome base", "Messages.command-home-error", "%Homename%", "base", "%Time%", "5");
		run("wait 1");
		says("Steve", "/ghome nope", "Messages.command-homeexist-error", "%Homename%", "nope");
		says("Steve", "/ghome homes", "Messages.command-homecanuse-error", "%Homename%", "homes");
		// HomeTimeIgnore lets the two back-to-back teleports below both succeed.
		run("perm Steve ZenroTia.HomeTimeIgnore");
		says("Steve", "/ghome base", "Messages.command-home", "%Homename%", "base");
		says("Steve", "/ghome base", "Messages.command-home", "%Homename%", "base");
	}

	@Test
	void deleteAndUpdateTouchOnlyThePlayersOwnHomeOfAName() {
		join("Steve", "HomeSet", "Home", "HomeUpdate");
		join("Alex", "HomeSet", "Home", "HomeDelete");
		as("Steve", "/ghome set base");
		run("tp Alex world 20 64 20");
		as("Alex", "/ghome set base");
		// Steve updates base from the nether, and his later landing world proves that update moved
		// it there.
		run("tp Steve world_nether 5 70 5");
		says("Steve", "/ghome update base", "Messages.command-homeupdate", "%Homename%", "base");
		run("tp Steve world 0 64 0", "tp Alex world 0 64 0");
		as("Steve", "/ghome base");
		assertEquals("world_nether", server.player("Steve").getLocation().getWorld().getName());
		as("Alex", "/ghome base");
		// Alex's own base stays at X 20, so Steve's update touched only his own home.
		assertEquals(20.0, x("Alex"));
		says("Alex", "/ghome delete base", "Messages.command-homedelete", "%Homename%", "base");
		says("Alex", "/ghome delete base", "Messages.command-homeexist-error", "%Homename%", "base");
		run("wait 5");
		// Steve's base survives Alex's delete of the same name; the wait of 5 clears Steve's
		// cooldown first.
		says("Steve", "/ghome base", "Messages.command-home", "%Homename%", "base");
	}

	@Test
	void homesListsOnlyThePlayersHomesInWholeNumbersOrTheNoHomesError() {
		join("Steve", "HomeSet", "HomeHomes");
		join("Alex", "HomeSet");
		as("Alex", "/ghome set other");
		// Alex has a home, but Steve has none, so Steve gets the no-homes error.
		assertTrue(as("Steve", "/ghome homes").contains(text("Messages.command-homehomes-error", "%Playername%", "Steve")));
		run("tp Steve world 12.7 64 -3.2");
		as("Steve", "/ghome set base");
		// 12.7 and -3.2 are shown as 12 and -3, so the list cuts toward zero and does not floor,
		// which would give -4.
		assertEquals(Arrays.asList(text("HomesCommand.homes-header", "%Playername%", "Steve"), "", text("HomesCommand.homes-list", "%Homename%", "base", "%World%", "world", "%X%", "12", "%Y%", "64", "%Z%", "-3"), text("HomesCommand.homes-footer")), as("Steve", "/ghome homes"));
	}

	@Test
	void backReturnsOnceToWhereTheLastHomeTeleportLeftFrom() {
		join("Steve", "HomeSet", "Home", "HomeBack");
		says("Steve", "/ghome back", "Messages.command-homeback-error");
		as("Steve", "/ghome set base");
		run("tp Steve world 40 64 40");
		as("Steve", "/ghome base");
		says("Steve", "/ghome back", "Messages.command-homeback");
		assertEquals(40.0, x("Steve"));
		// back works once; a second try after the return is refused.
		says("Steve", "/ghome back", "Messages.command-homeback-error");
	}

	@Test
	void homesOutliveARestart() {
		join("Steve", "HomeSet");
		run("tp Steve world 7 64 7");
		as("Steve", "/ghome set base");
		// restart starts a new server without clearing the plugins folder, so base must come back
		// from disk. Steve rejoins holding only Home.
		restart();
		join("Steve", "Home");
		says("Steve", "/ghome base", "Messages.command-home", "%Homename%", "base");
		assertEquals(7.0, x("Steve"));
	}
}
