package thermalexpansion.factory.item;

import thermalexpansion.core.utils.Utils;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockRockwool extends ItemBlock {

	// Wool colours by metadata.
	static final String[] NAMES = { "white", "orange", "magenta", "lightBlue", "yellow", "lime", "pink", "gray", "lightGray", "cyan",
			"purple", "blue", "brown", "green", "red", "black" };

	public ItemBlockRockwool(int index) {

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

		return "rockwool." + NAMES[itemStack.getItemDamage()];
	}

	@Override
	public int getMetadata(int metadata) {

		return metadata;
	}
}
