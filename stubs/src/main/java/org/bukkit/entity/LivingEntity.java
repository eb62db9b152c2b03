// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	private double health = 20;

	public LivingEntity(Location location) {
		super(location);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}
}
