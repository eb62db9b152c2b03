/*
 * Records one player as an arena saw them on joining: their name, their team, the inventory,
 * armour and location to restore when they leave, and the arena id.
 */
package me.melsaza.Hoops;

import me.melsaza.Hoops.ArenaManager.Team;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class PlayerData {

	private String playerName;
	private Team team;
	private ItemStack[] contents, armorContents;
	private Location location;
	private int id;

	public PlayerData(String playerName, Team team, ItemStack[] contents, ItemStack[] armorContents, Location location, int id) {
		this.playerName = playerName;
		this.team = team;
		// Contents may be null, and in that case Arena.removePlayer returns before it restores
		// anything or drops the record.
		this.contents = contents;
		this.armorContents = armorContents;
		this.location = location;
		this.id = id;
	}

	public String getPlayerName() {
		return playerName;
	}

	public Team getTeam() {
		return team;
	}

	public ItemStack[] getContents() {
		return contents;
	}

	public ItemStack[] getArmorContents() {
		return armorContents;
	}

	public Location getLocation() {
		return location;
	}
}
