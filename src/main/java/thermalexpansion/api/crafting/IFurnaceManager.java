/*
 * Registers furnace recipes of one item in and one out at an energy cost, and lists them.
 */
package thermalexpansion.api.crafting;

import net.minecraft.item.ItemStack;

public interface IFurnaceManager {

	public boolean addRecipe(int energy, ItemStack input, ItemStack output);

	public IFurnaceRecipe[] getRecipeList();

}
