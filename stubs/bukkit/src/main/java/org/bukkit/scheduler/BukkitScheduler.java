// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Tasks run on the server thread once their delay in ticks (20 a second) has passed. */
public interface BukkitScheduler {
	/** Returns the task id. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	int scheduleSyncDelayedTask(Plugin plugin, Runnable task);

	/** Runs the task at the next tick. */
	BukkitTask runTask(Plugin plugin, Runnable task);
}
