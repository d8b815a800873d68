/*
 * Keeps static registries of recipes that combine an item with a liquid into another item at an
 * energy cost. addRecipe writes four structures at once: recipeMap keyed on item id, damage,
 * liquid itemID and itemMeta; recipeMapReverse keyed on the output's id and damage; recipeList in
 * registration order; and validationList of item keys the machine accepts. getRecipe,
 * getRecipeReverse and isItemValid each read one of these, and the LiquidContainerData overload
 * unpacks container, filled and stillLiquid into the item form.
 */
package thermalexpansion.factory.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.liquids.LiquidContainerData;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.api.crafting.IFillerManager;
import thermalexpansion.api.crafting.IFillerRecipe;

import net.minecraft.item.ItemStack;

public class FillerManager implements IFillerManager {

	public class FillerRecipe implements IFillerRecipe {

		final ItemStack input;
		final ItemStack output;
		final LiquidStack liquid;
		final int energy;
		final boolean reversible;

		FillerRecipe(ItemStack input, ItemStack output, LiquidStack liquid, int energy,
				boolean reversible) {

			this.input = input;
			this.output = output;
			this.liquid = liquid;
			this.energy = energy;
			this.reversible = reversible;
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
		public LiquidStack getLiquid() {

			return liquid.copy();
		}

		@Override
		public int getEnergy() {

			return energy;
		}

		@Override
		public boolean isReversible() {

			return reversible;
		}
	}

	private static FillerManager instance = new FillerManager();

	private static Map recipeMap = new HashMap();
	/**
	 * Written for every recipe, reversible or not. put replaces an earlier entry, so for two
	 * recipes with the same output the later one wins here while the first still wins in
	 * recipeMap.
	 */
	private static Map recipeMapReverse = new HashMap();
	private static List recipeList = new ArrayList();
	/**
	 * Holds the input keys of all recipes plus the output keys of reversible ones; as a set, a key
	 * shared by several recipes is stored once.
	 */
	private static Set validationList = new HashSet();

	private static int defaultProcessEnergy = 80;

	public static IFillerManager getInstance() {

		return instance;
	}

	public static FillerRecipe getRecipe(ItemStack input, LiquidStack liquid) {

		if (input == null || liquid == null) {
			return null;
		}
		// Example: an input of id 5, damage 0 with a liquid of itemID 9, itemMeta 0 looks up the
		// key [5, 0, 9, 0]; liquid amounts and stack sizes play no part.
		return (FillerRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage(), liquid.itemID, liquid.itemMeta }));
	}

	public static FillerRecipe getRecipeReverse(ItemStack input) {

		if (input == null) {
			return null;
		}
		// The isReversible flag of the returned recipe is not checked here.
		return (FillerRecipe) recipeMapReverse.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }));
	}

	public static boolean recipeExists(ItemStack input, LiquidStack liquid) {

		if (input == null || liquid == null) {
			return true;
		}
		return recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage(), liquid.itemID, liquid.itemMeta })) != null;
	}

	public static boolean isItemValid(ItemStack input) {

		if (input == null) {
			return false;
		}
		return validationList.contains(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }));
	}

	public static void loadDefaultRecipes() {

	}

	public static void addRecipe(ItemStack input, ItemStack output, LiquidStack liquid) {

		// Uses defaultProcessEnergy of 80 and reversible true; the boolean result is not passed
		// back to the caller.
		getInstance().addRecipe(defaultProcessEnergy, input, output, liquid, true);
	}

	public static void addRecipe(LiquidContainerData data) {

		getInstance().addRecipe(defaultProcessEnergy, data, true);
	}

	@Override
	public boolean addRecipe(int energy, ItemStack input, ItemStack output, LiquidStack liquid, boolean reversible) {

		if (input == null || output == null || liquid == null || liquid.amount <= 0 || energy <= 0) {
			return false;
		}
		if (recipeExists(input, liquid)) {
			return false;
		}
		FillerRecipe recipe = new FillerRecipe(input, output, liquid, energy, reversible);
		recipeMap.put(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage(), liquid.itemID, liquid.itemMeta }), recipe);
		recipeMapReverse.put(Arrays.asList(new Integer[] { output.itemID, output.getItemDamage() }), recipe);
		recipeList.add(recipe);
		// Recorded only after the duplicate check passes, so a refused recipe adds no key here.
		validationList.add(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }));
		if (reversible) {
			validationList.add(Arrays.asList(new Integer[] { output.itemID, output.getItemDamage() }));
		}
		return true;
	}

	@Override
	public boolean addRecipe(int energy, LiquidContainerData data, boolean reversible) {

		return getInstance().addRecipe(energy, data.container, data.filled, data.stillLiquid, reversible);
	}

	@Override
	public IFillerRecipe[] getRecipeList() {

		return (IFillerRecipe[]) recipeList.toArray(new FillerRecipe[0]);
	}

}
