// Stand-in for the Minecraft server (Bukkit API): a velocity or direction.
package org.bukkit.util;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class Vector implements ConfigurationSerializable {

	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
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

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("x", x);
		map.put("y", y);
		map.put("z", z);
		return map;
	}

	public static Vector deserialize(Map<String, Object> map) {
		return new Vector(((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(),
				((Number) map.get("z")).doubleValue());
	}

	@Override
	public String toString() {
		// Unlike Bukkit's plain x,y,z, this stub rounds in brackets; +0.0 prints -0.0 as 0.00.
		return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x + 0.0, y + 0.0, z + 0.0);
	}
}
