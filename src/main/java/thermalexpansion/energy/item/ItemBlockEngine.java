/*
 * Item form of the engine blocks: the stack's damage value picks the engine type. It builds the
 * name key "engine." plus the matching PropsEnergy.nameEngine entry, which Utils localizes, and it
 * becomes the placed block's metadata unchanged.
 */
package thermalexpansion.energy.item;

import thermalexpansion.core.utils.Utils;
import thermalexpansion.energy.PropsEnergy;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockEngine extends ItemBlock {

    public ItemBlockEngine(int index) {

        super(index);
        setHasSubtypes(true);
        setMaxDamage(0);
    }

    @Override
    public String getItemDisplayName(ItemStack itemStack) {

        return Utils.localize(getUnlocalizedName(itemStack));
    }

    @Override
    public String getUnlocalizedName(ItemStack itemStack) {

        // getItemDamage() indexes PropsEnergy.nameEngine directly; a value outside that array throws.
        return "engine." + PropsEnergy.nameEngine[itemStack.getItemDamage()];
    }

    @Override
    public int getMetadata(int metadata) {

        // Passing the value through keeps the placed block's metadata equal to the damage value
        // that chose the name.
        return metadata;
    }
}
