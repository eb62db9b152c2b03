/*
 * Takes the calling player out of whichever arena holds them, found by name through ArenaManager,
 * or tells them they are in none.
 */
package me.melsaza.Hoops.commands;

import me.melsaza.Hoops.Arena;
import me.melsaza.Hoops.ArenaManager;
import me.melsaza.Hoops.MessageManager;

import org.bukkit.entity.Player;

public class Leave extends SubCommand {
	@Override
	public void onCommand(Player p, String[] args) {
		Arena arena = ArenaManager.getInstance().getArena(p);
		if (arena == null) {
			MessageManager.getInstance().severe(p, "You are not in an arena!");
			return;
		}
		// removePlayer gives back the items, armour and location saved when they joined.
		arena.removePlayer(p);
	}
	@Override
	public String name() {
		return "leave";
	}
	@Override
	public String info() {
		return "Leave your arena.";
	}
	@Override
	public String[] aliases() {
		return new String[] {};
	}
}
