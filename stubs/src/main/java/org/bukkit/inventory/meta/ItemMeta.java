// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore = new ArrayList<String>();
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = new ArrayList<String>(lore);
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Levels are not checked here, whereas Bukkit refuses a level above the maximum unless
		// ignoreLevelRestriction is true.
		enchants.put(enchantment, level);
		return true;
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.lore = new ArrayList<String>(lore);
			copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + ChatColor.stripColor(displayName) + "\"") + (enchants.isEmpty() ? "" : " " + enchants);
	}
}
