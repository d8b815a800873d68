/*
 * Draws a liquid conduit as a center cube with either a pipe arm or a plate on each of its six
 * sides, then draws the liquid inside from cached GL display lists. renderTileEntityAt passes the
 * tile's side config to render for the shell and to renderLiquid for the liquid. renderLiquid gets
 * fourteen lists per liquid ID from getDisplayListForLiquid, building them on first use. Every
 * renderer instance shares the static model parts and sets their rotation angles just before each
 * draw.
 */
package thermalexpansion.factory.render;

import java.util.HashMap;

import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.liquids.LiquidStack;

import org.lwjgl.opengl.GL11;

import thermalexpansion.core.render.IInventorySpecialRenderer;
import thermalexpansion.core.render.RenderBlock;
import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TileLiquidConduit;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class RenderBlockLiquidConduit extends TileEntitySpecialRenderer implements IInventorySpecialRenderer {

	/**
	 * Model parts are measured in sixteenths of a block, since every render call scales by 0.0625.
	 * Each part pivots at 8,8,8, so rotating it swings it about the block's center.
	 */
	static ModelBase model = new ModelBase() {
	};
	static ModelRenderer base;
	static ModelRenderer conduitSide;
	/**
	 * There is one plate per conduit mode, and each reads its own 32-pixel strip of the texture (u
	 * = 0, 32, 64). render indexes this array by mode, so mode must be 0, 1 or 2.
	 */
	static ModelRenderer tileSide[] = new ModelRenderer[3];
	static ModelRenderer tileSideSmall;
	HashMap displayLists = new HashMap();
	String texture;

	static {
		base = new ModelRenderer(model, 64, 0);
		base.setTextureSize(128, 64);
		base.addBox(-3F, -3F, -3F, 6, 6, 6);
		base.rotationPointX = 8F;
		base.rotationPointY = 8F;
		base.rotationPointZ = 8F;

		conduitSide = new ModelRenderer(model, 0, 48);
		conduitSide.setTextureSize(128, 64);
		// The arm runs from the block face at -8 to -2, one pixel into the center cube's face at
		// -3, and is turned to face each connected side.
		conduitSide.addBox(-3F, -8F, -3F, 6, 6, 6);
		conduitSide.setRotationPoint(8F, 8F, 8F);

		for (int i = 0; i < 3; i++) {
			tileSide[i] = new ModelRenderer(model, i * 32, 32);
			tileSide[i].setTextureSize(128, 64);
			// Each plate is 8 pixels wide and 4 deep and lies against the block face from -8 to
			// -4; tileSideSmall fills the gap from -4 to -3 up to the center cube.
			tileSide[i].addBox(-4F, -8F, -4F, 8, 4, 8);
			tileSide[i].setRotationPoint(8F, 8F, 8F);
		}

		tileSideSmall = new ModelRenderer(model, 32, 48);
		tileSideSmall.setTextureSize(128, 64);
		tileSideSmall.addBox(-3F, -4F, -3F, 6, 1, 6);
		tileSideSmall.setRotationPoint(8F, 8F, 8F);
	}

	public RenderBlockLiquidConduit(String texture) {

		this.texture = texture;
	}

	private int[][] getDisplayListForLiquid(LiquidStack liquid, World world) {

		// The cache is keyed by item ID only, so a later stack with the same ID but another
		// itemMeta reuses the lists compiled with the first stack's texture.
		if (displayLists.containsKey(liquid.itemID)) {
			return (int[][]) displayLists.get(liquid.itemID);
		} else {
			// Indices 0-5 are the six sides, 6 is the center; the second index picks the thin (0) or full (1) shape.
			int[][] d = new int[7][2];
			displayLists.put(liquid.itemID, d);

			RenderBlock block = new RenderBlock();
			block.texture = BlockUtils.getBlockOrItemTexture(liquid.itemID, liquid.itemMeta);
			block.textureFile = BlockUtils.getBlockOrItemTextureFile(liquid.itemID);

			for (int s = 0; s < 7; s++) {
				for (int t = 0; t < 2; t++) {

					// Each of the 7 x 2 shapes gets its own list: bounds in block units from 0 to
					// 1 are set on the shared RenderBlock, then drawn once into the list.
					d[s][t] = GLAllocation.generateDisplayLists(1);
					GL11.glNewList(d[s][t], GL11.GL_COMPILE);

					switch (s) {
					case 0:
						// This is the bottom arm, from the floor up to the center cube; the thin
						// shape narrows its cross-section to 0.42 to 0.58.
						block.minY = 0;
						block.maxY = 0.32;
						if (t == 1) {
							block.minX = 0.32;
							block.maxX = 0.68;
							block.minZ = 0.32;
							block.maxZ = 0.68;
						} else {
							block.minX = 0.42;
							block.maxX = 0.58;
							block.minZ = 0.42;
							block.maxZ = 0.58;
						}
						break;
					case 1:
						// This is the top arm: the full shape spans 0.68 to 1, while the thin
						// shape is a 0.1-wide stream rising from 0.4, which is the top of the thin
						// center layer.
						block.maxY = 1;
						if (t == 1) {
							block.minY = 0.68;
							block.minX = 0.32;
							block.maxX = 0.68;
							block.minZ = 0.32;
							block.maxZ = 0.68;
						} else {
							block.minY = 0.4;
							block.minX = 0.45;
							block.maxX = 0.55;
							block.minZ = 0.45;
							block.maxZ = 0.55;
						}
						break;
					case 2:
						// The horizontal arms (2 to 5) and the center share one height band; the
						// thin shape is a shallow layer from 0.32 to 0.4 instead of filling up to
						// 0.68.
						block.minX = 0.32;
						block.maxX = 0.68;
						block.minZ = 0;
						block.maxZ = 0.32;
						block.minY = 0.32;
						if (t == 1) {
							block.maxY = 0.68;
						} else {
							block.maxY = 0.4;
						}
						break;
					case 3:
						block.minX = 0.32;
						block.maxX = 0.68;
						block.minZ = 0.68;
						block.maxZ = 1;
						block.minY = 0.32;
						if (t == 1) {
							block.maxY = 0.68;
						} else {
							block.maxY = 0.4;
						}
						break;
					case 4:
						block.minX = 0;
						block.maxX = 0.32;
						block.minZ = 0.32;
						block.maxZ = 0.68;
						block.minY = 0.32;
						if (t == 1) {
							block.maxY = 0.68;
						} else {
							block.maxY = 0.4;
						}
						break;
					case 5:
						block.minX = 0.68;
						block.maxX = 1;
						block.minZ = 0.32;
						block.maxZ = 0.68;
						block.minY = 0.32;
						if (t == 1) {
							block.maxY = 0.68;
						} else {
							block.maxY = 0.4;
						}
						break;
					case 6:
						block.minX = 0.32;
						block.maxX = 0.68;
						block.minZ = 0.32;
						block.maxZ = 0.68;
						block.minY = 0.32;
						if (t == 1) {
							block.maxY = 0.68;
						} else {
							block.maxY = 0.4;
						}
						break;
					}
					RenderUtils.renderBlock(block, world, 0, 0, 0, false, true);

					GL11.glEndList();
				}
			}
			return d;
		}
	}

	public void render(byte[] connection, byte mode, boolean drawRedstone, double x, double y, double z, LiquidStack liquid) {

		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);

		ForgeHooksClient.bindTexture(texture, 0);

		base.render(0.0625F);

		for (int i = 0; i < 6; i++) {
			// Connection 1 draws a pipe arm toward side i, and 2 draws the small collar plus the
			// plate for the current mode. Any other value leaves that side bare.
			if (connection[i] == 1) {
				GL11.glPushMatrix();

				// The static part is re-aimed for each side before it is drawn, because every side
				// and every renderer share it.
				conduitSide.rotateAngleX = RenderUtils.angleBaseYPos[i][0];
				conduitSide.rotateAngleY = RenderUtils.angleBaseYPos[i][1];
				conduitSide.rotateAngleZ = RenderUtils.angleBaseYPos[i][2];
				conduitSide.render(0.0625F);

				GL11.glPopMatrix();
			} else if (connection[i] == 2) {
				GL11.glPushMatrix();

				tileSideSmall.rotateAngleX = RenderUtils.angleBaseYPos[i][0];
				tileSideSmall.rotateAngleY = RenderUtils.angleBaseYPos[i][1];
				tileSideSmall.rotateAngleZ = RenderUtils.angleBaseYPos[i][2];
				tileSideSmall.render(0.0625F);

				tileSide[mode].rotateAngleX = RenderUtils.angleBaseYPos[i][0];
				tileSide[mode].rotateAngleY = RenderUtils.angleBaseYPos[i][1];
				tileSide[mode].rotateAngleZ = RenderUtils.angleBaseYPos[i][2];
				tileSide[mode].render(0.0625F);

				GL11.glPopMatrix();
			}
		}
		GL11.glPopMatrix();
	}

	public void renderLiquid(LiquidStack liquid, World world, byte sides[], int level, double x, double y, double z) {

		// Nothing is drawn for a null, empty or zero-ID liquid, so an empty conduit never touches
		// the list cache.
		if ((liquid == null) || (liquid.amount <= 0) || liquid.itemID <= 0) {
			return;
		}
		int[][] displayList = getDisplayListForLiquid(liquid, world);

		if (displayList == null) {
			return;
		}
		GL11.glPushMatrix();
		GL11.glDisable(GL11.GL_LIGHTING);
		ForgeHooksClient.bindTexture(BlockUtils.getBlockOrItemTextureFile(liquid.itemID), 0);
		GL11.glTranslated(x + 0.5, y + 0.5, z + 0.5);

		for (int i = 0; i < 6; i++) {
			if (sides[i] > 0) {
				// level must be 0 or 1. Each side marked above 0 gets its arm, and the center list
				// is then drawn regardless of the sides.
				GL11.glCallList(displayList[i][level]);
			}
		}
		GL11.glCallList(displayList[6][level]);

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}

	public void renderTileEntityAt(TileEntity entity, double x, double y, double z, float partialTicks) {

		TileLiquidConduit theTile = (TileLiquidConduit) entity;

		render(theTile.sideConfig, theTile.myMode, true, x, y, z, theTile.getRenderLiquid());

		LiquidStack liquid = theTile.getRenderLiquid();

		// level is the UpdateType's int value minus one, so only values that map to 1 or 2 give a
		// valid index, picking the thin or the full shape.
		renderLiquid(liquid, theTile.worldObj, theTile.sideConfig, PropsFactory.UpdateType.toInt(theTile.lastUpdate) - 1, x, y, z);
	}

	@Override
	public void inventoryRender(int metadata) {

		// In item form, only sides 0 and 1 get pipe arms and no plates are drawn. The -0.5 shift
		// centers the block on the item origin instead of placing its corner there.
		render(new byte[] { 1, 1, 0, 0, 0, 0 }, (byte) 0, metadata == 0, -0.5D, -0.5D, -0.5D, null);
	}
}
