package thermalexpansion.core.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import thermalexpansion.core.PropsCore;

/**
 * Looks up the newest released version in the background. The address comes from the system
 * property thermalexpansion.version.url; without it nothing is looked up.
 */
public class VersionUtils {

	static final String VERSION = "2.0.9.0";

	public static void checkForNewVersion() {

		final String address = System.getProperty("thermalexpansion.version.url");

		if (address == null) {
			return;
		}
		Thread check = new Thread("ThermalExpansion version check") {

			@Override
			public void run() {

				try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(address).openStream(), "UTF-8"))) {
					String latest = in.readLine().trim();

					// The setting is read when the answer arrives, not when the check starts (before the config).
					if (isNewer(latest, VERSION) && PropsCore.enableUpdateNotice) {
						Utils.coreLog.info("A new version of Thermal Expansion is available: " + latest + " (this is " + VERSION + ").");
					}
				} catch (Exception e) {
					Utils.coreLog.warning("Version check failed: " + e);
				}
			}
		};
		check.setDaemon(true);
		check.start();
	}

	// Compares dotted numbers part by part, a missing part counting as 0.
	static boolean isNewer(String version, String current) {

		String[] a = version.split("\\.");
		String[] b = current.split("\\.");

		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;

			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

}
