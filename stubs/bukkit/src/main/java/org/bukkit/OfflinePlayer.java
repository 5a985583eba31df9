// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	/** Null when the server never knew a player with this UUID. */
	String getName();

	UUID getUniqueId();

	boolean isOnline();
}
