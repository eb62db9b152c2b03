package me.melsaza.Hoops;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class ArenaManager {

	// The team names are also DyeColor names: Arena passes them to DyeColor.valueOf.
	public enum Team {
		RED, GREEN
	}

	private static ArenaManager instance = new ArenaManager();
	private ArrayList<Arena> arenas = new ArrayList<Arena>();

	public static ArenaManager getInstance() {
		return instance;
	}

	// Returns the arena with this id, or null

	public Arena getArena(int id) {
		for (Arena arena : arenas) {
			if (arena.getID() == id) {
				return arena;
			}
		}
		return null;
	}

	// Returns the arena that holds the player, or null

	public Arena getArena(Player p) {
		for (Arena arena : arenas) {
			if (arena.containsPlayer(p)) {
				return arena;
			}
		}
		return null;
	}

	// Builds one arena for each id in the settings file

	public void setupArenas() {
		arenas.clear();
		for (String id : SettingsManager.getInstance().getKeys()) {
			arenas.add(new Arena(Integer.parseInt(id)));
		}
	}
}
