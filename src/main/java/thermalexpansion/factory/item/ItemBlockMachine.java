package thermalexpansion.factory.item;

import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.PropsFactory;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockMachine extends ItemBlock {

	public ItemBlockMachine(int index) {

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

		return "machine." + PropsFactory.nameMachine[itemStack.getItemDamage()];
	}

	@Override
	public int getMetadata(int metadata) {

		return metadata;
	}
}
