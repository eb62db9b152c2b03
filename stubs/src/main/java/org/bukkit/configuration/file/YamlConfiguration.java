// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
	private YamlConfiguration(Map<?, ?> map) {
		super(map);
	}

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration(Collections.emptyMap());
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		// Malformed YAML throws out of here, where Bukkit logs it and returns an empty
		// configuration.
		Object data = new Yaml().load(reader);
		return new YamlConfiguration(data instanceof Map ? (Map<?, ?>) data : Collections.emptyMap());
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Unlike Bukkit, this does not create missing parent folders, so it throws.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(), writer);
		}
	}
}
