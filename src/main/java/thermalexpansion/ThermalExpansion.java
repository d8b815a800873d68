/*
 * Mod entry point for the Forge loader. FML calls preInit, initialize and modsLoaded in that
 * order. preInit reads a config file into ConfigHandler and PropsCore. initialize builds the ore
 * block and the material and wrench items, fills the static ItemStack fields through loadItems,
 * then adds recipes and registers world generation, the GUI handler and proxy hooks. modsLoaded
 * adds smelting that depends on other mods' ore dictionary entries and registers turtle upgrades
 * when CCTurtle is present.
 */
package thermalexpansion;

import buildcraft.api.gates.Trigger;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import dan200.turtle.api.TurtleAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraftforge.common.Configuration;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.ProxyCore;
import thermalexpansion.core.ResourceGenerator;
import thermalexpansion.core.block.BlockOre;
import thermalexpansion.core.gui.CreativeTabTE;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.item.ItemBlockOre;
import thermalexpansion.core.item.ItemTE;
import thermalexpansion.core.item.ItemWrench;
import thermalexpansion.core.network.PacketHandler;
import thermalexpansion.core.triggers.TriggerEnergyStored;
import thermalexpansion.core.utils.ConfigHandler;
import thermalexpansion.core.utils.Localization;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.core.utils.VersionUtils;
import thermalexpansion.plugins.cc.TurtleBucket;
import thermalexpansion.plugins.cc.TurtleWrench;

/**
 * The dependencies string makes Forge at or above the given version mandatory and orders loading
 * after BuildCraft core and CCTurtle when they exist; packets on the ThermalExpansion channel go
 * to PacketHandler.
 */
@Mod(modid = "ThermalExpansion", name = "Thermal Expansion", version = "2.0.9.0", useMetadata = false, dependencies = "required-after:Forge@[6.4.0.380,);after:BuildCraft|Core;after:CCTurtle")
@NetworkMod(clientSideRequired = true, serverSideRequired = false, channels = { "ThermalExpansion" }, packetHandler = PacketHandler.class)
public class ThermalExpansion {

	// FML injects the client or server ProxyCore class depending on the running side; initialize
	// and modsLoaded call into it, so those hooks differ per side.
	@SidedProxy(clientSide = "thermalexpansion.core.ProxyCoreClient", serverSide = "thermalexpansion.core.ProxyCore")
	public static ProxyCore			proxy;

	// FML fills this with the live mod object; initialize passes it to the GUI handler
	// registration.
	@Mod.Instance ("ThermalExpansion")
	public static ThermalExpansion	instance;

	// The config is read into locals first and copied into PropsCore only after the try block, so
	// a failed load still leaves PropsCore with the defaults chosen below.
	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {

		// This runs before the update.notifications setting is copied into
		// PropsCore.enableUpdateNotice below.
		VersionUtils.checkForNewVersion();

		// These defaults apply only when the config load throws before reaching each read; note
		// optionDrawBorders falls back to false here even though the config default is true.
		boolean optionColorBlind = false;
		boolean optionDrawBorders = false;
		boolean optionTutorialTabs = false;
		boolean optionUpdateNotice = false;

		// Kept at 20000 if the config cannot be read, which is inside the accepted range checked
		// at the end of this method.
		int tweakLavaMJ = 20000;

		// Any exception from opening the file or from a later read is logged, and every read after
		// the failing one is skipped, leaving those locals at their defaults.
		try {
			// The file sits in a cofh subfolder of the mod configuration directory.
			ConfigHandler.setConfiguration(new Configuration(new File(event.getModConfigurationDirectory(), "cofh/thermalexpansion.cfg")));

			// Block & Item IDs
			ConfigHandler.addBlockEntry("block.core.ore");

			// Keys registered here are resolved to numeric IDs later, in initialize, after
			// ConfigHandler.init() has run.
			ConfigHandler.addItemEntry("item.core.wrench");
			ConfigHandler.addItemEntry("item.core.material", 1);

			// Worldgen additions
			String category = "world.gen";
			// Indexes 0 to 3 follow the copper, tin, silver, lead order used by nameOre and by the
			// ore metadata in loadItems.
			BlockOre.enable[0] = ConfigHandler.get(category, "ore.copper", true);
			BlockOre.enable[1] = ConfigHandler.get(category, "ore.tin", true);
			BlockOre.enable[2] = ConfigHandler.get(category, "ore.silver", true);
			BlockOre.enable[3] = ConfigHandler.get(category, "ore.lead", true);

			category = "general";
			optionColorBlind = ConfigHandler.get(category, "graphics.colorblind", false);
			optionDrawBorders = ConfigHandler.get(category, "graphics.slotborders", true);
			optionTutorialTabs = ConfigHandler.get(category, "tutorial.tabs", true);
			optionUpdateNotice = ConfigHandler.get(category, "update.notifications", true);

			category = "tweak";
			// The current PropsCore.lavaMJ value serves as the default written to the config.
			tweakLavaMJ = ConfigHandler.get(category, "core.lava.mj", PropsCore.lavaMJ);
		} catch (Exception e) {
			Utils.coreLog.log(Level.SEVERE, "Configuration File load error: " + "Thermal Expansion.", e);
		}
		// Runs outside the try block, so translations load even when the config fails.
		Localization.addLocalization("/thermalexpansion/lang/", "en_US");

		// Color-blind mode swaps the block texture sheet and common GUI sheet paths before any
		// block or GUI is created in initialize.
		if (optionColorBlind) {
			PropsCore.textureBlocks = "/thermalexpansion/gfx/block_textures_cb.png";
			PropsCore.textureGuiCommon = "/thermalexpansion/gfx/gui/common_cb.png";
		}
		PropsCore.drawGuiBorders = optionDrawBorders;
		PropsCore.enableUpdateNotice = optionUpdateNotice;

		// Only values in [1000, 24000) are applied: 20000 is accepted, while 500 or 24000 are
		// ignored and PropsCore.lavaMJ keeps its previous value.
		if (tweakLavaMJ >= 1000 && tweakLavaMJ < 24000) {
			PropsCore.lavaMJ = tweakLavaMJ;
		}
	}

	// Step order matters: IDs exist only after ConfigHandler.init(), and loadItems needs blockOre,
	// itemMaterial and itemWrench already built because it wraps them in ItemStacks.
	@Mod.Init
	public void initialize(FMLInitializationEvent event) {

		ConfigHandler.init();

		// The ID comes from the key registered in preInit.
		blockOre = new BlockOre(ConfigHandler.getBlockId("block.core.ore"));

		// ItemBlockOre is registered as the item class that carries this block in inventories.
		GameRegistry.registerBlock(blockOre, ItemBlockOre.class);

		// tabTE is a static final field, so it exists by class initialization and is safe to
		// reference here.
		itemMaterial = (ItemTE) new ItemTE(ConfigHandler.getItemId("item.core.material")).setUnlocalizedName("material").setCreativeTab(tabTE);
		itemWrench = (ItemWrench) new ItemWrench(ConfigHandler.getItemId("item.core.wrench")).setUnlocalizedName("tool").setCreativeTab(tabTE);

		loadItems();
		loadRecipes();

		// The world generator is registered once here for every world.
		GameRegistry.registerWorldGenerator(ResourceGenerator.instance);

		// GUI requests for this mod are routed through GuiHandler using the injected instance.
		NetworkRegistry.instance().registerGuiHandler(instance, GuiHandler.instance);
		proxy.registerGuiInformation();
		proxy.registerPacketInformation();
		proxy.registerRenderInformation();
	}

	// Runs after every mod's initialization, so ore dictionary entries added by other mods are
	// visible to loadOreDictionaryRecipes.
	@Mod.PostInit
	public void modsLoaded(FMLPostInitializationEvent event) {

		loadOreDictionaryRecipes();
		// Turtle upgrades are registered only when the CCTurtle mod is present.
		if (Loader.isModLoaded("CCTurtle"))
			loadModuleCC();
		proxy.modsLoaded();
	}

	// Each addItem call returns the ItemStack kept in a static field, and the recipe and smelting
	// methods read those fields. They stay null until this runs.
	void loadItems() {

		// Ore metadata 0 to 3 matches BlockOre.enable, nameOre and the furnace entries below.
		oreCopper = new ItemStack(blockOre, 1, 0);
		oreTin = new ItemStack(blockOre, 1, 1);
		oreSilver = new ItemStack(blockOre, 1, 2);
		oreLead = new ItemStack(blockOre, 1, 3);

		dustIron = itemMaterial.addItem(0, 0, "dustIron");
		dustGold = itemMaterial.addItem(1, 1, "dustGold");
		dustObsidian = itemMaterial.addItem(3, 17, "dustObsidian");

		dustCopper = itemMaterial.addItem(32, 2, "dustCopper");
		dustTin = itemMaterial.addItem(33, 3, "dustTin");
		dustSilver = itemMaterial.addItem(34, 4, "dustSilver");
		dustLead = itemMaterial.addItem(35, 5, "dustLead");
		dustBronze = itemMaterial.addItem(36, 6, "dustBronze");
		dustBrass = itemMaterial.addItem(37, 7, "dustBrass");
		dustElectrum = itemMaterial.addItem(38, 8, "dustElectrum");

		ingotCopper = itemMaterial.addItem(64, 18, "ingotCopper");
		ingotTin = itemMaterial.addItem(65, 19, "ingotTin");
		ingotSilver = itemMaterial.addItem(66, 20, "ingotSilver");
		ingotLead = itemMaterial.addItem(67, 21, "ingotLead");
		ingotElectrum = itemMaterial.addItem(70, 24, "ingotElectrum");

		crystalSulfur = itemMaterial.addItem(96, 32, "crystalSulfur");
		crystalNiter = itemMaterial.addItem(97, 33, "crystalNiter");

		woodchips = itemMaterial.addItem(128, 48, "woodchips");
		sawdust = itemMaterial.addItem(129, 49, "sawdust");
		sawdustCompressed = itemMaterial.addItem(130, 50, "sawdustCompressed");
		slag = itemMaterial.addItem(131, 51, "slag");
		// Both fields point at the same ItemStack object, so a change made through one is seen
		// through the other.
		slagRich = slag;

		pneumaticServo = itemMaterial.addItem(160, 64, "pneumaticServo");
		powerCoilGold = itemMaterial.addItem(161, 65, "powerCoilGold");
		powerCoilSilver = itemMaterial.addItem(162, 66, "powerCoilSilver");
		powerCoilElectrum = itemMaterial.addItem(163, 67, "powerCoilElectrum");
		gearCopper = itemMaterial.addItem(164, 68, "gearCopper");
		gearTin = itemMaterial.addItem(165, 69, "gearTin");

		wrench = itemWrench.addItem(0, 224, "wrench");

		// Registering under these names lets ore recipes here and in other mods accept these
		// stacks wherever the name is used.
		OreDictionary.registerOre("dustObsidian", dustObsidian);

		OreDictionary.registerOre("oreCopper", oreCopper);
		OreDictionary.registerOre("oreTin", oreTin);
		OreDictionary.registerOre("oreSilver", oreSilver);
		OreDictionary.registerOre("oreLead", oreLead);

		OreDictionary.registerOre("dustIron", dustIron);
		OreDictionary.registerOre("dustGold", dustGold);
		OreDictionary.registerOre("dustCopper", dustCopper);
		OreDictionary.registerOre("dustTin", dustTin);
		OreDictionary.registerOre("dustSilver", dustSilver);
		OreDictionary.registerOre("dustLead", dustLead);
		OreDictionary.registerOre("dustBronze", dustBronze);
		OreDictionary.registerOre("dustBrass", dustBrass);
		OreDictionary.registerOre("dustElectrum", dustElectrum);

		OreDictionary.registerOre("ingotCopper", ingotCopper);
		OreDictionary.registerOre("ingotTin", ingotTin);
		OreDictionary.registerOre("ingotSilver", ingotSilver);
		OreDictionary.registerOre("ingotLead", ingotLead);
		OreDictionary.registerOre("ingotElectrum", ingotElectrum);

		OreDictionary.registerOre("gearCopper", gearCopper);
		OreDictionary.registerOre("gearTin", gearTin);

		// Ores are smelted by block ID plus metadata, giving 0.0 experience.
		FurnaceRecipes.smelting().addSmelting(blockOre.blockID, 0, ingotCopper, 0.0F);
		FurnaceRecipes.smelting().addSmelting(blockOre.blockID, 1, ingotTin, 0.0F);
		FurnaceRecipes.smelting().addSmelting(blockOre.blockID, 2, ingotSilver, 0.0F);
		FurnaceRecipes.smelting().addSmelting(blockOre.blockID, 3, ingotLead, 0.0F);

		// Dust smelting keys on item ID plus damage, so each dust variant of the shared material
		// item maps to its own ingot.
		FurnaceRecipes.smelting().addSmelting(dustCopper.itemID, dustCopper.getItemDamage(), ingotCopper, 0.0F);
		FurnaceRecipes.smelting().addSmelting(dustTin.itemID, dustTin.getItemDamage(), ingotTin, 0.0F);
		FurnaceRecipes.smelting().addSmelting(dustSilver.itemID, dustSilver.getItemDamage(), ingotSilver, 0.0F);
		FurnaceRecipes.smelting().addSmelting(dustLead.itemID, dustLead.getItemDamage(), ingotLead, 0.0F);
		FurnaceRecipes.smelting().addSmelting(dustElectrum.itemID, dustElectrum.getItemDamage(), ingotElectrum, 0.0F);
	}

	// Recipes built as ShapedOreRecipe or ShapelessOreRecipe accept any stack registered under a
	// string name such as "ingotSilver", including other mods' ingots; plain addRecipe entries
	// match only the exact stacks given.
	void loadRecipes() {

		GameRegistry.addRecipe(new ShapedOreRecipe(wrench, new Object[] { "I I", " S ", " I ", 'I', Item.ingotIron, 'S', "ingotSilver" }));

		// Two recipes are needed because coal damage 0 and damage 1 (charcoal) are separate
		// stacks.
		GameRegistry.addShapelessRecipe(new ItemStack(Item.gunpowder, 1), new Object[] { crystalNiter, crystalSulfur, new ItemStack(Item.coal, 1, 0) });
		GameRegistry.addShapelessRecipe(new ItemStack(Item.gunpowder, 1), new Object[] { crystalNiter, crystalSulfur, new ItemStack(Item.coal, 1, 1) });

		// One row of three woodchips gives three paper.
		GameRegistry.addRecipe(new ItemStack(Item.paper, 3), new Object[] { "###", '#', woodchips });
		// Eight sawdust in a ring give one compressed sawdust, which the furnace step below turns
		// into charcoal.
		GameRegistry.addRecipe(sawdustCompressed, new Object[] { "###", "# #", "###", '#', sawdust });

		FurnaceRecipes.smelting().addSmelting(sawdustCompressed.itemID, sawdustCompressed.getItemDamage(), new ItemStack(Item.coal, 1, 1), 0.0F);
		FurnaceRecipes.smelting().addSmelting(dustGold.itemID, dustGold.getItemDamage(), new ItemStack(Item.ingotGold, 1), 0.0F);
		FurnaceRecipes.smelting().addSmelting(dustIron.itemID, dustIron.getItemDamage(), new ItemStack(Item.ingotIron, 1), 0.0F);

		GameRegistry.addRecipe(pneumaticServo, new Object[] { " I ", "GRG", " I ", 'R', Item.redstone, 'G', Block.glass, 'I', Item.ingotIron });
		GameRegistry.addRecipe(powerCoilGold, new Object[] { "  R", " G ", "R  ", 'R', Item.redstone, 'G', Item.ingotGold });
		GameRegistry.addRecipe(new ShapedOreRecipe(powerCoilSilver, new Object[] { "  R", " G ", "R  ", 'R', Item.redstone, 'G', "ingotSilver" }));
		GameRegistry.addRecipe(new ShapedOreRecipe(powerCoilElectrum, new Object[] { "  R", " G ", "R  ", 'R', Item.redstone, 'G', "ingotElectrum" }));
		GameRegistry.addRecipe(new ShapedOreRecipe(gearCopper, new Object[] { " C ", "CIC", " C ", 'C', "ingotCopper", 'I', Item.ingotIron }));
		GameRegistry.addRecipe(new ShapedOreRecipe(gearTin, new Object[] { " T ", "TIT", " T ", 'T', "ingotTin", 'I', Item.ingotIron }));

		// The copy keeps the shared dustBronze stack at its own size while the recipe output is
		// set to 2; the same copy backs both bronze recipes.
		ItemStack bronzeBlend = dustBronze.copy();
		bronzeBlend.stackSize = 2;
		GameRegistry.addShapelessRecipe(bronzeBlend, new Object[] { dustCopper, dustCopper, dustCopper, dustTin });
		// Four brass dust turn back into two bronze dust, while two bronze dust below give four
		// brass.
		GameRegistry.addShapelessRecipe(bronzeBlend, new Object[] { dustBrass, dustBrass, dustBrass, dustBrass });

		ItemStack brassBlend = dustBrass.copy();
		brassBlend.stackSize = 4;
		GameRegistry.addShapelessRecipe(brassBlend, new Object[] { dustBronze, dustBronze });

		ItemStack electrumBlend = dustElectrum.copy();
		electrumBlend.stackSize = 2;
		// The string inputs accept any dust registered as dustGold or dustSilver, and one of each
		// yields two electrum dust.
		GameRegistry.addRecipe(new ShapelessOreRecipe(electrumBlend, new Object[] { "dustGold", "dustSilver" }));
	}

	// This mod registers no bronze or brass ingot itself. Bronze and brass dust get a smelting
	// result only when some mod has registered an ingot under that name; with an empty list, no
	// recipe is added.
	void loadOreDictionaryRecipes() {

		ItemStack ingotBronze = null;
		ItemStack ingotBrass = null;

		ArrayList registeredOres = OreDictionary.getOres("ingotBronze");

		if (registeredOres.size() > 0) {
			// The first registered entry is used and copied with stackSize forced to 1, so the
			// registered stack's count neither changes nor carries into the smelting output.
			ingotBronze = ((ItemStack) registeredOres.get(0)).copy();
			ingotBronze.stackSize = 1;
			FurnaceRecipes.smelting().addSmelting(dustBronze.itemID, dustBronze.getItemDamage(), ingotBronze, 0.0F);
		}

		registeredOres = OreDictionary.getOres("ingotBrass");

		if (registeredOres.size() > 0) {
			ingotBrass = ((ItemStack) registeredOres.get(0)).copy();
			ingotBrass.stackSize = 1;
			FurnaceRecipes.smelting().addSmelting(dustBrass.itemID, dustBrass.getItemDamage(), ingotBrass, 0.0F);
		}
	}

	// The wrench upgrade is always registered here, and the bucket upgrade only when
	// ThermalExpansion|Factory is also loaded; 200 and 201 are the IDs passed to the turtle API.
	void loadModuleCC() {

		TurtleAPI.registerUpgrade(new TurtleWrench(200, "Engineering"));
		if (Loader.isModLoaded("ThermalExpansion|Factory")) {
			TurtleAPI.registerUpgrade(new TurtleBucket(201, "Liquid"));
		}
	}

	/* CREATIVE TAB */
	public static final CreativeTabs	tabTE				= new CreativeTabTE();

	/* BLOCKS */
	public static Block					blockOre;

	// Order matches ore metadata 0 to 3 and BlockOre.enable.
	public static String[]				nameOre				= { "copper", "tin", "silver", "lead" };

	/* ITEMS */
	public static ItemTE				itemMaterial;
	// Set in initialize, and its addItem supplies the wrench stack in loadItems.
	public static ItemWrench			itemWrench;

	/* MATERIALS */
	public static Material				woodFireproof		= new Material(MapColor.woodColor);
	public static Material				clothFireproof		= new Material(MapColor.clothColor);

	/* TRIGGERS */
	public static Trigger				triggerEmptyEnergy	= new TriggerEnergyStored(0, TriggerEnergyStored.State.Empty);
	// All four triggers are built with the same first argument and differ only in the State value.
	public static Trigger				triggerContainsEnergy	= new TriggerEnergyStored(0, TriggerEnergyStored.State.Contains);
	public static Trigger				triggerSpaceEnergy	= new TriggerEnergyStored(0, TriggerEnergyStored.State.Space);
	public static Trigger				triggerFullEnergy	= new TriggerEnergyStored(0, TriggerEnergyStored.State.Full);

	// ORE DICTIONARY AND LOCAL ITEM STACKS
	public static ItemStack				oreCopper			= null;
	public static ItemStack				oreTin				= null;
	public static ItemStack				oreSilver			= null;
	public static ItemStack				oreLead				= null;

	public static ItemStack				dustGold			= null;
	public static ItemStack				dustIron			= null;
	public static ItemStack				dustObsidian		= null;

	public static ItemStack				dustCopper			= null;
	public static ItemStack				dustTin				= null;
	public static ItemStack				dustSilver			= null;
	public static ItemStack				dustLead			= null;
	public static ItemStack				dustBronze			= null;
	public static ItemStack				dustBrass			= null;
	public static ItemStack				dustElectrum		= null;

	public static ItemStack				ingotCopper			= null;
	public static ItemStack				ingotTin			= null;
	public static ItemStack				ingotSilver			= null;
	public static ItemStack				ingotLead			= null;
	public static ItemStack				ingotElectrum		= null;

	public static ItemStack				crystalSulfur		= null;
	public static ItemStack				crystalNiter		= null;

	public static ItemStack				woodchips			= null;
	public static ItemStack				sawdust				= null;
	public static ItemStack				sawdustCompressed	= null;
	public static ItemStack				slag				= null;
	public static ItemStack				slagRich			= null;

	public static ItemStack				pneumaticServo		= null;
	public static ItemStack				powerCoilGold		= null;
	public static ItemStack				powerCoilSilver		= null;
	public static ItemStack				powerCoilElectrum	= null;

	public static ItemStack				gearCopper			= null;
	public static ItemStack				gearTin				= null;

	public static ItemStack				wrench				= null;
}
