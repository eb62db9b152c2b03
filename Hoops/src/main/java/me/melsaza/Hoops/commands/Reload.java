/*
 * Lets an operator reread arenas.yml and rebuild every Arena from it, while anyone else gets only
 * a refusal.
 */
package me.melsaza.Hoops.commands;

import me.melsaza.Hoops.ArenaManager;
import me.melsaza.Hoops.MessageManager;
import me.melsaza.Hoops.SettingsManager;

import org.bukkit.entity.Player;

public class Reload extends SubCommand {
	@Override
	public void onCommand(Player p, String[] args) {
		if (p.isOp()) {
			SettingsManager.getInstance().reload();
			// setupArenas replaces the Arena objects but leaves the static Arena.players list as
			// it was.
			ArenaManager.getInstance().setupArenas();
			MessageManager.getInstance().good(p, "Reloaded the arenas!");
		} else {
			MessageManager.getInstance().severe(p, "Snooper No Snooping");
		}
	}
	@Override
	public String name() {
		return "reload";
	}
	@Override
	public String info() {
		return "Reload the arenas from arenas.yml.";
	}
	@Override
	public String[] aliases() {
		return new String[] {};
	}
}
