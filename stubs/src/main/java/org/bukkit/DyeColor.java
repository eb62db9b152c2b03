// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

public enum DyeColor {
	RED(14), GREEN(13);

	private final int woolData;

	DyeColor(int woolData) {
		this.woolData = woolData;
	}

	public byte getWoolData() {
		return (byte) woolData;
	}
}
