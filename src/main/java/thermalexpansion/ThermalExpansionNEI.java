/*
 * Adds the NEI plugin as its own mod after the base mod loads. Its only work is in postInit, where
 * the side-chosen proxy loads the NEI module and registers GUI information.
 */
package thermalexpansion;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.Mod.Init;
import cpw.mods.fml.common.Mod.Instance;
import cpw.mods.fml.common.Mod.PostInit;
import cpw.mods.fml.common.Mod.PreInit;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;

import thermalexpansion.plugins.nei.ProxyNEI;

@Mod(name = "Thermal Expansion: NEI", version = "2.0.9.0", modid = "ThermalExpansion|NEI", dependencies = "required-after:ThermalExpansion")
@NetworkMod(clientSideRequired = true, serverSideRequired = false)
public class ThermalExpansionNEI {

	@SidedProxy(clientSide = "thermalexpansion.plugins.nei.ProxyNEIClient", serverSide = "thermalexpansion.plugins.nei.ProxyNEI")
	public static ProxyNEI proxy;

	@Instance("ThermalExpansion|NEI")
	public static ThermalExpansionNEI instance;

	@PreInit
	public void preInit(FMLPreInitializationEvent event) {

	}

	@Init
	public void initialize(FMLInitializationEvent event) {

	}

	@PostInit
	public void modsLoaded(FMLPostInitializationEvent event) {

		// Because the factory mod skips its own registerGuiInformation call when this mod is
		// loaded, GUI information is registered from this call instead.
		proxy.loadModuleNEI();
		proxy.registerGuiInformation();
	}

}
