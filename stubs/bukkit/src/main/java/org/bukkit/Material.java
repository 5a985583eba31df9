// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit;

public enum Material {
	AIR(false), STONE(true), GRASS_BLOCK(true);

	private final boolean occluding;

	Material(boolean occluding) {
		this.occluding = occluding;
	}

	public boolean isOccluding() {
		return occluding;
	}
}
