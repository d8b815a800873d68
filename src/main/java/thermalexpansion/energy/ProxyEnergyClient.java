/*
 * Client proxy that registers each GUI with both its screen and its container class, and sets up
 * rendering. registerRenderInformation installs the animated redstone textures and preloads the
 * block and engine textures. It then allocates three render ids on ProxyEnergy and binds the block
 * renderers to tile classes and the item renderers to block and item ids. It reads blockID from
 * the module's conduit and storage blocks and its component item, so those must already exist when
 * it runs.
 */
package thermalexpansion.energy;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraftforge.client.MinecraftForgeClient;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.render.RenderHandler;
import thermalexpansion.energy.gui.ContainerEnergyStorage;
import thermalexpansion.energy.gui.ContainerEngineMagmatic;
import thermalexpansion.energy.gui.ContainerEngineSteam;
import thermalexpansion.energy.gui.GuiEnergyStorage;
import thermalexpansion.energy.gui.GuiEngineMagmatic;
import thermalexpansion.energy.gui.GuiEngineSteam;
import thermalexpansion.energy.render.RenderBlockEnergyConduit;
import thermalexpansion.energy.render.RenderBlockEnergyStorage;
import thermalexpansion.energy.render.RenderBlockEngine;
import thermalexpansion.energy.render.RenderItemComponentEnergy;
import thermalexpansion.energy.render.RenderItemEnergyConduit;
import thermalexpansion.energy.render.RenderItemEnergyStorage;
import thermalexpansion.energy.render.TextureRedstoneFX;

import net.minecraft.client.renderer.RenderEngine;

public class ProxyEnergyClient extends ProxyEnergy {

	@Override
	public void registerGuiInformation() {

		// Unlike the server proxy, this version pairs a screen class with each container so that
		// the client can draw the GUI.
		TileEnergyStorage.setGuiId(GuiHandler.registerClientGuiTile(GuiEnergyStorage.class, ContainerEnergyStorage.class));
		TileEngineSteam.setGuiId(GuiHandler.registerClientGuiTile(GuiEngineSteam.class, ContainerEngineSteam.class));
		TileEngineMagmatic.setGuiId(GuiHandler.registerClientGuiTile(GuiEngineMagmatic.class, ContainerEngineMagmatic.class));
	}

	@Override
	public void registerRenderInformation() {

		RenderEngine renderEngine = FMLClientHandler.instance().getClient().renderEngine;

		// One TextureRedstoneFX is registered for each index from 0 to NUM_REDSTONE - 1.
		for (int i = 0; i < PropsEnergy.NUM_REDSTONE; i++) {
			renderEngine.registerTextureFX(new TextureRedstoneFX(i));
		}
		String textureEnergyBlocks = "/thermalexpansion/gfx/render/energy_blocks.png";
		// The array is sized by the Engines count and filled by ordinal, so a new engine type
		// needs its own path here before the preload loop runs.
		String[] textureEngine = new String[PropsEnergy.Engines.values().length];
		textureEngine[PropsEnergy.Engines.STEAM.ordinal()] = "/thermalexpansion/gfx/render/engine_steam.png";
		textureEngine[PropsEnergy.Engines.MAGMATIC.ordinal()] = "/thermalexpansion/gfx/render/engine_magmatic.png";

		MinecraftForgeClient.preloadTexture(textureEnergyBlocks);

		for (int i = 0; i < PropsEnergy.Engines.values().length; i++) {
			MinecraftForgeClient.preloadTexture(textureEngine[i]);
		}

		// The ids are stored on ProxyEnergy's static fields, replacing their -1 defaults, so code
		// outside the client proxy can read them.
		ProxyEnergy.modelEnergyConduit = RenderingRegistry.getNextAvailableRenderId();
		ProxyEnergy.modelEnergyStorage = RenderingRegistry.getNextAvailableRenderId();
		ProxyEnergy.modelEngine = RenderingRegistry.getNextAvailableRenderId();

		// Block renderers are built here because they need the texture paths, while the item
		// renderers are created when the class loads.
		rendererEnergyConduit = new RenderBlockEnergyConduit(textureEnergyBlocks);
		rendererEnergyStorage = new RenderBlockEnergyStorage(textureEnergyBlocks);
		rendererEngine = new RenderBlockEngine(textureEngine);

		RenderHandler.registerTileEntityRenderer(ProxyEnergy.modelEnergyConduit, TileEnergyConduit.class, rendererEnergyConduit);
		RenderHandler.registerTileEntityRenderer(ProxyEnergy.modelEnergyStorage, TileEnergyStorage.class, rendererEnergyStorage);
		// Both engine tiles share one render id and one renderer, which takes the whole engine
		// texture array.
		RenderHandler.registerBlockAndTileEntityRenderer(ProxyEnergy.modelEngine, TileEngineSteam.class, rendererEngine);
		RenderHandler.registerBlockAndTileEntityRenderer(ProxyEnergy.modelEngine, TileEngineMagmatic.class, rendererEngine);

		MinecraftForgeClient.registerItemRenderer(ThermalExpansionEnergy.blockEnergyConduit.blockID, rendererItemEnergyConduit);
		MinecraftForgeClient.registerItemRenderer(ThermalExpansionEnergy.blockEnergyStorage.blockID, rendererItemEnergyStorage);
		MinecraftForgeClient.registerItemRenderer(ThermalExpansionEnergy.itemComponentEnergy.itemID, rendererItemComponent);
	}
	/**
	 * These stay null until registerRenderInformation runs.
	 */
	public static RenderBlockEnergyConduit rendererEnergyConduit;
	public static RenderBlockEnergyStorage rendererEnergyStorage;
	public static RenderBlockEngine rendererEngine;
	public static RenderItemEnergyConduit rendererItemEnergyConduit = new RenderItemEnergyConduit();
	public static RenderItemEnergyStorage rendererItemEnergyStorage = new RenderItemEnergyStorage();
	public static RenderItemComponentEnergy rendererItemComponent = new RenderItemComponentEnergy();
}
