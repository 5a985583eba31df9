// Stand-in for a Bukkit server (no registry serves one): only what ZenroTia, bStats and the tests need.
package standin;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/** A flat world: stone below y=64, air from y=64 up. */
final class StandInWorld implements World {
	private final String name;

	StandInWorld(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Block getBlockAt(final int x, final int y, final int z) {
		return new Block() {
			@Override
			public Material getType() {
				return y < 64 ? Material.STONE : Material.AIR;
			}

			@Override
			public Block getRelative(BlockFace face) {
				return getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
			}

			@Override
			public World getWorld() {
				return StandInWorld.this;
			}

			@Override
			public int getX() {
				return x;
			}

			@Override
			public int getY() {
				return y;
			}

			@Override
			public int getZ() {
				return z;
			}
		};
	}
}
