// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {
	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}
}
