// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), BLUE('9'), DARK_GRAY('8'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), GOLD('6'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
