// Stand-in for Forge's config Property (host API, not rebuilt): one typed value (I, B or S) of a Configuration.
package net.minecraftforge.common;

public class Property {

	public String value;
	final String name;
	final char type;

	Property(String name, String value, char type) {

		this.name = name;
		this.value = value;
		this.type = type;
	}

	public int getInt(int defaultValue) {

		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public boolean getBoolean(boolean defaultValue) {

		if ("true".equalsIgnoreCase(value)) {
			return true;
		}
		return "false".equalsIgnoreCase(value) ? false : defaultValue;
	}
}
