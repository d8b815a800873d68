/*
 * Registers crucible recipes that turn an item into a liquid for an energy cost, and lists them.
 */
package thermalexpansion.api.crafting;

import net.minecraftforge.liquids.LiquidStack;

import net.minecraft.item.ItemStack;

public interface ICrucibleManager {

	public boolean addRecipe(int energy, ItemStack input, LiquidStack output);

	public ICrucibleRecipe[] getRecipeList();

}
