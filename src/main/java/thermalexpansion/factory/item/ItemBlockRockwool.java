/*
 * Item form of rockwool in sixteen colours: the stack's damage indexes NAMES, so damage 3 gives
 * rockwool.lightBlue, and the damage must stay within 0 to 15.
 */
package thermalexpansion.factory.item;

import thermalexpansion.core.item.ItemBlockTE;

import net.minecraft.item.ItemStack;

public class ItemBlockRockwool extends ItemBlockTE {

	// Wool colours by metadata.
	static final String[] NAMES = { "white", "orange", "magenta", "lightBlue", "yellow", "lime", "pink", "gray", "lightGray", "cyan",
			"purple", "blue", "brown", "green", "red", "black" };

	public ItemBlockRockwool(int index) {

		super(index);
	}

	@Override
	public String getUnlocalizedName(ItemStack itemStack) {

		return "rockwool." + NAMES[itemStack.getItemDamage()];
	}
}
