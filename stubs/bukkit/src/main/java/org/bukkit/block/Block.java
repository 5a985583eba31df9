// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	Material getType();

	Block getRelative(BlockFace face);

	World getWorld();

	int getX();

	int getY();

	int getZ();
}
