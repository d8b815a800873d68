/*
 * Item form of the machine block: the stack's damage indexes PropsFactory.nameMachine, so damage 2
 * gives "machine." plus that array's third entry.
 */
package thermalexpansion.factory.item;

import thermalexpansion.core.item.ItemBlockTE;
import thermalexpansion.factory.PropsFactory;

import net.minecraft.item.ItemStack;

public class ItemBlockMachine extends ItemBlockTE {

	public ItemBlockMachine(int index) {

		super(index);
	}

	@Override
	public String getUnlocalizedName(ItemStack itemStack) {

		return "machine." + PropsFactory.nameMachine[itemStack.getItemDamage()];
	}
}
