/*
 * Draws engines from a static model: a base plate, a piston plate that slides along the facing, a
 * trunk chosen by stage, and rings filling the gap. render turns cycle progress into a triangle
 * wave for the piston travel. renderTileEntityAt takes the texture from block metadata and the
 * stage, progress and facing from the TileEngine. inventoryRender draws an engine of the given
 * metadata with stage 0, progress 0.25 and facing 1.
 */
package thermalexpansion.energy.render;

import net.minecraftforge.client.ForgeHooksClient;

import static org.lwjgl.opengl.GL11.*;

import thermalexpansion.core.render.IInventorySpecialRenderer;
import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.energy.TileEngine;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class RenderBlockEngine extends TileEntitySpecialRenderer implements IInventorySpecialRenderer {

    public RenderBlockEngine(String[] texture) {

        this.texture = texture;
    }

    static ModelBase model = new ModelBase() {
    };
    private static ModelRenderer base = new ModelRenderer(model, 0, 0);
    static ModelRenderer piston = new ModelRenderer(model, 64, 0);
    static ModelRenderer extension = new ModelRenderer(model, 0, 20);
    static ModelRenderer[] trunk = new ModelRenderer[4];

    String[] texture;

    static {
        base.setTextureSize(128, 64);
        base.addBox(-8.0F, -8.0F, -8.0F, 16, 4, 16);
        base.rotationPointX = 8.0F;
        base.rotationPointY = 8.0F;
        base.rotationPointZ = 8.0F;

        piston.setTextureSize(128, 64);
        piston.addBox(-7.0F, -4.0F, -7.0F, 14, 4, 14);
        piston.rotationPointX = 8.0F;
        piston.rotationPointY = 8.0F;
        piston.rotationPointZ = 8.0F;

        extension.setTextureSize(128, 64);
        extension.addBox(-5.0F, -4.5F, -5.0F, 10, 2, 10);
        extension.rotationPointX = 8.0F;
        extension.rotationPointY = 8.0F;
        extension.rotationPointZ = 8.0F;
    }

    /**
     * A unit vector for each facing: 0 is -Y, 1 +Y, 2 -Z, 3 +Z, 4 -X and 5 +X. facing must be 0 to
     * 5.
     */
    static double[][] translate = new double[6][3];

    static {
        translate[0][1] = -1.0D;
        translate[1][1] = 1.0D;
        translate[2][2] = -1.0D;
        translate[3][2] = 1.0D;
        translate[4][0] = -1.0D;
        translate[5][0] = 1.0D;
    }

    static {
        // Four trunks with texture offsets 0, 32, 64 and 96 on row 44; stage indexes them, so it
        // must be 0 to 3.
        for (int i = 0; i < 4; i++) {
            trunk[i] = new ModelRenderer(model, 32 * i, 44);
            trunk[i].setTextureSize(128, 64);
            trunk[i].addBox(-4.0F, -4.0F, -4.0F, 8, 12, 8);
            trunk[i].rotationPointX = 8.0F;
            trunk[i].rotationPointY = 8.0F;
            trunk[i].rotationPointZ = 8.0F;
        }
    }

    public void render(int metadata, int stage, float progress, int facing, double x, double y, double z) {

        glPushMatrix();
        glTranslated(x, y, z);

        // Progress is clamped only from above; a negative value passes through.
        if (progress > 1.0F)
            progress = 1.0F;

        float step;
        // Triangle wave from 0 up to 8 and back: progress 0.25 gives step 4, 0.5 gives 8, 0.75
        // gives 8 - 0.25 * 16 = 4, and 1.0 gives 0.
        if (progress > 0.5D) {
            step = 8.0F - (progress - 0.5F) * 2.0F * 8.0F;
        } else
            step = progress * 16.0F;

        // Converts model units to blocks; step 4 moves the piston 0.25 blocks.
        float translateFactor = step / 16.0F;

        base.rotateAngleX = RenderUtils.angleBaseYNeg[facing][0];
        base.rotateAngleY = RenderUtils.angleBaseYNeg[facing][1];
        base.rotateAngleZ = RenderUtils.angleBaseYNeg[facing][2];
        piston.rotateAngleX = RenderUtils.angleBaseYNeg[facing][0];
        piston.rotateAngleY = RenderUtils.angleBaseYNeg[facing][1];
        piston.rotateAngleZ = RenderUtils.angleBaseYNeg[facing][2];
        extension.rotateAngleX = RenderUtils.angleBaseYNeg[facing][0];
        extension.rotateAngleY = RenderUtils.angleBaseYNeg[facing][1];
        extension.rotateAngleZ = RenderUtils.angleBaseYNeg[facing][2];

        // metadata indexes the texture array directly, so a value outside it throws.
        ForgeHooksClient.bindTexture(texture[metadata], 0);

        base.render(0.0625F);

        // The piston offset is pushed and popped so the trunk and rings start from the unshifted
        // base.
        glPushMatrix();
        glTranslated(translate[facing][0] * translateFactor, translate[facing][1] * translateFactor, translate[facing][2] * translateFactor);
        piston.render(0.0625F);
        glPopMatrix();

        trunk[stage].rotateAngleX = RenderUtils.angleBaseYNeg[facing][0];
        trunk[stage].rotateAngleY = RenderUtils.angleBaseYNeg[facing][1];
        trunk[stage].rotateAngleZ = RenderUtils.angleBaseYNeg[facing][2];

        trunk[stage].render(0.0625F);

        float extensionFactor = 0.125F;

        // A ring is drawn every two units of step, each 0.125 blocks further along the facing, and
        // the shifts add up until the final pop. Step 0 gives one ring at 0; step 4 gives rings at
        // 0, 0.125 and 0.25; step 8 gives five rings, the last at 0.5 blocks, level with the
        // piston.
        for (int i = 0; i < step + 2.0F; i += 2) {
            extension.render(0.0625F);
            glTranslated(translate[facing][0] * extensionFactor, translate[facing][1] * extensionFactor, translate[facing][2] * extensionFactor);
        }
        glPopMatrix();
    }

    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks) {

        TileEngine theTile = (TileEngine) tile;
        int metadata = theTile.worldObj.getBlockMetadata(theTile.xCoord, theTile.yCoord, theTile.zCoord);

        render(metadata, theTile.getStage(), theTile.getCycleProgress(), theTile.facing, x, y, z);
    }

    @Override
    public void inventoryRender(int metadata) {

        // The -0.5 offsets centre the one-block model on the origin for item drawing.
        render(metadata, 0, 0.25F, 1, -0.5D, -0.5D, -0.5D);
    }
}
