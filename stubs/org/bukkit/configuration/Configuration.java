// Stand-in for a Bukkit plug-in's config.yml.
package org.bukkit.configuration;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration {

	final File file;
	final Map<String, Object> values = new LinkedHashMap<>();
	final Map<String, Object> defaults = new HashMap<>();
	String header;

	public Configuration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				values.putAll(new Yaml().<Map<String, Object>>load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public Configuration options() {return this;}

	public void header(String header) {this.header = header;}

	public void addDefault(String path, Object value) {defaults.put(path, value);}

	/**
	 * Null is stored as a value here, where Bukkit removes the key.
	 */
	public void set(String path, Object value) {values.put(path, value);}

	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			// The header goes out as a single line after "# ", while Bukkit comments each header
			// line.
			Files.write(file.toPath(), ("# " + header + "\n" + new Yaml(options).dump(values)).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
