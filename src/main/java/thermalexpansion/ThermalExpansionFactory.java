/*
 * Wires the factory machines, liquid blocks and their recipes into the game across the three
 * loader phases. preInit reads feature switches and tweak values from the config and checks them
 * against ranges before writing them into static fields of the tile and recipe classes. It also
 * adds the netherrack crucible recipe. initialize builds the blocks from configured IDs, registers
 * blocks and tile entities, builds the shared ItemStacks and then the crafting recipes that use
 * them, and loads the default machine recipes. modsLoaded runs after other mods have registered
 * content, so it adds the ore dictionary, IC2 cell and liquid container recipes.
 */
package thermalexpansion;

import cpw.mods.fml.common.Loader;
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
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import ic2.api.Items;

import java.util.ArrayList;
import java.util.logging.Level;

import net.minecraftforge.liquids.LiquidContainerData;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import thermalexpansion.api.crafting.CraftingManagers;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.item.ItemTE;
import thermalexpansion.core.utils.ConfigHandler;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.ProxyFactory;
import thermalexpansion.factory.TileCrucible;
import thermalexpansion.factory.TileFiller;
import thermalexpansion.factory.TileFurnace;
import thermalexpansion.factory.TileIceGen;
import thermalexpansion.factory.TileLiquidConduit;
import thermalexpansion.factory.TilePortableTank;
import thermalexpansion.factory.TilePulverizer;
import thermalexpansion.factory.TileRockGen;
import thermalexpansion.factory.TileSawmill;
import thermalexpansion.factory.TileSmelter;
import thermalexpansion.factory.TileWaterGen;
import thermalexpansion.factory.block.BlockConduit;
import thermalexpansion.factory.block.BlockHardenedGlass;
import thermalexpansion.factory.block.BlockMachine;
import thermalexpansion.factory.block.BlockRockwool;
import thermalexpansion.factory.block.BlockTank;
import thermalexpansion.factory.crafting.CrucibleManager;
import thermalexpansion.factory.crafting.FillerManager;
import thermalexpansion.factory.crafting.FurnaceManager;
import thermalexpansion.factory.crafting.PulverizerManager;
import thermalexpansion.factory.crafting.SawmillManager;
import thermalexpansion.factory.crafting.SmelterManager;
import thermalexpansion.factory.item.ItemBlockConduit;
import thermalexpansion.factory.item.ItemBlockHardenedGlass;
import thermalexpansion.factory.item.ItemBlockMachine;
import thermalexpansion.factory.item.ItemBlockRockwool;
import thermalexpansion.factory.item.ItemBlockTank;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;

/**
 * The dependency string makes this mod load after ThermalExpansion, whose static fields (tabTE,
 * powerCoilGold, pneumaticServo, slag, dustObsidian) are read during init and postInit.
 */
@Mod(name = "Thermal Expansion: Factory", version = "2.0.9.0", modid = "ThermalExpansion|Factory", dependencies = "required-after:ThermalExpansion")
@NetworkMod(clientSideRequired = true, serverSideRequired = false)
public class ThermalExpansionFactory {

	// Static Reference for Mod Initialization:
	// Base Blocks
	public static Block blockRockwool;
	public static Block blockGlass;
	public static Block blockMachine;
	public static Block blockTank;
	public static Block blockConduit;

	// Materials
	public static ItemTE itemComponentFactory;

	/**
	 * Filled by loadItems and used as the centre ingredient 'C' of every machine recipe, so it
	 * must be set before loadRecipes runs.
	 */
	public static ItemStack machineFrame;
	// Machines
	public static ItemStack furnace;
	public static ItemStack pulverizer;
	public static ItemStack sawmill;
	public static ItemStack smelter;
	public static ItemStack crucible;
	public static ItemStack filler;
	public static ItemStack iceGen;
	public static ItemStack rockGen;
	public static ItemStack waterGen;
	public static ItemStack liquidConduit;
	public static ItemStack liquidTank;

	/**
	 * FML injects the client proxy class or the server proxy class into this field depending on
	 * the running side, so proxy calls below can differ between client and server.
	 */
	@SidedProxy(clientSide = "thermalexpansion.factory.ProxyFactoryClient", serverSide = "thermalexpansion.factory.ProxyFactory")
	public static ProxyFactory proxy;

	/**
	 * FML fills this with the loaded mod object; initialize passes it to the GUI handler
	 * registration.
	 */
	@Instance("ThermalExpansion|Factory")
	public static ThermalExpansionFactory instance;

	@PreInit
	public void preInit(FMLPreInitializationEvent event) {

		// These defaults survive only if the config read below throws before reaching them. A
		// water rate left at 0 fails its check and keeps TileWaterGen.rate, but rock gen values of
		// 0 pass their upper-bound-only check.
		int tweakCrucibleNetherrackMJ = 0;
		int tweakRockGenLava[] = new int[3];
		int tweakRockGenWater[] = new int[3];
		int tweakWaterGenRate = 0;

		// Any exception here is logged and startup goes on with whatever values were already read;
		// the block and item entries must be declared now because initialize asks ConfigHandler
		// for their IDs.
		try {

			// // // IDs // //

			// Blocks
			// Base
			ConfigHandler.addBlockEntry("block.factory.machine");
			ConfigHandler.addBlockEntry("block.factory.conduit");
			ConfigHandler.addBlockEntry("block.factory.tank");

			// Auxiliary
			ConfigHandler.addBlockEntry("block.factory.glass", 1);
			ConfigHandler.addBlockEntry("block.factory.rockwool", 1);

			// Items
			// Base
			ConfigHandler.addItemEntry("item.factory.component");

			// // // IDs // //

			String category = "block.feature";

			// Each flag is indexed by the machine's enum ordinal and defaults to true. In this
			// file the flags only decide whether a machine's crafting recipe is added;
			// blockMachine itself is still created and registered.
			BlockMachine.enable[PropsFactory.Machines.FURNACE.ordinal()] = ConfigHandler.get(category, "factory.machine.furnace", true);
			BlockMachine.enable[PropsFactory.Machines.PULVERIZER.ordinal()] = ConfigHandler.get(category, "factory.machine.pulverizer", true);
			BlockMachine.enable[PropsFactory.Machines.SAWMILL.ordinal()] = ConfigHandler.get(category, "factory.machine.sawmill", true);
			BlockMachine.enable[PropsFactory.Machines.SMELTER.ordinal()] = ConfigHandler.get(category, "factory.machine.smelter", true);
			BlockMachine.enable[PropsFactory.Machines.CRUCIBLE.ordinal()] = ConfigHandler.get(category, "factory.machine.crucible", true);
			BlockMachine.enable[PropsFactory.Machines.FILLER.ordinal()] = ConfigHandler.get(category, "factory.machine.filler", true);
			BlockMachine.enable[PropsFactory.Machines.ICE_GEN.ordinal()] = ConfigHandler.get(category, "factory.machine.iceGen", true);
			BlockMachine.enable[PropsFactory.Machines.ROCK_GEN.ordinal()] = ConfigHandler.get(category, "factory.machine.rockGen", true);
			BlockMachine.enable[PropsFactory.Machines.WATER_GEN.ordinal()] = ConfigHandler.get(category, "factory.machine.waterGen", true);

			BlockConduit.enable = ConfigHandler.get(category, "factory.liquid.conduit", true);
			BlockTank.enable = ConfigHandler.get(category, "factory.liquid.tank", true);

			category = "tweak";

			// The default is a fifth of PropsCore.lavaMJ; the value is checked below before it
			// reaches the crucible.
			tweakCrucibleNetherrackMJ = ConfigHandler.get(category, "factory.crucible.netherrack.energy", PropsCore.lavaMJ / 5);

			// These static switches are set during preInit, ahead of
			// PulverizerManager.loadDefaultRecipes, which runs in initialize.
			PulverizerManager.recipeSandstone = ConfigHandler.get(category, "factory.pulverizer.recipe.sandstone", true);
			PulverizerManager.recipeNetherrack = ConfigHandler.get(category, "factory.pulverizer.recipe.netherrack", true);
			PulverizerManager.recipeReed = ConfigHandler.get(category, "factory.pulverizer.recipe.reed", true);
			PulverizerManager.recipeBone = ConfigHandler.get(category, "factory.pulverizer.recipe.bone", true);
			PulverizerManager.recipeBlazeRod = ConfigHandler.get(category, "factory.pulverizer.recipe.blazerod", true);

			// Indices 0, 1 and 2 hold the cobblestone, stone and obsidian values; each default is
			// the current static value, so a missing key leaves behaviour unchanged.
			tweakRockGenLava[0] = ConfigHandler.get(category, "factory.rockGen.cobblestone.lava", TileRockGen.processLava[0]);
			tweakRockGenLava[1] = ConfigHandler.get(category, "factory.rockGen.stone.lava", TileRockGen.processLava[1]);
			tweakRockGenLava[2] = ConfigHandler.get(category, "factory.rockGen.obsidian.lava", TileRockGen.processLava[2]);

			tweakRockGenWater[0] = ConfigHandler.get(category, "factory.rockGen.cobblestone.water", TileRockGen.processWater[0]);
			tweakRockGenWater[1] = ConfigHandler.get(category, "factory.rockGen.stone.water", TileRockGen.processWater[1]);
			tweakRockGenWater[2] = ConfigHandler.get(category, "factory.rockGen.obsidian.water", TileRockGen.processWater[2]);

			tweakWaterGenRate = ConfigHandler.get(category, "factory.waterGen.rate", TileWaterGen.rate);

		} catch (Exception e) {
			Utils.coreLog.log(Level.SEVERE, "Configuration File load error: Thermal Expansion.", e);
		}

		// The accepted range is lavaMJ/10 to 24000, both inclusive; anything else falls back to
		// lavaMJ/5. For a lavaMJ of 20000, a config value of 1500 is rejected and the recipe uses
		// 4000.
		if (tweakCrucibleNetherrackMJ >= PropsCore.lavaMJ / 10 && tweakCrucibleNetherrackMJ <= 24000) {
			CrucibleManager.getInstance().addRecipe(tweakCrucibleNetherrackMJ, new ItemStack(Block.netherrack), new LiquidStack(PropsCore.LAVA_ID, 1000));
		} else {
			CrucibleManager.getInstance().addRecipe(PropsCore.lavaMJ / 5, new ItemStack(Block.netherrack), new LiquidStack(PropsCore.LAVA_ID, 1000));
		}

		// An override is applied only if it does not exceed TileRockGen.maxLiquid; there is no
		// lower bound, so 0 or a negative value is accepted.
		for (int i = 0; i < 3; i++) {
			if (tweakRockGenLava[i] <= TileRockGen.maxLiquid) {
				TileRockGen.processLava[i] = tweakRockGenLava[i];
			}
			if (tweakRockGenWater[i] <= TileRockGen.maxLiquid) {
				TileRockGen.processWater[i] = tweakRockGenWater[i];
			}
		}
		// Only rates from 1 to 50 are taken; anything else keeps the existing TileWaterGen.rate.
		if (tweakWaterGenRate > 0 && tweakWaterGenRate <= 50) {
			TileWaterGen.rate = tweakWaterGenRate;
		}

	}

	/**
	 * The order matters: blocks and the component item must exist before loadItems builds stacks
	 * from them, and loadItems must run before loadRecipes.
	 */
	@Init
	public void initialize(FMLInitializationEvent event) {

		// Blocks
		blockMachine = new BlockMachine(ConfigHandler.getBlockId("block.factory.machine"));
		blockTank = new BlockTank(ConfigHandler.getBlockId("block.factory.tank"));
		blockConduit = new BlockConduit(ConfigHandler.getBlockId("block.factory.conduit"));
		blockGlass = new BlockHardenedGlass(ConfigHandler.getBlockId("block.factory.glass"));
		blockRockwool = new BlockRockwool(ConfigHandler.getBlockId("block.factory.rockwool"));

		// Register Blocks
		GameRegistry.registerBlock(blockMachine, ItemBlockMachine.class);
		GameRegistry.registerBlock(blockTank, ItemBlockTank.class);
		GameRegistry.registerBlock(blockConduit, ItemBlockConduit.class);
		GameRegistry.registerBlock(blockGlass, ItemBlockHardenedGlass.class);
		GameRegistry.registerBlock(blockRockwool, ItemBlockRockwool.class);

		// The cast is needed because the chained setters return the base item type; the item ID
		// comes from the entry declared in preInit.
		itemComponentFactory = (ItemTE) (new ItemTE(ConfigHandler.getItemId("item.factory.component")).setUnlocalizedName("component").setCreativeTab(ThermalExpansion.tabTE));
		itemComponentFactory.setTextureFile("/thermalexpansion/gfx/block_textures.png");

		// TileEntities
		GameRegistry.registerTileEntity(TileFurnace.class, "thermalexpansion.factory.Furnace");
		// These string keys, together with the furnace key above, are the names saved with tile
		// entities in world data, so renaming one stops existing machines from loading as that
		// class.
		GameRegistry.registerTileEntity(TilePulverizer.class, "thermalexpansion.factory.Pulverizer");
		GameRegistry.registerTileEntity(TileSawmill.class, "thermalexpansion.factory.Sawmill");
		GameRegistry.registerTileEntity(TileSmelter.class, "thermalexpansion.factory.Smelter");
		GameRegistry.registerTileEntity(TileCrucible.class, "thermalexpansion.factory.Crucible");
		GameRegistry.registerTileEntity(TileFiller.class, "thermalexpansion.factory.Filler");
		GameRegistry.registerTileEntity(TileIceGen.class, "thermalexpansion.factory.IceGen");
		GameRegistry.registerTileEntity(TileRockGen.class, "thermalexpansion.factory.RockGen");
		GameRegistry.registerTileEntity(TileWaterGen.class, "thermalexpansion.factory.WaterGen");
		GameRegistry.registerTileEntity(TilePortableTank.class, "thermalexpansion.factory.PortableTank");
		GameRegistry.registerTileEntity(TileLiquidConduit.class, "thermalexpansion.factory.LiquidConduit");

		// Registry
		loadItems();
		// loadRecipes reads the static ItemStacks that loadItems has just assigned; if the two
		// calls were swapped, every machine recipe would be built with a null output.
		loadRecipes();

		// Default machine recipes are loaded here, after the blocks and stacks exist; recipes that
		// depend on other mods' ore dictionary or container entries wait until modsLoaded.
		FillerManager.loadDefaultRecipes();
		FurnaceManager.loadDefaultRecipes();
		CrucibleManager.loadDefaultRecipes();
		PulverizerManager.loadDefaultRecipes();
		SawmillManager.loadDefaultRecipes();
		SmelterManager.loadDefaultRecipes();

		// Register GUIs
		NetworkRegistry.instance().registerGuiHandler(instance, GuiHandler.instance);

		proxy.registerPacketInformation();
		proxy.registerRenderInformation();

		// The crafting API holder gets manager objects only after the default recipes have been
		// loaded above.
		CraftingManagers.fillerManager = new FillerManager();

		CraftingManagers.furnaceManager = new FurnaceManager();
		CraftingManagers.crucibleManager = new CrucibleManager();
		CraftingManagers.pulverizerManager = new PulverizerManager();
		CraftingManagers.sawmillManager = new SawmillManager();
		CraftingManagers.smelterManager = new SmelterManager();

	}

	/**
	 * This runs after every mod's init, so ore dictionary entries and liquid containers added by
	 * other mods are visible here.
	 */
	@PostInit
	public void modsLoaded(FMLPostInitializationEvent event) {

		loadOreDictionaryRecipes();

		// When the NEI mod is present, its own modsLoaded calls registerGuiInformation, so
		// skipping the call here keeps it from running twice.
		if (!Loader.isModLoaded("ThermalExpansion|NEI")) {
			proxy.registerGuiInformation();
		}

		// The IC2 lookups run only when a mod with ID "ic2" is loaded.
		if (Loader.isModLoaded("ic2")) {
			loadModuleIC2();
		}

		// Every registered liquid container gets a filler recipe; the first argument is 80 for
		// buckets and 160 for any other container.
		for (LiquidContainerData data : LiquidContainerRegistry.getRegisteredLiquidContainerData()) {
			if (LiquidContainerRegistry.isBucket(data.container)) {
				FillerManager.getInstance().addRecipe(80, data, true);
			} else {
				FillerManager.getInstance().addRecipe(160, data, true);
			}
		}
	}

	/**
	 * All nine machines share blockMachine and differ only by metadata equal to their enum
	 * ordinal. Reordering PropsFactory.Machines would therefore change which machine an existing
	 * metadata value stands for.
	 */
	void loadItems() {

		// Components
		machineFrame = itemComponentFactory.addItem(0, PropsFactory.MACHINE_SPR_ID, "machineFrame");

		// Machines
		furnace = new ItemStack(blockMachine, 1, PropsFactory.Machines.FURNACE.ordinal());
		pulverizer = new ItemStack(blockMachine, 1, PropsFactory.Machines.PULVERIZER.ordinal());
		sawmill = new ItemStack(blockMachine, 1, PropsFactory.Machines.SAWMILL.ordinal());
		smelter = new ItemStack(blockMachine, 1, PropsFactory.Machines.SMELTER.ordinal());
		crucible = new ItemStack(blockMachine, 1, PropsFactory.Machines.CRUCIBLE.ordinal());
		filler = new ItemStack(blockMachine, 1, PropsFactory.Machines.FILLER.ordinal());
		iceGen = new ItemStack(blockMachine, 1, PropsFactory.Machines.ICE_GEN.ordinal());
		rockGen = new ItemStack(blockMachine, 1, PropsFactory.Machines.ROCK_GEN.ordinal());
		waterGen = new ItemStack(blockMachine, 1, PropsFactory.Machines.WATER_GEN.ordinal());

		// The conduit and the tank each use metadata 0 of their own block.
		liquidConduit = new ItemStack(blockConduit, 1, 0);
		liquidTank = new ItemStack(blockTank, 1, 0);

	}

	void loadRecipes() {

		// The array has one slot per machine, and every slot starts false. Only the pulverizer and
		// smelter slots are read from config, so a config failure leaves both on their cheaper
		// recipe.
		boolean expensiveRecipe[] = new boolean[PropsFactory.Machines.values().length];
		// Alternate Recipes
		try {
			String category = "tweak";
			expensiveRecipe[PropsFactory.Machines.PULVERIZER.ordinal()] = ConfigHandler.get(category, "factory.crafting.pulverizer.alternate", false);
			expensiveRecipe[PropsFactory.Machines.SMELTER.ordinal()] = ConfigHandler.get(category, "factory.crafting.smelter.alternate", false);
		} catch (Exception e) {
			Utils.coreLog.log(Level.SEVERE, "Configuration File load error: Thermal Expansion.", e);
		}

		// Base Recipe
		GameRegistry.addRecipe(machineFrame, "IGI", "GXG", "IGI", 'I', Item.ingotIron, 'G', Block.glass, 'X', Item.ingotGold);

		// Every machine recipe puts the frame in the centre and two ingots either side of a
		// component in the bottom row. ShapedOreRecipe lets "ingotCopper" match any ore dictionary
		// copper ingot.
		if (BlockMachine.enable[PropsFactory.Machines.FURNACE.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(furnace, " X ", "YCY", "IPI", 'C', machineFrame, 'I', "ingotCopper", 'P',
					ThermalExpansion.powerCoilGold, 'X', Item.redstone, 'Y', Block.brick));
		}
		if (BlockMachine.enable[PropsFactory.Machines.PULVERIZER.ordinal()]) {
			// The alternate layout puts a diamond in each top corner.
			if (expensiveRecipe[PropsFactory.Machines.PULVERIZER.ordinal()]) {
				GameRegistry.addRecipe(new ShapedOreRecipe(pulverizer, "DXD", "YCY", "IPI", 'C', machineFrame, 'I', "ingotCopper", 'P',
						ThermalExpansion.powerCoilGold, 'X', Block.pistonBase, 'Y', Item.flint, 'D', Item.diamond));
			} else {
				GameRegistry.addRecipe(new ShapedOreRecipe(pulverizer, " X ", "YCY", "IPI", 'C', machineFrame, 'I', "ingotCopper", 'P',
						ThermalExpansion.powerCoilGold, 'X', Block.pistonBase, 'Y', Item.flint));
			}
		}
		if (BlockMachine.enable[PropsFactory.Machines.SAWMILL.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(sawmill, " X ", "YCY", "IPI", 'C', machineFrame, 'I', "ingotCopper", 'P',
					ThermalExpansion.powerCoilGold, 'X', Item.axeSteel, 'Y', Block.planks));
		}
		if (BlockMachine.enable[PropsFactory.Machines.SMELTER.ordinal()]) {
			if (expensiveRecipe[PropsFactory.Machines.SMELTER.ordinal()]) {
				GameRegistry.addRecipe(new ShapedOreRecipe(smelter, "DXD", "YCY", "IPI", 'C', machineFrame, 'I', "ingotCopper", 'P',
						ThermalExpansion.powerCoilGold, 'X', Item.bucketEmpty, 'Y', Block.sand, 'D', Item.diamond));
			} else {
				GameRegistry.addRecipe(new ShapedOreRecipe(smelter, " X ", "YCY", "IPI", 'C', machineFrame, 'I', "ingotCopper", 'P',
						ThermalExpansion.powerCoilGold, 'X', Item.bucketEmpty, 'Y', Block.sand));
			}
		}
		if (BlockMachine.enable[PropsFactory.Machines.CRUCIBLE.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(crucible, " X ", "YCY", "IPI", 'C', machineFrame, 'I', "ingotCopper", 'P',
					ThermalExpansion.powerCoilGold, 'X', Item.bucketEmpty, 'Y', Block.netherBrick));
		}
		if (BlockMachine.enable[PropsFactory.Machines.FILLER.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(filler, " X ", "YCY", "IPI", 'C', machineFrame, 'I', "ingotCopper", 'P', ThermalExpansion.powerCoilGold,
					'X', Item.bucketEmpty, 'Y', Block.glass));
		}

		if (BlockMachine.enable[PropsFactory.Machines.ICE_GEN.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(iceGen, " X ", "YCY", "IPI", 'C', machineFrame, 'I', "ingotCopper", 'P',
					ThermalExpansion.powerCoilGold, 'X', Block.pistonBase, 'Y', Block.blockSnow));
		}
		if (BlockMachine.enable[PropsFactory.Machines.ROCK_GEN.ordinal()]) {
			// The rock and water generators use tin ingots and a pneumatic servo where the other
			// machines use copper and a gold power coil.
			GameRegistry.addRecipe(new ShapedOreRecipe(rockGen, " X ", "YCY", "IPI", 'C', machineFrame, 'I', "ingotTin", 'P',
					ThermalExpansion.pneumaticServo, 'X', Block.pistonBase, 'Y', Block.glass));
		}
		if (BlockMachine.enable[PropsFactory.Machines.WATER_GEN.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(waterGen, " X ", "YCY", "IPI", 'C', machineFrame, 'I', "ingotTin", 'P',
					ThermalExpansion.pneumaticServo, 'X', Item.bucketEmpty, 'Y', Block.glass));
		}

		if (BlockTank.enable) {

		}

		// Smelting slag, with its own damage value, gives one rockwool with metadata 8 and no
		// experience.
		FurnaceRecipes.smelting().addSmelting(ThermalExpansion.slag.itemID, ThermalExpansion.slag.getItemDamage(), new ItemStack(blockRockwool, 1, 8), 0.0f);

		// Eight rockwool around one dye make eight rockwool with metadata i. Dye damage 15 - i is
		// used because dye colour indices run opposite to the block's: i = 0 takes dye 15 (bone
		// meal), and i = 15 takes dye 0.
		for (int i = 0; i < 16; i++) {
			GameRegistry.addRecipe(new ItemStack(blockRockwool, 8, i), new Object[] { "###", "#D#", "###", '#', blockRockwool, 'D',
					new ItemStack(Item.dyePowder, 1, 15 - i) });
		}
	}

	/**
	 * Runs in postInit so lead registered by any mod is included. Each ore dictionary variant of
	 * lead ingot and lead dust gets its own smelter recipe: that variant plus obsidian dust gives
	 * hardened glass of metadata 0, with 800 as the first argument. An empty ore list adds no
	 * recipes.
	 */
	void loadOreDictionaryRecipes() {

		ArrayList<ItemStack> registeredOres = OreDictionary.getOres("ingotLead");

		for (int i = 0; i < registeredOres.size(); i++) {
			SmelterManager.getInstance().addRecipe(800, registeredOres.get(i), ThermalExpansion.dustObsidian, new ItemStack(blockGlass, 1, 0));
		}

		registeredOres = OreDictionary.getOres("dustLead");

		for (int i = 0; i < registeredOres.size(); i++) {
			SmelterManager.getInstance().addRecipe(800, registeredOres.get(i), ThermalExpansion.dustObsidian, new ItemStack(blockGlass, 1, 0));
		}

		PulverizerManager.loadOreDictionaryRecipes();
		SawmillManager.loadOreDictionaryRecipes();
		SmelterManager.loadOreDictionaryRecipes();
	}

	/**
	 * Each IC2 item is looked up by name and may come back null. A recipe is added only when both
	 * the empty cell and its filled form exist, turning one cell plus one bucket volume of liquid
	 * into the filled cell.
	 */
	void loadModuleIC2() {

		ItemStack cell = Items.getItem("cell");
		ItemStack lavaCell = Items.getItem("lavaCell");
		ItemStack waterCell = Items.getItem("waterCell");

		if (cell != null) {
			if (lavaCell != null) {
				FillerManager.addRecipe(cell, lavaCell, new LiquidStack(PropsCore.LAVA_ID, LiquidContainerRegistry.BUCKET_VOLUME));
			}
			if (waterCell != null) {
				FillerManager.addRecipe(cell, waterCell, new LiquidStack(PropsCore.WATER_ID, LiquidContainerRegistry.BUCKET_VOLUME));
			}
		}

	}

}
