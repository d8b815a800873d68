package thermalexpansion.core.render;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.world.IBlockAccess;

/**
 * Binds tile entity renderers and, for blocks drawn by one, the block handler of their render id.
 */
public class RenderHandler implements ISimpleBlockRenderingHandler {

	int renderId;
	IInventorySpecialRenderer renderer;

	RenderHandler(int renderId, IInventorySpecialRenderer renderer) {

		this.renderId = renderId;
		this.renderer = renderer;
	}

	public static void registerTileEntityRenderer(int renderId, Class tile, TileEntitySpecialRenderer renderer) {

		ClientRegistry.bindTileEntitySpecialRenderer(tile, renderer);
	}

	/**
	 * The renderer must also be an IInventorySpecialRenderer: it draws the item form.
	 */
	public static void registerBlockAndTileEntityRenderer(int renderId, Class tile, TileEntitySpecialRenderer renderer) {

		registerTileEntityRenderer(renderId, tile, renderer);
		RenderingRegistry.registerBlockHandler(new RenderHandler(renderId, (IInventorySpecialRenderer) renderer));
	}

	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelID, RenderBlocks renderer) {

		this.renderer.inventoryRender(metadata);
	}

	/**
	 * In the world the bound tile entity renderer draws the block every frame, so nothing goes into
	 * the chunk.
	 */
	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {

		return false;
	}

	@Override
	public boolean shouldRender3DInInventory() {

		return true;
	}

	@Override
	public int getRenderId() {

		return renderId;
	}

}
