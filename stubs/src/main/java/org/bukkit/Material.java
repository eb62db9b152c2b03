// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GLASS(20), WOOL(35), CAULDRON(118), LEATHER_CHESTPLATE(299), SNOW_BALL(332), CAULDRON_ITEM(380), CARROT_STICK(398);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** A numeric id, or a name with or without its underscores, case ignored; null when none fits. */
	public static Material matchMaterial(String name) {
		for (Material m : values()) {
			if (name.equals("" + m.id) || name.replace("_", "").equalsIgnoreCase(m.name().replace("_", ""))) {
				return m;
			}
		}
		return null;
	}
}
