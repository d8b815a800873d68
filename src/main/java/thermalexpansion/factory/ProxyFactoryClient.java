/*
 * Client-side proxy that pairs each machine's GUI screen with its container and sets up the
 * renderers for the liquid conduit, the tank and two item types. registerGuiInformation replaces
 * the server version entirely. registerRenderInformation fills the model ID fields inherited from
 * ProxyFactory, which the block renderers are registered under.
 */
package thermalexpansion.factory;

import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraftforge.client.MinecraftForgeClient;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.render.RenderHandler;
import thermalexpansion.factory.gui.ContainerCrucible;
import thermalexpansion.factory.gui.ContainerFiller;
import thermalexpansion.factory.gui.ContainerFurnace;
import thermalexpansion.factory.gui.ContainerIceGen;
import thermalexpansion.factory.gui.ContainerPulverizer;
import thermalexpansion.factory.gui.ContainerRockGen;
import thermalexpansion.factory.gui.ContainerSawmill;
import thermalexpansion.factory.gui.ContainerSmelter;
import thermalexpansion.factory.gui.ContainerWaterGen;
import thermalexpansion.factory.gui.GuiCrucible;
import thermalexpansion.factory.gui.GuiFiller;
import thermalexpansion.factory.gui.GuiFurnace;
import thermalexpansion.factory.gui.GuiIceGen;
import thermalexpansion.factory.gui.GuiPulverizer;
import thermalexpansion.factory.gui.GuiRockGen;
import thermalexpansion.factory.gui.GuiSawmill;
import thermalexpansion.factory.gui.GuiSmelter;
import thermalexpansion.factory.gui.GuiWaterGen;
import thermalexpansion.factory.render.RenderBlockLiquidConduit;
import thermalexpansion.factory.render.RenderBlockTank;
import thermalexpansion.factory.render.RenderItemComponentFactory;
import thermalexpansion.factory.render.RenderItemTank;

public class ProxyFactoryClient extends ProxyFactory {

	// Liquid Conduit stuff.
	public static RenderBlockLiquidConduit rendererLiquidConduit;
	/**
	 * Both block renderers stay null until registerRenderInformation runs.
	 */
	public static RenderBlockTank rendererTank;

	// Liquid Tanks
	public static RenderItemTank rendererItemTank = new RenderItemTank();

	/**
	 * Item renderers are built when the class loads; block renderers are built only once their
	 * texture paths are set.
	 */
	public static RenderItemComponentFactory rendererItemComponent = new RenderItemComponentFactory();
	
	@Override
	public void registerGuiInformation() {

		// The GUI class and the container class are registered together, and the returned ID
		// replaces the one the server registration would store.
		TileFurnace.setGuiId(GuiHandler.registerClientGuiTile(GuiFurnace.class, ContainerFurnace.class));
		TilePulverizer.setGuiId(GuiHandler.registerClientGuiTile(GuiPulverizer.class, ContainerPulverizer.class));
		TileSawmill.setGuiId(GuiHandler.registerClientGuiTile(GuiSawmill.class, ContainerSawmill.class));
		TileSmelter.setGuiId(GuiHandler.registerClientGuiTile(GuiSmelter.class, ContainerSmelter.class));
		TileCrucible.setGuiId(GuiHandler.registerClientGuiTile(GuiCrucible.class, ContainerCrucible.class));
		TileFiller.setGuiId(GuiHandler.registerClientGuiTile(GuiFiller.class, ContainerFiller.class));
		TileIceGen.setGuiId(GuiHandler.registerClientGuiTile(GuiIceGen.class, ContainerIceGen.class));
		TileRockGen.setGuiId(GuiHandler.registerClientGuiTile(GuiRockGen.class, ContainerRockGen.class));
		TileWaterGen.setGuiId(GuiHandler.registerClientGuiTile(GuiWaterGen.class, ContainerWaterGen.class));
	}

	@Override
	public void registerRenderInformation() {

		String textureLiquidConduit = "/thermalexpansion/gfx/render/liquid_conduit.png";
		String textureLiquidTank = "/thermalexpansion/gfx/render/liquid_tank.png";

		// Each texture is preloaded before the renderer that uses its path is built.
		MinecraftForgeClient.preloadTexture(textureLiquidConduit);
		MinecraftForgeClient.preloadTexture(textureLiquidTank);

		// The render IDs must be allocated before the registrations below that key on them.
		modelLiquidConduit = RenderingRegistry.getNextAvailableRenderId();
		modelTank = RenderingRegistry.getNextAvailableRenderId();

		rendererLiquidConduit = new RenderBlockLiquidConduit(textureLiquidConduit);
		rendererTank = new RenderBlockTank(textureLiquidTank);

		// The conduit's renderer is registered for both block and tile-entity rendering, while the
		// tank gets only a tile-entity renderer.
		RenderHandler.registerBlockAndTileEntityRenderer(modelLiquidConduit, TileLiquidConduit.class,
				rendererLiquidConduit);
		RenderHandler.registerTileEntityRenderer(modelTank, TilePortableTank.class, rendererTank);

		// Needs blockTank and itemComponentFactory to exist already, because their IDs are read
		// here.
		MinecraftForgeClient.registerItemRenderer(ThermalExpansionFactory.blockTank.blockID, rendererItemTank);
		MinecraftForgeClient.registerItemRenderer(ThermalExpansionFactory.itemComponentFactory.itemID, rendererItemComponent);

	}

}
