/*
 * Draws a portable tank's top, four walls and bottom from static model parts, then the liquid
 * inside as a box whose height follows the fill ratio. Liquid boxes are compiled once per liquid
 * item ID into RENDER_LEVELS display lists of rising height, and renderLiquid picks one from
 * amount over capacity. renderTileEntityAt passes the tile's mode, liquid and tank capacity, and
 * the tank item renderer calls the same two methods.
 */
package thermalexpansion.factory.render;

import java.util.HashMap;

import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.liquids.LiquidStack;

import org.lwjgl.opengl.GL11;

import thermalexpansion.core.render.RenderBlock;
import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.factory.TilePortableTank;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class RenderBlockTank extends TileEntitySpecialRenderer {

	static ModelBase model = new ModelBase() {
	};
	static ModelRenderer top;
	/**
	 * Index 0 and 1 are two texture variants of the same shape, chosen by the boolean mode in
	 * render.
	 */
	static ModelRenderer sides[] = new ModelRenderer[2];
	static ModelRenderer bottom[] = new ModelRenderer[2];
	HashMap displayLists = new HashMap();
	String texture;
	public static final int RENDER_LEVELS = 100;

	static {
		top = new ModelRenderer(model, 36, 0);
		top.setTextureSize(128, 64);
		top.addBox(-6F, 7F, -6F, 12, 1, 12);
		top.setRotationPoint(8F, 8F, 8F);

		sides[0] = new ModelRenderer(model, 0, 31);
		sides[0].setTextureSize(128, 64);
		// This is one 12 by 16 by 1 wall along the -6 edge; render rotates it about the block
		// center onto each of the four horizontal faces.
		sides[0].addBox(-6F, -8F, -6F, 12, 16, 1);
		sides[0].setRotationPoint(8F, 8F, 8F);

		sides[1] = new ModelRenderer(model, 0, 47);
		sides[1].setTextureSize(128, 64);
		sides[1].addBox(-6F, -8F, -6F, 12, 16, 1);
		sides[1].setRotationPoint(8F, 8F, 8F);

		bottom[0] = new ModelRenderer(model, 0, 0);
		bottom[0].setTextureSize(128, 64);
		bottom[0].addBox(-6F, -8F, -6F, 12, 1, 12);
		bottom[0].setRotationPoint(8F, 8F, 8F);

		bottom[1] = new ModelRenderer(model, 0, 13);
		bottom[1].setTextureSize(128, 64);
		bottom[1].addBox(-6F, -8F, -6F, 12, 1, 12);
		bottom[1].setRotationPoint(8F, 8F, 8F);
	}

	public RenderBlockTank(String texture) {

		this.texture = texture;

	}

	private int[] getDisplayListForLiquid(LiquidStack liquid, World world) {

		// As in the conduit renderer, lists are cached by item ID alone, so stacks that differ
		// only in itemMeta share the first lists built.
		if (displayLists.containsKey(liquid.itemID)) {
			return (int[]) displayLists.get(liquid.itemID);
		} else {
			int[] d = new int[RENDER_LEVELS];
			displayLists.put(liquid.itemID, d);

			RenderBlock block = new RenderBlock();
			block.texture = BlockUtils.getBlockOrItemTexture(liquid.itemID, liquid.itemMeta);
			block.textureFile = BlockUtils.getBlockOrItemTextureFile(liquid.itemID);

			for (int s = 0; s < RENDER_LEVELS; s++) {
				d[s] = GLAllocation.generateDisplayLists(1);
				GL11.glNewList(d[s], GL11.GL_COMPILE);

				// The box spans 0.1975 to 0.8025 on both horizontal axes, a width of 0.605, and
				// rises from the floor.
				block.minX = 0.1975;
				block.minY = 0;
				block.minZ = 0.1975;
				block.maxX = 0.8025;
				// The height sits 0.06 below the level fraction: s = 50 gives 0.44, and s = 99
				// gives 0.93. Below s = 6 it stays 0, a flat layer on the floor.
				block.maxY = Math.max(((float) s / RENDER_LEVELS) - 0.06, 0);
				block.maxZ = 0.8025;

				RenderUtils.renderBlock(block, world, 0, 0, 0, false, true);

				GL11.glEndList();
			}
			return d;
		}
	}

	public void render(boolean mode, LiquidStack liquid, double x, double y, double z) {

		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);

		ForgeHooksClient.bindTexture(texture, 0);
		top.render(0.0625F);
		if (mode) {
			// Sides 2 to 5 are the horizontal faces; angleBaseXPos gives each face's rotation, and
			// the shared part is re-aimed before each draw.
			for (int i = 2; i < 6; i++) {
				sides[1].rotateAngleX = RenderUtils.angleBaseXPos[i][0];
				sides[1].rotateAngleY = RenderUtils.angleBaseXPos[i][1];
				sides[1].rotateAngleZ = RenderUtils.angleBaseXPos[i][2];
				sides[1].render(0.0625F);
			}
			bottom[1].render(0.0625F);
		} else {
			for (int i = 2; i < 6; i++) {
				sides[0].rotateAngleX = RenderUtils.angleBaseXPos[i][0];
				sides[0].rotateAngleY = RenderUtils.angleBaseXPos[i][1];
				sides[0].rotateAngleZ = RenderUtils.angleBaseXPos[i][2];
				sides[0].render(0.0625F);
			}
			bottom[0].render(0.0625F);
		}
		if ((liquid != null) && (liquid.itemID > 0) && (liquid.amount > 0)) {
			GL11.glPopMatrix();
			return;
		}
		GL11.glPopMatrix();
	}

	public void renderLiquid(LiquidStack liquid, World world, int capacity, double x, double y, double z) {

		// A null, empty or zero-ID liquid draws nothing, so an empty tank shows only its shell.
		if ((liquid == null) || (liquid.amount <= 0) || liquid.itemID <= 0) {
			return;
		}
		int[] displayList = getDisplayListForLiquid(liquid, world);

		if (displayList == null) {
			return;
		}
		GL11.glPushMatrix();
		GL11.glDisable(GL11.GL_LIGHTING);
		ForgeHooksClient.bindTexture(BlockUtils.getBlockOrItemTextureFile(liquid.itemID), 0);
		GL11.glTranslated(x + 0.5, y + 0.56F, z + 0.5);
		// The index is amount over capacity, scaled to 0..99 and truncated. For example, 4000 of
		// 8000 gives 49.5, so list 49 with height 0.43, and a full tank gives 99. amount must not
		// exceed capacity and capacity must be above 0, or the index leaves the array.
		GL11.glCallList(displayList[(int) ((float) liquid.amount / capacity * (RENDER_LEVELS - 1))]);

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}

	public void renderTileEntityAt(TileEntity entity, double x, double y, double z, float partialTicks) {

		TilePortableTank theTile = (TilePortableTank) entity;

		render(theTile.myMode, theTile.getTankLiquid(), x, y, z);

		LiquidStack liquid = theTile.getTankLiquid();

		// Capacity comes from the tile's own tank, so the fill height is relative to that tank's
		// size.
		renderLiquid(liquid, theTile.worldObj, theTile.myTank.getCapacity(), x, y, z);
	}
}
