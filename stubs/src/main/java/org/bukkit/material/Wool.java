// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Wool {
	private final DyeColor color;

	public Wool(DyeColor color) {
		this.color = color;
	}

	/** Wool whose data value is the colour's. */
	public ItemStack toItemStack(int amount) {
		return new ItemStack(Material.WOOL, amount, color.getWoolData());
	}
}
