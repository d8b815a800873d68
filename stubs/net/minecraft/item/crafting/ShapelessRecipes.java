// Stand-in for Minecraft's ShapelessRecipes (host program, not rebuilt): a list of inputs and its output.
package net.minecraft.item.crafting;

import java.util.List;

import net.minecraft.item.ItemStack;

public class ShapelessRecipes implements IRecipe {

	public final ItemStack recipeOutput;
	public final List recipeItems;

	public ShapelessRecipes(ItemStack output, List items) {

		recipeOutput = output;
		recipeItems = items;
	}

	@Override
	public ItemStack getRecipeOutput() {

		return recipeOutput;
	}
}
