package thermalexpansion.core.item;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.utils.Utils;

public class ItemBlockOre extends ItemBlock {

	public ItemBlockOre(int id) {

		super(id);
		setHasSubtypes(true);
		setMaxDamage(0);
	}

	@Override
	public String getItemDisplayName(ItemStack stack) {

		return Utils.localize(getUnlocalizedName(stack));
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {

		return "ore." + ThermalExpansion.nameOre[stack.getItemDamage()];
	}

	@Override
	public int getMetadata(int damage) {

		return damage;
	}

}
