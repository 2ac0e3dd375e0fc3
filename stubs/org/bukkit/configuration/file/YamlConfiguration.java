// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration, as on a server. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			Map<?, ?> values = new Yaml().load(reader);
			if (values != null) config.values = values;
		} catch (IOException e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
