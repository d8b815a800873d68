package thermalexpansion.plugins.nei;

import cpw.mods.fml.common.Loader;

import thermalexpansion.ThermalExpansionFactory;

/**
 * Server side: NEI shows nothing here, so the module only registers the factory's containers, which the factory leaves
 * to it.
 */
public class ProxyNEI {

	public void loadModuleNEI() {

	}

	// The factory's own proxy registers them: containers on a server, screens as well on a client.
	public void registerGuiInformation() {

		if (Loader.isModLoaded("ThermalExpansion|Factory")) {
			ThermalExpansionFactory.proxy.registerGuiInformation();
		}
	}
}
