// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.command;

public interface CommandSender {
	boolean isOp();

	void sendMessage(String message);
}
