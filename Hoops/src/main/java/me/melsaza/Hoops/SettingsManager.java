/*
 * Loads arenas.yml from the plug-in's data folder into one shared YAML configuration, hands out
 * its sections and top-level keys, and writes the file on every set. setup must run first, because
 * file, plugin and the configuration start out null.
 */
package me.melsaza.Hoops;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SettingsManager {

	private static SettingsManager instance = new SettingsManager();
	private Plugin plugin;
	private File file;
	private YamlConfiguration arenas;

	public static SettingsManager getInstance() {
		return instance;
	}

	// Reads arenas.yml from the plug-in's data folder

	public void setup(Plugin plugin) {
		this.plugin = plugin;
		// The folder is created before the file is read, so later saves have somewhere to write.
		plugin.getDataFolder().mkdirs();
		file = new File(plugin.getDataFolder(), "arenas.yml");
		reload();
	}

	public void reload() {
		arenas = YamlConfiguration.loadConfiguration(file);
	}

	public ConfigurationSection get(String path) {
		return arenas.getConfigurationSection(path);
	}

	public Set<String> getKeys() {
		// Only top-level keys are returned, and each one is an arena id such as "1" or "2".
		return arenas.getKeys(false);
	}

	// Writes the file at once; a null value removes the path

	public void set(String path, Object value) {
		arenas.set(path, value);
		try {
			arenas.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
