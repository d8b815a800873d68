// Stand-in for Minecraft's CraftingManager (host program, not rebuilt): the list of crafting recipes, with the host's shaped and shapeless recipe forms.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class CraftingManager {

	private static final CraftingManager instance = new CraftingManager();

	/**
	 * Starts empty in this stub, while Minecraft's CraftingManager fills it with the vanilla
	 * recipes and sorts them.
	 */
	private final List recipes = new ArrayList();

	public static final CraftingManager getInstance() {

		return instance;
	}

	public List getRecipeList() {

		return recipes;
	}

	/** Rows (or one String[]), then (character, Item/Block/ItemStack) pairs; a Block matches any metadata (-1). */
	public ShapedRecipes addRecipe(ItemStack output, Object... params) {

		String shape = "";
		int width = 0, height = 0;
		Object[] rows = params[0] instanceof String[] ? (String[]) params[0] : params;
		for (; height < rows.length && rows[height] instanceof String; height++) {
			width = ((String) rows[height]).length();
			shape += rows[height];
		}
		int i = rows == params ? height : 1;
		Map<Character, ItemStack> keys = new HashMap<Character, ItemStack>();
		for (; i < params.length; i += 2) {
			keys.put((Character) params[i], stack(params[i + 1], -1));
		}
		ItemStack[] items = new ItemStack[width * height];
		for (int j = 0; j < items.length; j++) {
			items[j] = keys.get(shape.charAt(j));
		}
		ShapedRecipes recipe = new ShapedRecipes(width, height, items, output);
		recipes.add(recipe);
		return recipe;
	}

	public void addShapelessRecipe(ItemStack output, Object... params) {

		List items = new ArrayList();
		for (Object param : params) {
			items.add(stack(param, 0));
		}
		recipes.add(new ShapelessRecipes(output, items));
	}

	private static ItemStack stack(Object o, int blockMetadata) {

		return o instanceof ItemStack ? ((ItemStack) o).copy() : o instanceof Item ? new ItemStack((Item) o) : new ItemStack((Block) o, 1, blockMetadata);
	}
}
