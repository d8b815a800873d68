/*
 * Item form of the ore block, named "ore." plus the nameOre entry at the damage.
 */
package thermalexpansion.core.item;

import net.minecraft.item.ItemStack;

import thermalexpansion.ThermalExpansion;

public class ItemBlockOre extends ItemBlockTE {

	public ItemBlockOre(int id) {

		super(id);
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {

		// A damage value outside nameOre's range throws here.
		return "ore." + ThermalExpansion.nameOre[stack.getItemDamage()];
	}

}
