/*
 * Loads one language's key=value names from a classpath resource and registers each with the
 * LanguageRegistry under that language code. A read failure is only logged, and any keys loaded
 * before it are still registered.
 */
package thermalexpansion.core.utils;

import cpw.mods.fml.common.registry.LanguageRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.logging.Level;

public class Localization {

	// Reads path + lang + ".lang" (key=value lines) from the classpath into the host's table.
	public static void addLocalization(String path, String lang) {

		Properties names = new Properties();

		try (InputStream in = Localization.class.getResourceAsStream(path + lang + ".lang")) {
			names.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			Utils.coreLog.log(Level.WARNING, "Could not read the " + lang + " names.", e);
		}
		for (String key : names.stringPropertyNames()) {
			LanguageRegistry.instance().addStringLocalization(key, lang, names.getProperty(key));
		}
	}

}
