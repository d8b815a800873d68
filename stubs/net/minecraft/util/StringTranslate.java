// Stand-in for Minecraft's StringTranslate (host program, not rebuilt): the current language's table, which FML's LanguageRegistry fills.
package net.minecraft.util;

import java.util.Properties;

public class StringTranslate {

	private static final StringTranslate instance = new StringTranslate();

	public final Properties translateTable = new Properties();

	public static StringTranslate getInstance() {

		return instance;
	}

	public String translateKey(String key) {

		return translateTable.getProperty(key, key);
	}

	public String translateNamedKey(String key) {

		return translateTable.getProperty(key + ".name", "");
	}
}
