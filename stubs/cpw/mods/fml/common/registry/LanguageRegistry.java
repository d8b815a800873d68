// Stand-in for FML's LanguageRegistry (host API, not rebuilt): names for translation keys, put into the host's table for its language.
package cpw.mods.fml.common.registry;

import net.minecraft.util.StringTranslate;

public class LanguageRegistry {

	private static final LanguageRegistry instance = new LanguageRegistry();

	// The host runs in this language; names for others are not shown.
	private static final String CURRENT_LANGUAGE = "en_US";

	public static LanguageRegistry instance() {

		return instance;
	}

	public void addStringLocalization(String key, String lang, String value) {

		if (CURRENT_LANGUAGE.equals(lang)) {
			StringTranslate.getInstance().translateTable.setProperty(key, value);
		}
	}
}
