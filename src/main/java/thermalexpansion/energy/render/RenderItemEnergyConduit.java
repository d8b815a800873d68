/*
 * Renders the conduit item in entity, equipped and inventory views. Each view draws the shared
 * conduit model and then its fill at REDSTONE_LEVEL, with no world. Equipped items are drawn at
 * the origin; the other views shift by -0.5 to centre the model.
 */
package thermalexpansion.energy.render;

import net.minecraftforge.client.IItemRenderer;

import thermalexpansion.energy.ProxyEnergyClient;

import net.minecraft.item.ItemStack;

public class RenderItemEnergyConduit implements IItemRenderer {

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

        return true;
    }

    /**
     * Sides 0 and 1 get an arm and fill, while sides 2 to 5 show only the core.
     * RenderItemComponentEnergy reads this same array.
     */
    public static final byte[] INV_SIDES = { 1, 1, 0, 0, 0, 0 };

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {

        switch (type) {
        case ENTITY:
            ProxyEnergyClient.rendererEnergyConduit.render(INV_SIDES, (byte) 0, -0.5D, -0.5D, -0.5D);
            // Passing null as the world reaches getDisplayList only when this stage's lists are
            // not cached yet.
            ProxyEnergyClient.rendererEnergyConduit.renderRedstone(RenderBlockEnergyConduit.REDSTONE_LEVEL, null, INV_SIDES, -0.5D, -0.5D, -0.5D);
            return;
        case EQUIPPED:
            ProxyEnergyClient.rendererEnergyConduit.render(INV_SIDES, (byte) 0, 0.0D, 0.0D, 0.0D);
            // Mode 0 selects the first collar, though INV_SIDES holds no value 2, so no collar is
            // drawn.
            ProxyEnergyClient.rendererEnergyConduit.renderRedstone(RenderBlockEnergyConduit.REDSTONE_LEVEL, null, INV_SIDES, 0.0D, 0.0D, 0.0D);
            return;
        case INVENTORY:
            ProxyEnergyClient.rendererEnergyConduit.render(INV_SIDES, (byte) 0, -0.5D, -0.5D, -0.5D);
            ProxyEnergyClient.rendererEnergyConduit.renderRedstone(RenderBlockEnergyConduit.REDSTONE_LEVEL, null, INV_SIDES, -0.5D, -0.5D, -0.5D);
        }
    }
}
