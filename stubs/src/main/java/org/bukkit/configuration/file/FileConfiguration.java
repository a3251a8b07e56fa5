package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's FileConfiguration: nested sections under dotted paths, read from
 * and written to a YAML file. It is also its own configuration section and its own options.
 */
public class FileConfiguration {
	private final Map<String, Object> map;
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	private FileConfiguration(Map<String, Object> map) {
		this.map = map;
	}

	/** Reads the file; with no file, the configuration is empty. */
	public static FileConfiguration load(File file) throws IOException {
		if (!file.exists()) {
			return new FileConfiguration(new LinkedHashMap<>());
		}
		try (Reader in = new FileReader(file)) {
			Object yml = new Yaml().load(in);
			return new FileConfiguration(yml instanceof Map ? keys((Map<?, ?>) yml) : new LinkedHashMap<>());
		}
	}

	// YAML reads a key such as 12 as a number, but configuration keys are strings.
	private static Map<String, Object> keys(Map<?, ?> yml) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : yml.entrySet()) {
			Object value = e.getValue();
			map.put(String.valueOf(e.getKey()), value instanceof Map ? keys((Map<?, ?>) value) : value);
		}
		return map;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(map, out);
		}
	}

	/** Sets the value at a dotted path, making the sections on the way; null removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public FileConfiguration getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new FileConfiguration((Map<String, Object>) value) : null;
	}

	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, each default that has no value yet becomes a value. */
	public void copyDefaults(boolean copy) {
		for (Map.Entry<String, Object> e : defaults.entrySet()) {
			if (copy && !contains(e.getKey())) {
				set(e.getKey(), e.getValue());
			}
		}
	}
}
