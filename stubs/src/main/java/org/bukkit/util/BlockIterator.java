// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.World;
import org.bukkit.block.Block;

/** The blocks that a ray from start along direction passes through, up to maxDistance blocks away. */
public class BlockIterator implements Iterator<Block> {
	private final List<Block> blocks = new ArrayList<Block>();

	public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
		Block last = null;
		for (int step = 0; step <= maxDistance * 100; step++) {
			double t = step / 100.0;
			Block block = world.getBlockAt((int) Math.floor(start.x + direction.x * t), (int) Math.floor(start.y + yOffset + direction.y * t),
					(int) Math.floor(start.z + direction.z * t));
			if (block != last) {
				blocks.add(block);
				last = block;
			}
		}
	}

	public boolean hasNext() {
		return !blocks.isEmpty();
	}

	public Block next() {
		return blocks.remove(0);
	}
}
