// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

public class OfflinePlayer {
	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
