/*
 * Registers sawmill recipes: each longer overload adds a secondary output, then that output's
 * chance, and getRecipeList returns the recipes as an array.
 */
package thermalexpansion.api.crafting;

import net.minecraft.item.ItemStack;

public interface ISawmillManager {

	public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput);

	public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput, ItemStack secondaryOutput);

	public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput, ItemStack secondaryOutput, int secondaryChance);

	public ISawmillRecipe[] getRecipeList();

}
