/*
 * Sends a chat message to one player after a shared gold "[Hoops] " prefix, coloured yellow for
 * info, red for severe and green for good.
 */
package me.melsaza.Hoops;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageManager {

	private static MessageManager instance = new MessageManager();
	private String prefix = ChatColor.GOLD + "[Hoops] ";

	public static MessageManager getInstance() {
		return instance;
	}

	public void info(Player p, String msg) {
		p.sendMessage(prefix + ChatColor.YELLOW + msg);
	}

	public void severe(Player p, String msg) {
		p.sendMessage(prefix + ChatColor.RED + msg);
	}

	public void good(Player p, String msg) {
		p.sendMessage(prefix + ChatColor.GREEN + msg);
	}
}
