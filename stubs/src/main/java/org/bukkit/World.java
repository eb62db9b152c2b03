// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Blocks are air until set; the entities are the players and the dropped items. */
public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block());
		}
		return blocks.get(key);
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public Item dropItem(Location location, ItemStack item) {
		Item drop = new Item(location, item);
		entities.add(drop);
		return drop;
	}

	/** The stand-in drops the item at the location itself, without a random offset. */
	public Item dropItemNaturally(Location location, ItemStack item) {
		return dropItem(location, item);
	}
}
