/*
 * Wires the energy module into Forge's load cycle. preInit reads block and item id entries,
 * per-feature enable flags and grid tweaks from the config. initialize builds and registers the
 * blocks, items and tile entities, fills the shared static stacks, adds recipes, then hands GUI,
 * packet and render setup to the side-specific proxy. The ids and flags read in preInit are
 * consumed in initialize, and loadItems must run before loadRecipes because the recipes use the
 * stacks it fills.
 */
package thermalexpansion;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.logging.Level;

import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.oredict.ShapedOreRecipe;

import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.item.ItemTE;
import thermalexpansion.core.utils.ConfigHandler;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.energy.GridEnergy;
import thermalexpansion.energy.PowerProviderGrid;
import thermalexpansion.energy.PropsEnergy;
import thermalexpansion.energy.ProxyEnergy;
import thermalexpansion.energy.TileEnergyConduit;
import thermalexpansion.energy.TileEnergyStorage;
import thermalexpansion.energy.TileEngineMagmatic;
import thermalexpansion.energy.TileEngineSteam;
import thermalexpansion.energy.block.BlockEnergyConduit;
import thermalexpansion.energy.block.BlockEnergyStorage;
import thermalexpansion.energy.block.BlockEngine;
import thermalexpansion.energy.item.ItemBlockEnergyConduit;
import thermalexpansion.energy.item.ItemBlockEnergyStorage;
import thermalexpansion.energy.item.ItemBlockEngine;
import thermalexpansion.factory.crafting.CrucibleManager;
import thermalexpansion.factory.crafting.FillerManager;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

@Mod(name = "Thermal Expansion: Energy", version = "2.0.9.0", modid = "ThermalExpansion|Energy", dependencies = "required-after:ThermalExpansion|Factory")
@NetworkMod(clientSideRequired = true, serverSideRequired = false)
public class ThermalExpansionEnergy {

	/**
	 * FML injects the client or server proxy class named here, depending on which side is running.
	 */
	@SidedProxy(clientSide = "thermalexpansion.energy.ProxyEnergyClient", serverSide = "thermalexpansion.energy.ProxyEnergy")
	public static ProxyEnergy proxy;
	/**
	 * Injected by FML; it is passed as the mod object when the GUI handler is registered in
	 * initialize.
	 */
	@Mod.Instance("ThermalExpansion|Energy")
	public static ThermalExpansionEnergy instance;

	/**
	 * The block fields stay null until initialize runs.
	 */
	public static Block blockEnergyConduit;
	public static Block blockEnergyStorage;
	public static Block blockEngine;

	public static ItemTE itemComponentEnergy;
	public static ItemTE itemLiquidRedstone;

	/**
	 * All item stacks stay null until loadItems runs during initialize.
	 */
	public static ItemStack energyConduitEmpty;
	public static ItemStack energyStorageFrame;
	public static ItemStack energyStorageEmpty;
	public static ItemStack energyConduit;
	public static ItemStack energyStorage;
	public static ItemStack engineSteam;
	public static ItemStack engineMagmatic;

	// region INIT
	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {

		// Declared outside the try so that, if the config read throws, the flag stays false and
		// the grid provider is left unchanged.
		boolean tweakAllowRedstoneEngines = false;

		// Any config exception is logged and swallowed: values read before the failure are kept,
		// and the rest keep their defaults.
		try {
			ConfigHandler.addBlockEntry("block.energy.engine");
			ConfigHandler.addBlockEntry("block.energy.storage");
			ConfigHandler.addBlockEntry("block.energy.conduit");

			ConfigHandler.addItemEntry("item.energy.component");

			ConfigHandler.addItemEntry("liquid.energy.redstone", 2);

			String category = "block.feature";
			// The engine enable array is indexed by engine enum ordinal, and both engines default
			// to enabled.
			BlockEngine.enable[PropsEnergy.Engines.STEAM.ordinal()] = ConfigHandler.get(category, "energy.engine.steam", true);
			BlockEngine.enable[PropsEnergy.Engines.MAGMATIC.ordinal()] = ConfigHandler.get(category, "energy.engine.magmatic", true);
			BlockEnergyConduit.enable = ConfigHandler.get(category, "energy.redstone.conduit", true);
			BlockEnergyStorage.enable = ConfigHandler.get(category, "energy.redstone.storage", true);

			category = "tweak";
			// The current maxGridLoss is passed as the default, so a missing config key leaves the
			// existing value in place.
			PowerProviderGrid.maxGridLoss = ConfigHandler.get(category, "energy.grid.loss", PowerProviderGrid.maxGridLoss);
			tweakAllowRedstoneEngines = ConfigHandler.get(category, "energy.grid.allowRedstoneEngines", false);

		} catch (Exception e) {
			Utils.coreLog.log(Level.SEVERE, "Configuration File load error: Thermal Expansion.", e);
		}

		if (tweakAllowRedstoneEngines) {
			// Lowers the grid provider's minimum accepted energy to zero, and only when the tweak
			// is switched on.
			GridEnergy.instance.myProvider.setMinEnergyReceived(0);
		}
	}

	@Mod.Init
	public void initialize(FMLInitializationEvent event) {

		// These ids come from the block entries added in preInit.
		blockEngine = new BlockEngine(ConfigHandler.getBlockId("block.energy.engine"));
		blockEnergyStorage = new BlockEnergyStorage(ConfigHandler.getBlockId("block.energy.storage"));
		blockEnergyConduit = new BlockEnergyConduit(ConfigHandler.getBlockId("block.energy.conduit"));

		GameRegistry.registerBlock(blockEngine, ItemBlockEngine.class);
		GameRegistry.registerBlock(blockEnergyStorage, ItemBlockEnergyStorage.class);
		GameRegistry.registerBlock(blockEnergyConduit, ItemBlockEnergyConduit.class);

		itemComponentEnergy = (ItemTE) new ItemTE(ConfigHandler.getItemId("item.energy.component")).setUnlocalizedName("component").setCreativeTab(ThermalExpansion.tabTE);
		// Its itemID is also used as the liquid id in the filler and crucible LiquidStacks.
		itemLiquidRedstone = (ItemTE) new ItemTE(ConfigHandler.getItemId("liquid.energy.redstone")).hide().setUnlocalizedName("liquid").setCreativeTab(ThermalExpansion.tabTE);

		GameRegistry.registerTileEntity(TileEngineSteam.class, "thermalexpansion.energy.EngineSteam");
		GameRegistry.registerTileEntity(TileEngineMagmatic.class, "thermalexpansion.energy.EngineMagmatic");
		GameRegistry.registerTileEntity(TileEnergyStorage.class, "thermalexpansion.energy.EnergyStorage");
		GameRegistry.registerTileEntity(TileEnergyConduit.class, "thermalexpansion.energy.EnergyConduit");

		// Runs before loadRecipes, since the recipes read and copy the stacks it fills.
		loadItems();
		loadRecipes();

		NetworkRegistry.instance().registerGuiHandler(instance, GuiHandler.instance);
		proxy.registerGuiInformation();
		proxy.registerPacketInformation();
		proxy.registerRenderInformation();
	}

	@Mod.PostInit
	public void modsLoaded(FMLPostInitializationEvent event) {

	}

	// endregion
	void loadItems() {

		// The three components take damage values 0, 1 and 2 on itemComponentEnergy.
		energyConduitEmpty = itemComponentEnergy.addItem(0, 0, "energyConduit", 1);
		energyStorageFrame = itemComponentEnergy.addItem(1, 0, "energyStorageFrame");
		energyStorageEmpty = itemComponentEnergy.addItem(2, 0, "energyStorage", 1);

		energyConduit = new ItemStack(blockEnergyConduit, 1, 0);
		// The storage stack's damage is set one above ENERGY_SCALE.
		energyStorage = new ItemStack(blockEnergyStorage, 1, ItemBlockEnergyStorage.ENERGY_SCALE + 1);
		engineSteam = new ItemStack(blockEngine, 1, PropsEnergy.Engines.STEAM.ordinal());
		engineMagmatic = new ItemStack(blockEngine, 1, PropsEnergy.Engines.MAGMATIC.ordinal());

		// Adds one liquid-redstone subitem per index from 0 to NUM_REDSTONE - 1, offsetting the
		// sprite id by the index; index 2, for example, uses LIQUID_REDSTONE_SPR_ID + 2.
		for (int i = 0; i < PropsEnergy.NUM_REDSTONE; i++) {
			itemLiquidRedstone.addItem(i, PropsEnergy.LIQUID_REDSTONE_SPR_ID + i, "redstone", true);
		}
	}

	void loadRecipes() {

		if (BlockEnergyConduit.enable) {
			// Copies the stack so that setting the size to 8 does not change the shared
			// energyConduitEmpty stack.
			ItemStack energyConduitBundle = energyConduitEmpty.copy();
			energyConduitBundle.stackSize = 8;
			GameRegistry.addRecipe(new ShapedOreRecipe(energyConduitBundle, new Object[] { "IGI", 'I', "ingotElectrum", 'G', ThermalExpansionFactory.blockGlass }));
			// The filler turns one empty conduit plus 50 units of liquid redstone into a finished
			// conduit.
			FillerManager.getInstance().addRecipe(40, energyConduitEmpty, energyConduit, new LiquidStack(itemLiquidRedstone.itemID, 50, 0), false);
		}

		if (BlockEnergyStorage.enable) {
			GameRegistry.addRecipe(new ShapedOreRecipe(energyStorageFrame, new Object[] { "IGI", "GXG", "IGI", 'I', "ingotElectrum", 'G', ThermalExpansionFactory.blockGlass,
					'X', Item.diamond }));
			GameRegistry.addRecipe(new ShapedOreRecipe(energyStorageEmpty, new Object[] { " X ", "YCY", "IPI", 'C', energyStorageFrame, 'I', "ingotLead", 'P',
					ThermalExpansion.powerCoilElectrum, 'X', "ingotElectrum", 'Y', "ingotElectrum" }));
			// Filling storage takes 2000 units of liquid redstone, which is 40 redstone at the
			// crucible's 50-per-item rate.
			FillerManager.getInstance().addRecipe(400, energyStorageEmpty, energyStorage, new LiquidStack(itemLiquidRedstone, 2000), false);
		}

		// The two engine recipes share one shape and differ only in copper versus tin, and each is
		// added only if that engine is enabled.
		if (BlockEngine.enable[PropsEnergy.Engines.STEAM.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(engineSteam, new Object[] { "III", " C ", "GPG", 'C', ThermalExpansion.powerCoilSilver, 'G', "gearCopper", 'I',
					"ingotCopper", 'P', Block.pistonBase }));
		}
		if (BlockEngine.enable[PropsEnergy.Engines.MAGMATIC.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(engineMagmatic, new Object[] { "III", " C ", "GPG", 'C', ThermalExpansion.powerCoilSilver, 'G', "gearTin", 'I',
					"ingotTin", 'P', Block.pistonBase }));
		}

		// Added unconditionally: one redstone melts into 50 units of liquid redstone, exactly one
		// conduit's fill.
		CrucibleManager.getInstance().addRecipe(1500, new ItemStack(Item.redstone), new LiquidStack(itemLiquidRedstone.itemID, 50, 0));
	}

}
