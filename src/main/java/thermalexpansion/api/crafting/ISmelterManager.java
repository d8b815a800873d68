/*
 * Registers smelter recipes that take two inputs: each longer overload adds a secondary output,
 * then that output's chance, and getRecipeList returns the recipes as an array.
 */
package thermalexpansion.api.crafting;

import net.minecraft.item.ItemStack;

public interface ISmelterManager {

	public boolean addRecipe(int energy, ItemStack primaryInput, ItemStack secondaryInput, ItemStack primaryOutput);

	public boolean addRecipe(int energy, ItemStack primaryInput, ItemStack secondaryInput, ItemStack primaryOutput, ItemStack secondaryOutput);

	public boolean addRecipe(int energy, ItemStack primaryInput, ItemStack secondaryInput, ItemStack primaryOutput, ItemStack secondaryOutput, int secondaryChance);

	public ISmelterRecipe[] getRecipeList();

}
