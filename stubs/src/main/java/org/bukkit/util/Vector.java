// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.util;

public class Vector {
	double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Makes this vector one block long and returns it. */
	public Vector normalize() {
		double length = Math.sqrt(x * x + y * y + z * z);
		x /= length;
		y /= length;
		z /= length;
		return this;
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}
}
