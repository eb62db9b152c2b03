/*
 * Lets an operator delete an idle arena by number. The id is parsed and looked up through
 * ArenaManager, and a running arena is refused. The arena's settings entry is then removed, and
 * the player is made to run the reload command.
 */
package me.melsaza.Hoops.commands;

import me.melsaza.Hoops.Arena;
import me.melsaza.Hoops.ArenaManager;
import me.melsaza.Hoops.MessageManager;
import me.melsaza.Hoops.SettingsManager;

import org.bukkit.entity.Player;

public class Delete extends SubCommand {
	@Override
	public void onCommand(Player p, String[] args) {
		if (p.isOp()) {
				if(args.length == 0) {
					MessageManager.getInstance().severe(p, "You must specify an arena number!");
					return;
				}
				// Any parse failure, such as text that isn't digits or a number too large for an
				// int, is reported and stops the command.
				int id = -1;
				try {
					id = Integer.parseInt(args[0]);
				} catch(Exception e) {
					MessageManager.getInstance().severe(p, args[0] + " is not a valid number!");
					return;
				}
				Arena arena = ArenaManager.getInstance().getArena(id);
				if(arena == null) {
					MessageManager.getInstance().severe(p, "There is no arena with ID " + id + "!");
					return;
				}
				if(arena.isStarted()) {
					MessageManager.getInstance().severe(p, "Arena " + id + " is ingame!");
					return;
				}
				// Setting the id's key to null removes that arena's whole entry from the settings.
				SettingsManager.getInstance().set(id+"", null);
				
				MessageManager.getInstance().good(p, "Deleted arena " + id + "!");
				// Dispatched as the player who issued the delete, after the settings change so the
				// reload sees the arena gone.
				p.performCommand("h reload");
			} else {
				MessageManager.getInstance().severe(p, "Snooper No Snooping");
			}
	}
	@Override
	public String name() {
		return "delete";
	}
	@Override
	public String info() {
		return "Delete an arena.";
	}
	@Override
	public String[] aliases() {
		// Gives "d" as a shorter word for this subcommand alongside its name.
		return new String[] {	"d"		};
	}
}
