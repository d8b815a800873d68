/*
 * Draws energy storage blocks: a 16x3x16 frame slab rotated onto each of the six faces, then a
 * redstone cube whose texture stage follows stored energy. The 16 fill display lists are compiled
 * once, on the first fill draw, and reused by this renderer instance. renderTileEntityAt scales
 * the tile's energy to a stage from 0 to 15.
 */
package thermalexpansion.energy.render;

import net.minecraftforge.client.ForgeHooksClient;

import static org.lwjgl.opengl.GL11.*;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.render.RenderBlock;
import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.energy.TileEnergyStorage;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class RenderBlockEnergyStorage extends TileEntitySpecialRenderer {

    public RenderBlockEnergyStorage(String texture) {

        this.texture = texture;
    }

    String texture;

    static ModelBase model = new ModelBase() {
    };
    static ModelRenderer frame = new ModelRenderer(model, 0, 0);

    static {
        frame.setTextureSize(128, 64);
        // The slab covers -8 to -5 around the centre, the outer 3/16 of one face; six rotations
        // make a hollow frame.
        frame.addBox(-8.0F, -8.0F, -8.0F, 16, 3, 16);
        frame.setRotationPoint(8.0F, 8.0F, 8.0F);
    }

    /**
     * Null until the first fill draw, after which the same 16 ids are returned.
     */
    int[] displayList = null;

    private int[] getDisplayList(World world) {

        if (displayList != null)
            return displayList;

        int[] d = new int[16];

        RenderBlock block = new RenderBlock();
        block.textureFile = "/thermalexpansion/gfx/item_textures.png";
        // The bounds are fixed before the loop, so every stage draws the same 0.15 to 0.85 cube
        // and only its texture changes.
        block.minX = 0.15;
        block.minY = 0.15;
        block.minZ = 0.15;
        block.maxX = 0.85;
        block.maxY = 0.85;
        block.maxZ = 0.85;

        for (int i = 0; i < 16; i++) {
            d[i] = GLAllocation.generateDisplayLists(1);
            glNewList(d[i], GL_COMPILE);

            // List i uses the liquid redstone texture for damage value i.
            block.texture = BlockUtils.getBlockOrItemTexture(ThermalExpansionEnergy.itemLiquidRedstone.itemID, i);
            RenderUtils.renderBlock(block, world, 0, 0, 0, false, true);
            glEndList();
        }
        displayList = d;
        return displayList;
    }

    public void render(double x, double y, double z) {

        glPushMatrix();
        glTranslated(x, y, z);
        ForgeHooksClient.bindTexture(texture, 0);

        for (int i = 0; i < 6; i++) {
            frame.rotateAngleX = RenderUtils.angleBaseYNeg[i][0];
            frame.rotateAngleY = RenderUtils.angleBaseYNeg[i][1];
            frame.rotateAngleZ = RenderUtils.angleBaseYNeg[i][2];

            frame.render(0.0625F);
        }
        glPopMatrix();
    }

    public void renderRedstone(int stage, World world, double x, double y, double z) {

        // A stage outside 0 to 15 draws no fill.
        if (stage < 0 || stage >= 16) {
            return;
        } else {
            int[] redstone = getDisplayList(world);

            glPushMatrix();
            glDisable(GL_LIGHTING);
            ForgeHooksClient.bindTexture("/thermalexpansion/gfx/item_textures.png", 0);
            glTranslated(x + 0.5, y + 0.5, z + 0.5);

            glCallList(redstone[stage]);
            glEnable(GL_LIGHTING);
            glPopMatrix();
        }
    }

    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks) {

        TileEnergyStorage theTile = (TileEnergyStorage) tile;

        render(x, y, z);
        // getScaledEnergyStored(16) can reach 16, which renderRedstone would skip. Clamping it to
        // 15 makes a full store show the top stage.
        int chargeLevel = theTile.getScaledEnergyStored(16);
        if (chargeLevel >= 16)
            chargeLevel = 15;

        renderRedstone(chargeLevel, theTile.worldObj, x, y, z);
    }

}
