// Stand-in for Forge's ShapedOreRecipe (host API, not rebuilt): a shaped recipe whose inputs may be ore names.
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

/**
 * Built from rows of key characters followed by (character, input) pairs. Each grid cell holds an
 * ItemStack, the ore list of an ore name, or null for a blank.
 */
public class ShapedOreRecipe implements IRecipe {

	private final ItemStack output;
	private final Object[] input;

	public ShapedOreRecipe(ItemStack result, Object... recipe) {

		output = result.copy();
		String shape = "";
		int i = 0;
		while (recipe[i] instanceof String) {
			shape += (String) recipe[i++];
		}
		Map<Character, Object> keys = new HashMap<Character, Object>();
		for (; i < recipe.length; i += 2) {
			keys.put((Character) recipe[i], resolve(recipe[i + 1]));
		}
		input = new Object[shape.length()];
		for (int j = 0; j < input.length; j++) {
			input[j] = keys.get(shape.charAt(j));
		}
	}

	/** An ore name becomes its live ore list, an Item or Block a stack, a stack a copy. */
	static Object resolve(Object in) {

		if (in instanceof String) {
			return OreDictionary.getOres((String) in);
		} else if (in instanceof Item) {
			return new ItemStack((Item) in);
		} else if (in instanceof Block) {
			return new ItemStack((Block) in, 1, OreDictionary.WILDCARD_VALUE);
		}
		return ((ItemStack) in).copy();
	}

	@Override
	public ItemStack getRecipeOutput() {

		return output;
	}

	public Object[] getInput() {

		return input;
	}
}
