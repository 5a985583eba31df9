// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {
	/** A copy: changing it does not move the player. */
	Location getLocation();

	boolean teleport(Location location);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
			double extra);

	void playSound(Location location, Sound sound, float volume, float pitch);

	/** Runs a command line (no leading slash) as this player. */
	boolean performCommand(String command);
}
