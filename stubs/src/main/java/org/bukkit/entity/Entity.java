// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * This always succeeds, unlike Bukkit, where teleporting a dead entity returns false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public void remove() {
		getWorld().removeEntity(this);
	}
}
