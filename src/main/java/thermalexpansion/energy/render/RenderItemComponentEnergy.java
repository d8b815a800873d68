/*
 * Renders the component item in entity, equipped and inventory views by calling the shared
 * renderers held by ProxyEnergyClient. Equipped items are drawn at the origin, and the other two
 * views shift by -0.5 to centre the block model.
 */
package thermalexpansion.energy.render;

import net.minecraftforge.client.IItemRenderer;

import thermalexpansion.energy.ProxyEnergyClient;

import net.minecraft.item.ItemStack;

/**
 * getItemDamage() of 0 draws the conduit and 1 or 2 the storage frame, both without redstone fill. Other
 * values draw nothing.
 */
public class RenderItemComponentEnergy implements IItemRenderer {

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

        // The helper is requested for every render type and helper value.
        return true;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {

        switch (type) {
        case ENTITY:
            switch (item.getItemDamage()) {
            case 0:
                // The conduit is drawn in mode 0 with INV_SIDES, so it shows arms on sides 0 and
                // 1.
                ProxyEnergyClient.rendererEnergyConduit.render(RenderItemEnergyConduit.INV_SIDES, (byte) 0, -0.5F, -0.5F, -0.5F);
                return;
            case 1:
            case 2:
                // Both damage values fall out of the inner switch and reach the return below; no
                // fill is drawn.
                ProxyEnergyClient.rendererEnergyStorage.render(-0.5D, -0.5D, -0.5D);
            }
            return;
        case EQUIPPED:
            switch (item.getItemDamage()) {
            case 0:
                ProxyEnergyClient.rendererEnergyConduit.render(RenderItemEnergyConduit.INV_SIDES, (byte) 0, 0.0D, 0.0D, 0.0D);
                return;
            case 1:
            case 2:
                ProxyEnergyClient.rendererEnergyStorage.render(0.0D, 0.0D, 0.0D);
            }
            return;
        case INVENTORY:
            switch (item.getItemDamage()) {
            case 0:
                ProxyEnergyClient.rendererEnergyConduit.render(RenderItemEnergyConduit.INV_SIDES, (byte) 0, -0.5F, -0.5F, -0.5F);
                return;
            case 1:
            case 2:
                // As the last case, this needs no return after the inner switch.
                ProxyEnergyClient.rendererEnergyStorage.render(-0.5D, -0.5D, -0.5D);
            }
        }
    }
}
