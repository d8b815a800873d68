package thermalexpansion.core.item;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

import thermalexpansion.core.utils.Utils;

/**
 * The item form of a block whose metadata values are its kinds, shown by the name key of each.
 */
public abstract class ItemBlockTE extends ItemBlock {

	public ItemBlockTE(int id) {

		super(id);
		setHasSubtypes(true);
		setMaxDamage(0);
	}

	@Override
	public String getItemDisplayName(ItemStack stack) {

		return Utils.localize(getUnlocalizedName(stack));
	}

	@Override
	public int getMetadata(int damage) {

		return damage;
	}

}
