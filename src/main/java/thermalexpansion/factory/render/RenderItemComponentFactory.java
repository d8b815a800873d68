/*
 * Draws the item form as a full unit cube with the machine frame's texture index on all six faces,
 * for dropped, held and inventory views.
 */
package thermalexpansion.factory.render;

import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import thermalexpansion.ThermalExpansionFactory;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;

public class RenderItemComponentFactory implements IItemRenderer {

	/**
	 * Stone supplies only the full-cube render bounds. Each face is drawn as a separate
	 * tessellator batch with its own outward normal and the same texture index.
	 */
	private void renderItemAsBlock(RenderBlocks render, ItemStack item, double translateX, double translateY, double translateZ) {

		Tessellator tessellator = Tessellator.instance;
		Block block = Block.stone;
		int textureID = ThermalExpansionFactory.machineFrame.getTextureIndex();

		render.setRenderBoundsFromBlock(block);

		// The translation is applied before every face is drawn at 0,0,0, so it decides where the
		// cube's corner lands.
		GL11.glTranslated(translateX, translateY, translateZ);

		tessellator.startDrawingQuads();
		tessellator.setNormal(0.0F, -1.0F, 0.0F);
		render.renderBottomFace(block, 0.0D, 0.0D, 0.0D, textureID);
		tessellator.draw();

		tessellator.startDrawingQuads();
		tessellator.setNormal(0.0F, 1.0F, 0.0F);
		render.renderTopFace(block, 0.0D, 0.0D, 0.0D, textureID);
		tessellator.draw();

		tessellator.startDrawingQuads();
		tessellator.setNormal(0.0F, 0.0F, -1.0F);
		render.renderNorthFace(block, 0.0D, 0.0D, 0.0D, textureID);
		tessellator.draw();

		tessellator.startDrawingQuads();
		tessellator.setNormal(0.0F, 0.0F, 1.0F);
		render.renderSouthFace(block, 0.0D, 0.0D, 0.0D, textureID);
		tessellator.draw();

		tessellator.startDrawingQuads();
		tessellator.setNormal(-1.0F, 0.0F, 0.0F);
		render.renderWestFace(block, 0.0D, 0.0D, 0.0D, textureID);
		tessellator.draw();

		tessellator.startDrawingQuads();
		tessellator.setNormal(1.0F, 0.0F, 0.0F);
		render.renderEastFace(block, 0.0D, 0.0D, 0.0D, textureID);
		tessellator.draw();
	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {

		switch (type) {
		case ENTITY:
			return true;
		case EQUIPPED:
			return true;
		case INVENTORY:
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {

		// Forge is allowed every helper transform in every view.
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {

		// data[0] is cast to the RenderBlocks that Forge passes for these views. Entity and
		// inventory views shift by -0.5 to center the cube on the origin, while the held view
		// keeps the corner at the origin.
		switch (type) {
		case ENTITY:
			renderItemAsBlock((RenderBlocks) data[0], item, -0.5D, -0.5D, -0.5D);
			return;
		case EQUIPPED:
			renderItemAsBlock((RenderBlocks) data[0], item, 0.0D, 0.0D, 0.0D);
			return;
		case INVENTORY:
			renderItemAsBlock((RenderBlocks) data[0], item, -0.5D, -0.5D, -0.5D);
			return;
		default:
		}
	}
}
