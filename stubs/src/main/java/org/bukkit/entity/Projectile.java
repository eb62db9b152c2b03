// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Projectile extends Entity {
	private final LivingEntity shooter;

	public Projectile(Location location, Vector velocity, LivingEntity shooter) {
		super(location);
		setVelocity(velocity);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}
}
