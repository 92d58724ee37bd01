// Stand-in for the Minecraft server (Bukkit API): settings read from and saved to YAML by SnakeYAML.
// A dotted path is a nested section.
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {

	private final Map<String, Object> root = new LinkedHashMap<String, Object>();

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			load(in);
		}
	}

	// Puts the settings read over those already here
	@SuppressWarnings("unchecked")
	public void load(Reader in) throws InvalidConfigurationException {
		Object data;
		try {
			data = new Yaml().load(in);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (data instanceof Map) {
			root.putAll((Map<String, Object>) data);
		} else if (data != null) {
			throw new InvalidConfigurationException("Top level is not a Map.");
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		if (value instanceof ConfigurationSerializable) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("==", value.getClass().getName());
			map.putAll(((ConfigurationSerializable) value).serialize());
			value = map;
		}
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored under the key, unlike Bukkit, which removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		if (value instanceof Map && ((Map<?, ?>) value).containsKey("==")) {
			try {
				return Class.forName((String) ((Map<?, ?>) value).get("==")).getMethod("deserialize", Map.class)
						.invoke(null, value);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return (int) getLong(path);
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	/**
	 * The deep flag is ignored and only top-level keys are returned, unlike Bukkit, which also
	 * lists nested paths when deep is true.
	 */
	public Set<String> getKeys(boolean deep) {
		return root.keySet();
	}
}
