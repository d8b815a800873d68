/*
 * Read side of a furnace recipe: input, output and energy.
 */
package thermalexpansion.api.crafting;

import net.minecraft.item.ItemStack;

public interface IFurnaceRecipe {

	public ItemStack getInput();

	public ItemStack getOutput();

	public int getEnergy();

}
