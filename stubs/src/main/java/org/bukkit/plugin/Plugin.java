// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public abstract class Plugin {
	private Server server;
	private File dataFolder;

	/** Called by the server before onEnable. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public abstract void onEnable();
}
