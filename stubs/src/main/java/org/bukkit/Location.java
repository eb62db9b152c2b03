// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	@Override
	public String toString() {
		// Prints "name x,y,z", or "?" for a null world, unlike Bukkit's
		// Location{world=...,yaw=...} form.
		return (world == null ? "?" : world.getName()) + " " + x + "," + y + "," + z;
	}
}
