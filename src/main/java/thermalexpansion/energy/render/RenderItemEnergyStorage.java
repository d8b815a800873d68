/*
 * Renders the storage item in entity, equipped and inventory views as the shared frame plus a fill
 * stage taken from the item's damage. Equipped items are drawn at the origin; the other views
 * shift by -0.5 to centre the model.
 */
package thermalexpansion.energy.render;

import net.minecraftforge.client.IItemRenderer;

import thermalexpansion.energy.ProxyEnergyClient;
import thermalexpansion.energy.item.ItemBlockEnergyStorage;

import net.minecraft.item.ItemStack;

public class RenderItemEnergyStorage implements IItemRenderer {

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

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {

        // 150 - getItemDamage() divided by 10, truncated: getItemDamage() of 0 gives 15, 5 gives 14, 150 gives 0, and 151
        // also gives 0. A negative getItemDamage() below -9 exceeds 15 and draws no fill.
        int chargeLevel = (ItemBlockEnergyStorage.ENERGY_SCALE - item.getItemDamage()) / 10;

        // Every case uses the same chargeLevel; only the draw offset differs.
        switch (type) {
        case ENTITY:
            ProxyEnergyClient.rendererEnergyStorage.render(-0.5D, -0.5D, -0.5D);
            // A chargeLevel outside 0 to 15 makes renderRedstone return early, leaving just the
            // frame.
            ProxyEnergyClient.rendererEnergyStorage.renderRedstone(chargeLevel, null, -0.5D, -0.5D, -0.5D);
            return;
        case EQUIPPED:
            ProxyEnergyClient.rendererEnergyStorage.render(0.0D, 0.0D, 0.0D);
            // A null world is passed through, reaching getDisplayList only when the lists are not
            // built yet.
            ProxyEnergyClient.rendererEnergyStorage.renderRedstone(chargeLevel, null, 0.0D, 0.0D, 0.0D);
            return;
        case INVENTORY:
            ProxyEnergyClient.rendererEnergyStorage.render(-0.5D, -0.5D, -0.5D);
            ProxyEnergyClient.rendererEnergyStorage.renderRedstone(chargeLevel, null, -0.5D, -0.5D, -0.5D);
        }
    }
}
