package thermalexpansion.energy.render;

import java.util.HashMap;

import net.minecraftforge.client.ForgeHooksClient;

import static org.lwjgl.opengl.GL11.*;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.render.RenderBlock;
import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.energy.TileEnergyConduit;

import unnamed.anq;
import unnamed.arp;
import unnamed.awt;
import unnamed.axx;
import unnamed.bdm;
import unnamed.xv;

/**
 * Draws the conduit core, then one arm or end plate per side, then the redstone fill from cached
 * display lists.
 */
public class RenderBlockEnergyConduit extends bdm {

    public RenderBlockEnergyConduit(String texture) {

        this.texture = texture;
    }

    static awt model = new awt() {
    };
    static axx base = new axx(model, 64, 0);
    static axx conduitSide = new axx(model, 0, 48);
    static axx[] tileSide = new axx[3];
    static axx tileSideSmall;
    static axx redstone;

    String texture;

    static {
        base.b(128, 64);
        base.a(-3.0F, -3.0F, -3.0F, 6, 6, 6);
        base.c = 8.0F;
        base.d = 8.0F;
        base.e = 8.0F;

        conduitSide.b(128, 64);
        conduitSide.a(-3.0F, -8.0F, -3.0F, 6, 6, 6);
        conduitSide.a(8.0F, 8.0F, 8.0F);

        // One end piece per mode; render indexes this array with mode, so mode must be 0, 1 or 2.
        for (int i = 0; i < 3; i++) {
            tileSide[i] = new axx(model, i * 32, 32);
            tileSide[i].b(128, 64);
            tileSide[i].a(-4.0F, -8.0F, -4.0F, 8, 4, 8);
            tileSide[i].a(8.0F, 8.0F, 8.0F);
        }

        tileSideSmall = new axx(model, 32, 48);
        tileSideSmall.b(128, 64);
        tileSideSmall.a(-3.0F, -4.0F, -3.0F, 6, 1, 6);
        tileSideSmall.a(8.0F, 8.0F, 8.0F);
    }

    /**
     * Keyed by stage. Each entry holds seven list ids that are built once and reused, and this
     * class never deletes them.
     */
    HashMap displayLists = new HashMap();

    private int[] getDisplayList(int stage, xv world) {

        if (displayLists.containsKey(stage))
            return (int[]) displayLists.get(stage);

        // Slots 0-5 are the per-side arms, each reaching to 0.01 or 0.99 on one axis; slot 6 is
        // the centre cube.
        int[] lists = new int[7];
        displayLists.put(stage, lists);

        RenderBlock block = new RenderBlock();
        // The lists keep whatever world the first call for this stage passed, which is null when
        // an item renderer gets there first.
        block.texture = BlockUtils.getBlockOrItemTexture(ThermalExpansionEnergy.itemLiquidRedstone.cg, stage);
        block.textureFile = "/thermalexpansion/gfx/item_textures.png";

        for (int side = 0; side < 7; side++) {
            lists[side] = arp.a(1);
            // 4864 is GL_COMPILE, so geometry is recorded into the list, not drawn, while it is
            // built.
            glNewList(lists[side], 4864);

            switch (side) {
            case 0:
                block.setBlockBounds(0.32, 0.68, 0.01, 0.32, 0.32, 0.68);
                break;
            case 1:
                block.setBlockBounds(0.32, 0.68, 0.68, 0.99, 0.32, 0.68);
                break;
            case 2:
                block.setBlockBounds(0.32, 0.68, 0.32, 0.68, 0.01, 0.32);
                break;
            case 3:
                block.setBlockBounds(0.32, 0.68, 0.32, 0.68, 0.68, 0.99);
                break;
            case 4:
                block.setBlockBounds(0.01, 0.32, 0.32, 0.68, 0.32, 0.68);
                break;
            case 5:
                block.setBlockBounds(0.68, 0.99, 0.32, 0.68, 0.32, 0.68);
                break;
            case 6:
                block.setBlockBounds(0.32, 0.68, 0.32, 0.68, 0.32, 0.68);
                break;
            }
            RenderUtils.renderBlock(block, world, 0, 0, 0, false, true);
            glEndList();
        }
        return lists;
    }

    /**
     * sideConfig needs at least six entries. A value of 1 draws an arm, 2 draws the small plate
     * plus the mode piece, and any other value leaves that side bare.
     */
    public void render(byte[] sideConfig, byte mode, double x, double y, double z) {

        glPushMatrix();
        glTranslated(x, y, z);

        ForgeHooksClient.bindTexture(texture, 0);
        base.a(0.0625F);

        for (int i = 0; i < 6; i++) {
            if (sideConfig[i] == 1) {
                glPushMatrix();
                conduitSide.f = RenderUtils.angleBaseYPos[i][0];
                conduitSide.g = RenderUtils.angleBaseYPos[i][1];
                conduitSide.h = RenderUtils.angleBaseYPos[i][2];

                conduitSide.a(0.0625F);
                glPopMatrix();
            } else if (sideConfig[i] == 2) {
                glPushMatrix();
                tileSideSmall.f = RenderUtils.angleBaseYPos[i][0];
                tileSideSmall.g = RenderUtils.angleBaseYPos[i][1];
                tileSideSmall.h = RenderUtils.angleBaseYPos[i][2];

                tileSideSmall.a(0.0625F);

                tileSide[mode].f = RenderUtils.angleBaseYPos[i][0];
                tileSide[mode].g = RenderUtils.angleBaseYPos[i][1];
                tileSide[mode].h = RenderUtils.angleBaseYPos[i][2];

                tileSide[mode].a(0.0625F);
                glPopMatrix();
            }
        }
        glPopMatrix();
    }

    /**
     * This stage is used for every placed conduit; RenderItemEnergyConduit passes a literal 8 too.
     */
    public static final int REDSTONE_LEVEL = 8;

    public void renderRedstone(int stage, xv world, byte[] sideConfig, double x, double y, double z) {

        // Stages outside 0-15 draw nothing and build no lists.
        if (stage < 0 || stage >= 16) {
            return;
        } else {
            int[] redstone = getDisplayList(stage, world);

            glPushMatrix();
            // Lighting is turned back on afterwards regardless of its state before this call.
            glDisable(GL_LIGHTING);
            ForgeHooksClient.bindTexture("/thermalexpansion/gfx/item_textures.png", 0);
            glTranslated(x + 0.5, y + 0.5, z + 0.5);

            for (int i = 0; i < 6; i++) {
                // Any positive value gets fill, so arms (1) and end plates (2) both show redstone.
                if (sideConfig[i] > 0) {
                    glCallList(redstone[i]);
                }
            }
            // The centre is drawn even when no side is connected.
            glCallList(redstone[6]);
            glEnable(GL_LIGHTING);
            glPopMatrix();
        }
    }

    @Override
    public void a(anq tile, double x, double y, double z, float partialTicks) {

        TileEnergyConduit theTile = (TileEnergyConduit) tile;

        render(theTile.sideConfig, theTile.myMode, x, y, z);
        renderRedstone(REDSTONE_LEVEL, theTile.k, theTile.sideConfig, x, y, z);
    }
}
