// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy, as a server hands out. */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.clone();
		}
		// Air gets an ItemMeta here, whereas Bukkit gives null for air.
		return type == Material.LEATHER_CHESTPLATE ? new LeatherArmorMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		// This always returns true, whereas Bukkit returns false for meta that does not fit the
		// material.
		return true;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.meta = meta;
		return copy;
	}

	/** For example: SNOW_BALL x2 "BasketBall", or WOOL:14 (the data value). */
	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "") + (meta != null ? meta.toString() : "");
	}
}
