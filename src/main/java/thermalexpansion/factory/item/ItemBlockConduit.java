/*
 * Item form of the liquid conduit block; every stack gets the name liquid.conduit, whatever its
 * damage value.
 */
package thermalexpansion.factory.item;

import thermalexpansion.core.item.ItemBlockTE;

import net.minecraft.item.ItemStack;

public class ItemBlockConduit extends ItemBlockTE {

	public ItemBlockConduit(int index) {

		super(index);
	}

	@Override
	public String getUnlocalizedName(ItemStack itemStack) {

		return "liquid.conduit";
	}
}
