/*
 * Handles the /h command. Senders that are not players are refused, a bare "/h" lists every
 * subcommand, and otherwise the subcommand named by the first argument gets the remaining
 * arguments.
 */
package me.melsaza.Hoops.commands;

import java.util.ArrayList;
import java.util.Arrays;

import me.melsaza.Hoops.MessageManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

	private ArrayList<SubCommand> commands = new ArrayList<SubCommand>();

	public CommandManager() {
		commands.add(new Join());
		commands.add(new Leave());
		commands.add(new Delete());
		commands.add(new Reload());
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use Hoops!");
			return true;
		}
		Player p = (Player) sender;
		if (args.length == 0) {
			for (SubCommand c : commands) {
				MessageManager.getInstance().info(p, "/h " + c.name() + " - " + c.info());
			}
			return true;
		}
		SubCommand target = getCommand(args[0]);
		if (target == null) {
			MessageManager.getInstance().severe(p, "Could not find command " + args[0] + "!");
			return true;
		}
		// copyOfRange drops the subcommand name, so "/h join 1" passes Join the array {"1"}, and
		// "/h join" passes an empty array.
		target.onCommand(p, Arrays.copyOfRange(args, 1, args.length));
		return true;
	}

	// Finds a subcommand by its name or one of its aliases

	private SubCommand getCommand(String name) {
		// Case is ignored and each command's name is checked before its aliases, in the order the
		// constructor registered them, so the first match wins.
		for (SubCommand c : commands) {
			if (c.name().equalsIgnoreCase(name)) {
				return c;
			}
			for (String alias : c.aliases()) {
				if (alias.equalsIgnoreCase(name)) {
					return c;
				}
			}
		}
		return null;
	}
}
