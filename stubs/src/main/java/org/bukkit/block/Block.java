// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type = Material.AIR;

	public int getTypeId() {
		return type.getId();
	}

	public void setType(Material type) {
		this.type = type;
	}
}
