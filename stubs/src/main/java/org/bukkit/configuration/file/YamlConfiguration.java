// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	// A file that is not YAML is reported and read as empty, as Bukkit does.
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Object loaded = new Yaml().load(reader);
			if (loaded instanceof Map) {
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
					// Nested maps stay plain Maps here, where Bukkit turns them into configuration
					// sections.
					config.values.put(String.valueOf(entry.getKey()), entry.getValue());
				}
			}
		} catch (RuntimeException e) {
			System.err.println("Cannot load configuration: " + e.getMessage());
		}
		return config;
	}
}
