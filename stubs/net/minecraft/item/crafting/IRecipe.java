// Stand-in for Minecraft's IRecipe (host program, not rebuilt): a crafting recipe, known here by its output (no grid matching).
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public interface IRecipe {

	ItemStack getRecipeOutput();
}
