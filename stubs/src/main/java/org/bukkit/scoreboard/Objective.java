// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();
	private String displayName;
	private DisplaySlot slot;

	public Score getScore(OfflinePlayer player) {
		if (!scores.containsKey(player.getName())) {
			scores.put(player.getName(), new Score());
		}
		return scores.get(player.getName());
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		// Other objectives keep this slot too, whereas Bukkit takes the slot away from them.
		this.slot = slot;
	}

	/** For example: Scores: Red 2, Green 0 */
	@Override
	public String toString() {
		String s = displayName + ":";
		String separator = " ";
		for (Map.Entry<String, Score> e : scores.entrySet()) {
			s += separator + ChatColor.stripColor(e.getKey()) + " " + e.getValue().getScore();
			separator = ", ";
		}
		return s;
	}
}
