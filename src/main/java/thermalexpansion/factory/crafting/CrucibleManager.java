/*
 * Keeps a static registry of recipes that melt an item into a liquid at an energy cost.
 * loadDefaultRecipes fills it through the singleton's addRecipe, and the static getRecipe,
 * recipeExists and getRecipeList read it. addRecipe validates its arguments, checks recipeExists,
 * then writes recipeMap and recipeList together, so every listed recipe is also the map value for
 * its key. All state is static and shared by every caller; instance carries none of its own.
 */
package thermalexpansion.factory.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.api.crafting.ICrucibleManager;
import thermalexpansion.api.crafting.ICrucibleRecipe;
import thermalexpansion.core.PropsCore;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Registry of crucible recipes keyed on the pair input.itemID and input.getItemDamage(). Other fields of the input
 * stack play no part in lookup or in duplicate detection.
 */
public class CrucibleManager implements ICrucibleManager {

	public class CrucibleRecipe implements ICrucibleRecipe {

		final ItemStack input;
		final LiquidStack output;
		final int energy;

		CrucibleRecipe(ItemStack input, LiquidStack output, int energy) {

			this.input = input;
			this.output = output;
			this.energy = energy;
		}

		@Override
		public ItemStack getInput() {

			return input.copy();
		}

		@Override
		public LiquidStack getOutput() {

			return output.copy();
		}

		@Override
		public int getEnergy() {

			return energy;
		}
	}

	private static CrucibleManager instance = new CrucibleManager();

	/**
	 * Keys are two-element Integer lists; Arrays.asList compares by contents, so a list rebuilt in
	 * getRecipe finds the one that addRecipe stored.
	 */
	private static Map recipeMap = new HashMap();
	private static List recipeList = new ArrayList();

	public static ICrucibleManager getInstance() {

		return instance;
	}

	public static CrucibleRecipe getRecipe(ItemStack input) {

		if (input == null) {
			return null;
		}
		return (CrucibleRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }));
	}

	public static boolean recipeExists(ItemStack input) {

		if (input == null) {
			// Null reports true; addRecipe has already refused null before it calls this.
			return true;
		}
		return recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() })) != null;
	}

	public static void loadDefaultRecipes() {

		getInstance().addRecipe(PropsCore.lavaMJ, new ItemStack(Block.cobblestone), new LiquidStack(PropsCore.LAVA_ID, 1000));
		getInstance().addRecipe(PropsCore.lavaMJ, new ItemStack(Block.stone), new LiquidStack(PropsCore.LAVA_ID, 1000));
		getInstance().addRecipe(PropsCore.lavaMJ, new ItemStack(Block.obsidian), new LiquidStack(PropsCore.LAVA_ID, 1000));

		// The stackSize of 4 is stored on the recipe input but is not part of the key, so
		// getRecipe matches a single snowball too.
		getInstance().addRecipe(40, new ItemStack(Item.snowball, 4), new LiquidStack(PropsCore.WATER_ID, 500));
		getInstance().addRecipe(40, new ItemStack(Block.blockSnow), new LiquidStack(PropsCore.WATER_ID, 500));
		getInstance().addRecipe(80, new ItemStack(Block.ice), new LiquidStack(PropsCore.WATER_ID, 1000));
	}

	@Override
	public boolean addRecipe(int energy, ItemStack input, LiquidStack output) {

		// Zero or negative liquid amounts or energy are refused with false and no change to any
		// state.
		if (input == null || output == null || output.amount <= 0 || energy <= 0) {
			return false;
		}
		// The first registration for a key wins. A later one with the same input.itemID and input.getItemDamage()
		// returns false and leaves the map unchanged.
		if (recipeExists(input)) {
			return false;
		}
		CrucibleRecipe recipe = new CrucibleRecipe(input, output, energy);
		recipeMap.put(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }), recipe);
		recipeList.add(recipe);
		return true;
	}

	@Override
	public ICrucibleRecipe[] getRecipeList() {

		// Gives a new array in registration order, empty when nothing is registered.
		return (ICrucibleRecipe[]) recipeList.toArray(new CrucibleRecipe[0]);
	}

}
