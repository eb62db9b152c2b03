// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Snowball extends Projectile {
	public Snowball(Location location, Vector velocity, LivingEntity shooter) {
		super(location, velocity, shooter);
	}
}
