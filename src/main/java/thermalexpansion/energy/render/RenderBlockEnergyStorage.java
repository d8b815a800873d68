package thermalexpansion.energy.render;

import net.minecraftforge.client.ForgeHooksClient;

import static org.lwjgl.opengl.GL11.*;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.render.RenderBlock;
import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.energy.TileEnergyStorage;

import unnamed.anq;
import unnamed.arp;
import unnamed.awt;
import unnamed.axx;
import unnamed.bdm;
import unnamed.xv;

/**
 * Draws a six-walled frame and a redstone cube whose texture follows the charge level.
 */
public class RenderBlockEnergyStorage extends bdm {

    public RenderBlockEnergyStorage(String texture) {

        this.texture = texture;
    }

    String texture;

    static awt model = new awt() {
    };
    static axx frame = new axx(model, 0, 0);

    static {
        float pi = (float) Math.PI;

        frame.b(128, 64);
        // A single 16x3x16 slab, drawn once per face with angleBaseYNeg to form all six walls.
        frame.a(-8.0F, -8.0F, -8.0F, 16, 3, 16);
        frame.a(8.0F, 8.0F, 8.0F);
    }

    /**
     * Built on the first call and shared by every later call whatever world they pass.
     */
    int[] displayList = null;

    private int[] getDisplayList(xv world) {

        if (displayList != null)
            return displayList;

        // One list per charge stage 0-15; only the texture differs between them.
        int[] d = new int[16];

        RenderBlock block = new RenderBlock();
        block.textureFile = "/thermalexpansion/gfx/item_textures.png";
        block.minX = 0.15;
        block.minY = 0.15;
        block.minZ = 0.15;
        block.maxX = 0.85;
        block.maxY = 0.85;
        block.maxZ = 0.85;

        for (int i = 0; i < 16; i++) {
            d[i] = arp.a(1);
            glNewList(d[i], 4864);

            block.texture = BlockUtils.getBlockOrItemTexture(ThermalExpansionEnergy.itemLiquidRedstone.cg, i);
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
            frame.f = RenderUtils.angleBaseYNeg[i][0];
            frame.g = RenderUtils.angleBaseYNeg[i][1];
            frame.h = RenderUtils.angleBaseYNeg[i][2];

            frame.a(0.0625F);
        }
        glPopMatrix();
    }

    public void renderRedstone(int stage, xv world, double x, double y, double z) {

        // Out-of-range stages draw no fill, so callers must clamp.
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
    public void a(anq tile, double x, double y, double z, float partialTicks) {

        TileEnergyStorage theTile = (TileEnergyStorage) tile;

        render(x, y, z);
        // A result of 16 or more is clamped to 15, the last list; negative results draw no fill.
        int chargeLevel = theTile.getScaledEnergyStored(16);
        if (chargeLevel >= 16)
            chargeLevel = 15;

        renderRedstone(chargeLevel, theTile.k, x, y, z);
    }

}
