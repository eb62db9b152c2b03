/*
 * Puts the calling player into the arena named by the first argument after five checks in turn: an
 * id was given, it parses as an int, a loaded arena has that id, the arena has not started, and
 * the player is in no arena yet.
 */
package me.melsaza.Hoops.commands;

import me.melsaza.Hoops.Arena;
import me.melsaza.Hoops.ArenaManager;
import me.melsaza.Hoops.MessageManager;

import org.bukkit.entity.Player;

public class Join extends SubCommand {
	@Override
	public void onCommand(Player p, String[] args) {
		if (args.length == 0) {
			MessageManager.getInstance().severe(p, "You must specify an arena number!");
			return;
		}
		int id = -1;
		try {
			// Any text that does not parse, such as "x" or "1.5", is echoed back in the error and
			// the join stops.
			id = Integer.parseInt(args[0]);
		} catch (Exception e) {
			MessageManager.getInstance().severe(p, args[0] + " is not a valid number!");
			return;
		}
		Arena arena = ArenaManager.getInstance().getArena(id);
		if (arena == null) {
			MessageManager.getInstance().severe(p, "There is no arena with ID " + id + "!");
			return;
		}
		if (arena.isStarted()) {
			MessageManager.getInstance().severe(p, "Arena " + id + " is ingame!");
			return;
		}
		if (ArenaManager.getInstance().getArena(p) != null) {
			MessageManager.getInstance().severe(p, "You are already in an arena!");
			return;
		}
		arena.addPlayer(p);
	}
	@Override
	public String name() {
		return "join";
	}
	@Override
	public String info() {
		return "Join an arena.";
	}
	@Override
	public String[] aliases() {
		return new String[] {};
	}
}
