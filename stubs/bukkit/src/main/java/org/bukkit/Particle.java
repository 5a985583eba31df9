// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit;

public enum Particle {
	FLAME, HEART, PORTAL, CLOUD, NOTE, CRIT
}
