// Stand-in for Forge's ShapelessOreRecipe (host API, not rebuilt): a shapeless recipe whose inputs may be ore names.
package net.minecraftforge.oredict;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapelessOreRecipe implements IRecipe {

	private final ItemStack output;
	private final ArrayList<Object> input = new ArrayList<Object>();

	public ShapelessOreRecipe(ItemStack result, Object... recipe) {

		output = result.copy();
		for (Object in : recipe) {
			input.add(ShapedOreRecipe.resolve(in));
		}
	}

	@Override
	public ItemStack getRecipeOutput() {

		return output;
	}
}
