/*
 * Keeps a static registry of smelting recipes keyed on item id and damage, each with an energy
 * cost and a minimum input stackSize taken from the registered input. getOutput and
 * getProcessEnergy look up the same key and apply the same stackSize test, so for a registered
 * item they either both succeed or both fail; only getOutput consults the vanilla smelting table.
 * loadDefaultRecipes fills the registry through the singleton's addRecipe.
 */
package thermalexpansion.factory.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thermalexpansion.api.crafting.IFurnaceManager;
import thermalexpansion.api.crafting.IFurnaceRecipe;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;

/**
 * Registered smelting recipes that require a minimum input stackSize. Any other item falls back to
 * FurnaceRecipes.smelting().getSmeltingResult.
 */
public class FurnaceManager implements IFurnaceManager {

	public class FurnaceRecipe implements IFurnaceRecipe {

		final ItemStack input;
		final ItemStack output;
		final int energy;

		FurnaceRecipe(ItemStack input, ItemStack output, int energy) {

			this.input = input;
			this.output = output;
			this.energy = energy;
		}

		@Override
		public ItemStack getInput() {

			return input.copy();
		}

		@Override
		public ItemStack getOutput() {

			return output.copy();
		}

		@Override
		public int getEnergy() {

			return energy;
		}
	}

	private static FurnaceManager instance = new FurnaceManager();

	private static Map recipeMap = new HashMap();
	private static List recipeList = new ArrayList();

	public static IFurnaceManager getInstance() {

		return instance;
	}

	public static ItemStack getOutput(ItemStack input) {

		if (input == null) {
			return null;
		}
		FurnaceRecipe recipe = (FurnaceRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }));

		// Only items with no registered recipe fall back. A registered recipe shadows the fallback
		// even when input.stackSize is too small.
		if (recipe == null) {
			ItemStack ret = FurnaceRecipes.smelting().getSmeltingResult(input);
			if (ret == null) {
				return null;
			}
			return ret.copy();
		}
		ItemStack ret = null;

		// Example: recipe.input.stackSize of 2 with input.stackSize of 1 yields null, not the fallback result.
		if (recipe.input.stackSize <= input.stackSize) {
			ret = recipe.getOutput();
		}
		return ret;
	}

	public static int getProcessEnergy(ItemStack input) {

		if (input == null) {
			return 0;
		}
		FurnaceRecipe recipe = (FurnaceRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }));

		if (recipe == null) {
			// Items that only have a vanilla fallback report 0 here even though getOutput gives
			// them a result.
			return 0;
		}
		int ret = 0;

		if (recipe.input.stackSize <= input.stackSize) {
			// Nonzero whenever reached, since addRecipe refuses energy of zero or less.
			ret = recipe.getEnergy();
		}
		return ret;
	}

	public static void loadDefaultRecipes() {

		// Each default input has stackSize 1, so a single item meets the threshold; the cactus
		// output is dye with damage 2.
		getInstance().addRecipe(50, new ItemStack(Block.cactus), new ItemStack(Item.dyePowder, 1, 2));

		getInstance().addRecipe(30, new ItemStack(Item.porkRaw), new ItemStack(Item.porkCooked));
		getInstance().addRecipe(30, new ItemStack(Item.fishRaw), new ItemStack(Item.fishCooked));
		getInstance().addRecipe(30, new ItemStack(Item.beefRaw), new ItemStack(Item.beefCooked));
		getInstance().addRecipe(30, new ItemStack(Item.chickenRaw), new ItemStack(Item.chickenCooked));

		getInstance().addRecipe(30, new ItemStack(Item.potato), new ItemStack(Item.bakedPotato));
	}

	@Override
	public boolean addRecipe(int energy, ItemStack input, ItemStack output) {

		if (input == null || output == null || energy <= 0) {
			return false;
		}
		// Same first-wins rule as the other managers, done inline: a second input with the same id
		// and damage is refused.
		if (recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() })) != null) {
			return false;
		}
		FurnaceRecipe recipe = new FurnaceRecipe(input, output, energy);
		recipeMap.put(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }), recipe);
		// recipeList keeps registration order for getRecipeList.
		recipeList.add(recipe);
		return true;
	}

	@Override
	public IFurnaceRecipe[] getRecipeList() {

		return (IFurnaceRecipe[]) recipeList.toArray(new FurnaceRecipe[0]);
	}

	public static Map getRecipeMap() {

		// Returns the live map, so entries put through it affect getOutput and getProcessEnergy
		// but never reach recipeList.
		return recipeMap;
	}

}
