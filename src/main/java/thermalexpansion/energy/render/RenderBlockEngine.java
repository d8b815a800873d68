package thermalexpansion.energy.render;

import net.minecraftforge.client.ForgeHooksClient;

import static org.lwjgl.opengl.GL11.*;

import thermalexpansion.core.render.IInventorySpecialRenderer;
import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.energy.TileEngine;

import unnamed.anq;
import unnamed.awt;
import unnamed.axx;
import unnamed.bdm;

/**
 * Draws an engine whose piston and extension rings move with cycle progress.
 */
public class RenderBlockEngine extends bdm implements IInventorySpecialRenderer {

    public RenderBlockEngine(String[] texture) {

        this.texture = texture;
    }

    static awt model = new awt() {
    };
    private static axx base = new axx(model, 0, 0);
    static axx piston = new axx(model, 64, 0);
    static axx extension = new axx(model, 0, 20);
    static axx[] trunk = new axx[4];

    String[] texture;

    static {
        base.b(128, 64);
        base.a(-8.0F, -8.0F, -8.0F, 16, 4, 16);
        base.c = 8.0F;
        base.d = 8.0F;
        base.e = 8.0F;

        piston.b(128, 64);
        piston.a(-7.0F, -4.0F, -7.0F, 14, 4, 14);
        piston.c = 8.0F;
        piston.d = 8.0F;
        piston.e = 8.0F;

        extension.b(128, 64);
        extension.a(-5.0F, -4.5F, -5.0F, 10, 2, 10);
        extension.c = 8.0F;
        extension.d = 8.0F;
        extension.e = 8.0F;
    }

    /**
     * Unit offset per facing: 0 is -Y, 1 is +Y, 2 is -Z, 3 is +Z, 4 is -X and 5 is +X. Facing must
     * be 0-5.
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
        // One trunk per stage, so stage must be 0-3.
        for (int i = 0; i < 4; i++) {
            trunk[i] = new axx(model, 32 * i, 44);
            trunk[i].b(128, 64);
            trunk[i].a(-4.0F, -4.0F, -4.0F, 8, 12, 8);
            trunk[i].c = 8.0F;
            trunk[i].d = 8.0F;
            trunk[i].e = 8.0F;
        }
    }

    public void render(int metadata, int stage, float progress, int facing, double x, double y, double z) {

        glPushMatrix();
        glTranslated(x, y, z);

        // Only the upper end is clamped; a negative progress passes through.
        if (progress > 1.0F)
            progress = 1.0F;

        float step;
        // Triangle wave: step rises 0 to 8 over progress 0-0.5 and falls back to 0 by 1. Both 0.25
        // and 0.75 give 4.
        if (progress > 0.5D) {
            step = 8.0F - (progress - 0.5F) * 2.0F * 8.0F;
        } else
            step = progress * 16.0F;

        // At most half a block: a step of 8 gives 0.5.
        float translateFactor = step / 16.0F;

        base.f = RenderUtils.angleBaseYNeg[facing][0];
        base.g = RenderUtils.angleBaseYNeg[facing][1];
        base.h = RenderUtils.angleBaseYNeg[facing][2];
        piston.f = RenderUtils.angleBaseYNeg[facing][0];
        piston.g = RenderUtils.angleBaseYNeg[facing][1];
        piston.h = RenderUtils.angleBaseYNeg[facing][2];
        extension.f = RenderUtils.angleBaseYNeg[facing][0];
        extension.g = RenderUtils.angleBaseYNeg[facing][1];
        extension.h = RenderUtils.angleBaseYNeg[facing][2];

        // metadata indexes the texture array and must be within its length.
        ForgeHooksClient.bindTexture(texture[metadata], 0);

        base.a(0.0625F);

        // Pushed and popped so the piston offset does not shift the trunk or rings.
        glPushMatrix();
        glTranslated(translate[facing][0] * translateFactor, translate[facing][1] * translateFactor, translate[facing][2] * translateFactor);
        piston.a(0.0625F);
        glPopMatrix();

        trunk[stage].f = RenderUtils.angleBaseYNeg[facing][0];
        trunk[stage].g = RenderUtils.angleBaseYNeg[facing][1];
        trunk[stage].h = RenderUtils.angleBaseYNeg[facing][2];

        trunk[stage].a(0.0625F);

        float extensionFactor = 0.125F;

        // Draws floor(step / 2) + 1 rings: a step of 0 gives 1 and a step of 8 gives 5. The 0.125
        // moves add up and are undone only by the outer pop.
        for (int i = 0; i < step + 2.0F; i += 2) {
            extension.a(0.0625F);
            glTranslated(translate[facing][0] * extensionFactor, translate[facing][1] * extensionFactor, translate[facing][2] * extensionFactor);
        }
        glPopMatrix();
    }

    @Override
    public void a(anq tile, double x, double y, double z, float partialTicks) {

        TileEngine theTile = (TileEngine) tile;
        int metadata = theTile.k.h(theTile.l, theTile.m, theTile.n);

        render(metadata, theTile.getStage(), theTile.getCycleProgress(), theTile.facing, x, y, z);
    }

    @Override
    public void inventoryRender(int metadata) {

        // Fixed pose: stage 0, step 4, facing +Y, centred by -0.5 on each axis.
        render(metadata, 0, 0.25F, 1, -0.5D, -0.5D, -0.5D);
    }
}
