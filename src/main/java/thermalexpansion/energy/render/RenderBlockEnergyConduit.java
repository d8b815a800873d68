/*
 * Draws energy conduits from a static model: a centre cube, plus for each of six sides either an
 * arm or a thin plate under a collar whose texture depends on the conduit's mode. The redstone
 * fill is drawn separately from compiled GL display lists. These are built lazily for each fill
 * stage and cached per renderer instance, seven lists per stage: six side arms and a core.
 * renderTileEntityAt draws the model and then the fill at REDSTONE_LEVEL. The item renderers call
 * the same two public methods.
 */
package thermalexpansion.energy.render;

import java.util.HashMap;

import net.minecraftforge.client.ForgeHooksClient;

import static org.lwjgl.opengl.GL11.*;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.render.RenderBlock;
import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.energy.TileEnergyConduit;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class RenderBlockEnergyConduit extends TileEntitySpecialRenderer {

    public RenderBlockEnergyConduit(String texture) {

        this.texture = texture;
    }

    /**
     * An empty ModelBase that only owns the parts below; each part's constructor offsets pick its
     * region of a 128x64 texture.
     */
    static ModelBase model = new ModelBase() {
    };
    static ModelRenderer base = new ModelRenderer(model, 64, 0);
    static ModelRenderer conduitSide = new ModelRenderer(model, 0, 48);
    static ModelRenderer[] tileSide = new ModelRenderer[3];
    static ModelRenderer tileSideSmall;
    static ModelRenderer redstone;

    String texture;

    static {
        base.setTextureSize(128, 64);
        // Model units are sixteenths of a block (render scale 0.0625), so this cube spans 5/16 to
        // 11/16 of the block around the rotation point (8,8,8).
        base.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6);
        base.rotationPointX = 8.0F;
        base.rotationPointY = 8.0F;
        base.rotationPointZ = 8.0F;

        conduitSide.setTextureSize(128, 64);
        // The arm runs from the face at -8 to -2, overlapping the core's -3 edge by one unit;
        // render rotates it onto each side.
        conduitSide.addBox(-3.0F, -8.0F, -3.0F, 6, 6, 6);
        conduitSide.setRotationPoint(8.0F, 8.0F, 8.0F);

        // Three collars with texture offsets 0, 32 and 64 on row 32; render indexes them by mode,
        // so mode must be 0, 1 or 2.
        for (int i = 0; i < 3; i++) {
            tileSide[i] = new ModelRenderer(model, i * 32, 32);
            tileSide[i].setTextureSize(128, 64);
            // An 8x4x8 collar over the outer four units of a side, wider than the 6x6 arm.
            tileSide[i].addBox(-4.0F, -8.0F, -4.0F, 8, 4, 8);
            tileSide[i].setRotationPoint(8.0F, 8.0F, 8.0F);
        }

        tileSideSmall = new ModelRenderer(model, 32, 48);
        tileSideSmall.setTextureSize(128, 64);
        // A 6x1x6 plate at -4 to -3, filling the gap between the collar's inner edge and the core.
        tileSideSmall.addBox(-3.0F, -4.0F, -3.0F, 6, 1, 6);
        tileSideSmall.setRotationPoint(8.0F, 8.0F, 8.0F);
    }

    /**
     * Maps an autoboxed stage to its int[7] of list ids; entries are added and never removed.
     */
    HashMap displayLists = new HashMap();

    private int[] getDisplayList(int stage, World world) {

        if (displayLists.containsKey(stage))
            return (int[]) displayLists.get(stage);

        int[] lists = new int[7];
        // The array is stored before its lists are compiled, so a later lookup finds these same
        // ids.
        displayLists.put(stage, lists);

        RenderBlock block = new RenderBlock();
        // The fill texture for a stage is the liquid redstone item's texture at damage value equal
        // to stage.
        block.texture = BlockUtils.getBlockOrItemTexture(ThermalExpansionEnergy.itemLiquidRedstone.itemID, stage);
        block.textureFile = "/thermalexpansion/gfx/item_textures.png";

        for (int side = 0; side < 7; side++) {
            lists[side] = GLAllocation.generateDisplayLists(1);
            glNewList(lists[side], GL_COMPILE);

            switch (side) {
            case 0:
                // In cases 0 to 5 one bound pair is 0.01 to 0.32 or 0.68 to 0.99, an arm running
                // from just inside a face to the core. The other pairs stay at 0.32 to 0.68, and
                // case 6 is the 0.32 to 0.68 core alone.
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
     * sideConfig needs at least six entries. A value of 1 draws an arm, 2 draws the plate and
     * tileSide[mode], and any other value leaves that side as bare core.
     */
    public void render(byte[] sideConfig, byte mode, double x, double y, double z) {

        glPushMatrix();
        glTranslated(x, y, z);

        ForgeHooksClient.bindTexture(texture, 0);
        // 0.0625 scales model units down to block units.
        base.render(0.0625F);

        for (int i = 0; i < 6; i++) {
            if (sideConfig[i] == 1) {
                glPushMatrix();
                // The parts are static and their angles are rewritten in place before each draw,
                // so every draw sets all three angles first.
                conduitSide.rotateAngleX = RenderUtils.angleBaseYPos[i][0];
                conduitSide.rotateAngleY = RenderUtils.angleBaseYPos[i][1];
                conduitSide.rotateAngleZ = RenderUtils.angleBaseYPos[i][2];

                conduitSide.render(0.0625F);
                glPopMatrix();
            } else if (sideConfig[i] == 2) {
                glPushMatrix();
                tileSideSmall.rotateAngleX = RenderUtils.angleBaseYPos[i][0];
                tileSideSmall.rotateAngleY = RenderUtils.angleBaseYPos[i][1];
                tileSideSmall.rotateAngleZ = RenderUtils.angleBaseYPos[i][2];

                tileSideSmall.render(0.0625F);

                tileSide[mode].rotateAngleX = RenderUtils.angleBaseYPos[i][0];
                tileSide[mode].rotateAngleY = RenderUtils.angleBaseYPos[i][1];
                tileSide[mode].rotateAngleZ = RenderUtils.angleBaseYPos[i][2];

                tileSide[mode].render(0.0625F);
                glPopMatrix();
            }
        }
        glPopMatrix();
    }

    /**
     * This stage is used for every placed conduit and for the item.
     */
    public static final int REDSTONE_LEVEL = 8;

    public void renderRedstone(int stage, World world, byte[] sideConfig, double x, double y, double z) {

        // Only stages 0 to 15 are drawn; any other stage returns before a display list is built.
        if (stage < 0 || stage >= 16) {
            return;
        } else {
            int[] redstone = getDisplayList(stage, world);

            glPushMatrix();
            // GL lighting is switched off only for the fill lists and switched back on before the
            // matrix is popped.
            glDisable(GL_LIGHTING);
            ForgeHooksClient.bindTexture("/thermalexpansion/gfx/item_textures.png", 0);
            glTranslated(x + 0.5, y + 0.5, z + 0.5);

            for (int i = 0; i < 6; i++) {
                // Any positive side value, arm or collar, gets fill on that side; list 6, the
                // core, is always drawn.
                if (sideConfig[i] > 0) {
                    glCallList(redstone[i]);
                }
            }
            glCallList(redstone[6]);
            glEnable(GL_LIGHTING);
            glPopMatrix();
        }
    }

    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks) {

        TileEnergyConduit theTile = (TileEnergyConduit) tile;

        // myMode selects which of the three collars is drawn on sides with value 2.
        render(theTile.sideConfig, theTile.myMode, x, y, z);
        // Placed conduits always show the fixed REDSTONE_LEVEL stage, whatever energy they carry.
        renderRedstone(REDSTONE_LEVEL, theTile.worldObj, theTile.sideConfig, x, y, z);
    }
}
