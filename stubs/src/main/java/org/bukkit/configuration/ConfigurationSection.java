// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Keys are single names (no dotted paths); a nested map is a section. */
public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	protected ConfigurationSection(Map<?, ?> map) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			Object value = e.getValue();
			values.put(String.valueOf(e.getKey()), value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : value);
		}
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = values.get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/**
	 * The deep flag is ignored, so only this section's own keys come back; Bukkit with true also
	 * lists every nested path.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(values.keySet());
	}

	/** A null value removes the key. */
	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object value = e.getValue();
			map.put(e.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return map;
	}
}
