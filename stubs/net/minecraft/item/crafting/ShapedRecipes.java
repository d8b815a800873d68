// Stand-in for Minecraft's ShapedRecipes (host program, not rebuilt): a grid of inputs, row by row (null for a blank), and its output.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public class ShapedRecipes implements IRecipe {

	public final int recipeWidth, recipeHeight;
	public final ItemStack[] recipeItems;
	public final ItemStack recipeOutput;

	public ShapedRecipes(int width, int height, ItemStack[] items, ItemStack output) {

		recipeWidth = width;
		recipeHeight = height;
		recipeItems = items;
		recipeOutput = output;
	}

	@Override
	public ItemStack getRecipeOutput() {

		return recipeOutput;
	}
}
