package thermalexpansion.factory.item;

import thermalexpansion.core.utils.Utils;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockHardenedGlass extends ItemBlock {

	public ItemBlockHardenedGlass(int index) {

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

		return "glass.hardened";
	}

	@Override
	public int getMetadata(int metadata) {

		return metadata;
	}
}
