/*
 * Defines what every /h subcommand supplies: its handler, its name, its help text and its aliases.
 */
package me.melsaza.Hoops.commands;

import org.bukkit.entity.Player;

public abstract class SubCommand {

	public abstract void onCommand(Player p, String[] args);

	public abstract String name();

	public abstract String info();

	public abstract String[] aliases();
}
