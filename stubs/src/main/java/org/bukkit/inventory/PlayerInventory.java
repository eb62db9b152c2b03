// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** 36 slots and 4 armour slots (boots, leggings, chestplate, helmet); air is an empty slot. */
public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];
	private int heldItemSlot;

	private static ItemStack copy(ItemStack item) {
		return item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	private static ItemStack[] copy(ItemStack[] items) {
		ItemStack[] copies = new ItemStack[items.length];
		for (int i = 0; i < items.length; i++) {
			copies[i] = copy(items[i]);
		}
		return copies;
	}

	public ItemStack[] getContents() {
		return copy(contents);
	}

	public ItemStack[] getArmorContents() {
		return copy(armor);
	}

	public void setArmorContents(ItemStack[] items) {
		System.arraycopy(copy(items), 0, armor, 0, armor.length);
	}

	/** Empties the 36 slots; the armour stays. */
	public void clear() {
		Arrays.fill(contents, null);
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = copy(item);
	}

	/** Each item goes to the first empty slot; when none is left it is lost. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			// Matching stacks are never merged, unlike Bukkit, which fills partial stacks first
			// and returns what is left over.
			for (int i = 0; i < contents.length; i++) {
				if (contents[i] == null) {
					contents[i] = copy(item);
					break;
				}
			}
		}
	}

	public int first(Material type) {
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null && contents[i].getType() == type) {
				return i;
			}
		}
		return -1;
	}

	public boolean contains(Material type) {
		return first(type) >= 0;
	}

	public void remove(Material type) {
		for (int slot = first(type); slot >= 0; slot = first(type)) {
			contents[slot] = null;
		}
	}

	public void setBoots(ItemStack item) {
		armor[0] = copy(item);
	}

	public void setLeggings(ItemStack item) {
		armor[1] = copy(item);
	}

	public void setChestplate(ItemStack item) {
		armor[2] = copy(item);
	}

	public void setHelmet(ItemStack item) {
		armor[3] = copy(item);
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		// The slot is not checked here, whereas Bukkit throws outside 0 to 8.
		heldItemSlot = slot;
	}

	public ItemStack getItemInHand() {
		return contents[heldItemSlot];
	}
}
