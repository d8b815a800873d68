// Stand-in for Forge's Configuration (host API, not rebuilt): categories of typed properties kept in a text file.
package net.minecraftforge.common;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

/**
 * The file holds one block per category, `name {` ... `}`, with lines `I:key=value`, `B:key=value` or
 * `S:key=value`; `#` starts a comment line.
 */
public class Configuration {

	private final File file;
	private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();

	public Configuration(File file) {

		this.file = file;
		load();
	}

	public void load() {

		if (!file.exists()) {
			return;
		}
		try {
			String category = null;
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.endsWith("{")) {
					category = line.substring(0, line.length() - 1).trim();
				} else if (line.equals("}")) {
					category = null;
				} else if (category != null && eq > 2 && line.charAt(1) == ':') {
					Property prop = new Property(line.substring(2, eq), line.substring(eq + 1), line.charAt(0));
					getCategory(category).put(prop.name, prop);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read " + file, e);
		}
	}

	public void save() {

		StringBuilder out = new StringBuilder("# Configuration file\n");
		for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
			out.append('\n').append(category.getKey()).append(" {\n");
			for (Property prop : category.getValue().values()) {
				// Each property is written without a comment line, unlike Forge, whose Property
				// can carry a comment that save writes above it; this stub keeps no comments, and
				// load skips `#` lines.
				out.append("    ").append(prop.type).append(':').append(prop.name).append('=').append(prop.value).append('\n');
			}
			out.append("}\n");
		}
		try {
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException("Cannot write " + file, e);
		}
	}

	public Property get(String category, String key, int defaultValue) {

		return get(category, key, Integer.toString(defaultValue), 'I');
	}

	public Property get(String category, String key, boolean defaultValue) {

		return get(category, key, Boolean.toString(defaultValue), 'B');
	}

	/* HELPERS */
	private Property get(String category, String key, String defaultValue, char type) {

		Map<String, Property> props = getCategory(category);
		Property prop = props.get(key);
		if (prop == null) {
			prop = new Property(key, defaultValue, type);
			props.put(key, prop);
		}
		return prop;
	}

	private Map<String, Property> getCategory(String category) {

		Map<String, Property> props = categories.get(category);
		if (props == null) {
			props = new TreeMap<String, Property>();
			categories.put(category, props);
		}
		return props;
	}
}
