/*
 * Item form of hardened glass; every stack, whatever its damage, gets the single unlocalized name
 * glass.hardened.
 */
package thermalexpansion.factory.item;

import thermalexpansion.core.item.ItemBlockTE;

import net.minecraft.item.ItemStack;

public class ItemBlockHardenedGlass extends ItemBlockTE {

	public ItemBlockHardenedGlass(int index) {

		super(index);
	}

	@Override
	public String getUnlocalizedName(ItemStack itemStack) {

		return "glass.hardened";
	}
}
