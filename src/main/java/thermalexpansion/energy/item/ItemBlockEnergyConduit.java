/*
 * Item form of the conduit block: every stack shows the localized "energy.conduit" name with
 * uncommon rarity, whatever its damage value.
 */
package thermalexpansion.energy.item;

import thermalexpansion.core.utils.Utils;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockEnergyConduit extends ItemBlock {

    public ItemBlockEnergyConduit(int index) {

        super(index);
        // Subtypes are switched on, but neither the name nor the placed metadata reads the damage
        // value.
        setHasSubtypes(true);
        setMaxDamage(0);
    }

    @Override
    public String getItemDisplayName(ItemStack itemStack) {

        return Utils.localize(getUnlocalizedName(itemStack));
    }

    @Override
    public String getUnlocalizedName(ItemStack itemStack) {

        return "energy.conduit";
    }

    @Override
    public int getMetadata(int metadata) {

        // Drops the stack's metadata, so a placed conduit always gets metadata 0.
        return 0;
    }

    @Override
    public EnumRarity getRarity(ItemStack itemStack) {

        return EnumRarity.uncommon;
    }
}
