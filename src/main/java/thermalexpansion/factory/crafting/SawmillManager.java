/*
 * Keeps the sawmill recipes in one static registry reached through a singleton. Each recipe is
 * stored in a map keyed by the input's item id and damage, for lookup, and in a list, in order of
 * adding. addRecipe and its shorter forms fill both and refuse a second recipe for a key already
 * taken. getRecipe is what the sawmill tile calls when it checks and starts work. Recipe getters
 * hand out copies of their stacks.
 */
package thermalexpansion.factory.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.oredict.OreDictionary;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.crafting.ISawmillManager;
import thermalexpansion.api.crafting.ISawmillRecipe;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class SawmillManager implements ISawmillManager {

	public class SawmillRecipe implements ISawmillRecipe {

		final ItemStack input;
		final ItemStack primaryOutput;
		final ItemStack secondaryOutput;
		final int secondaryChance;
		final int energy;

		SawmillRecipe(ItemStack input, ItemStack primaryOutput, ItemStack secondaryOutput, int secondaryChance, int energy) {

			this.input = input;
			this.primaryOutput = primaryOutput;
			this.secondaryOutput = secondaryOutput;
			this.secondaryChance = secondaryChance;
			this.energy = energy;
		}

		@Override
		public ItemStack getInput() {

			// Returns a copy, so a caller changing the stack size cannot alter the stored recipe.
			return input.copy();
		}

		@Override
		public ItemStack getPrimaryOutput() {

			return primaryOutput.copy();
		}

		@Override
		public ItemStack getSecondaryOutput() {

			return secondaryOutput == null ? null : secondaryOutput.copy();
		}

		@Override
		public int getSecondaryOutputChance() {

			return secondaryChance;
		}

		@Override
		public int getEnergy() {

			return energy;
		}
	}

	private static SawmillManager instance = new SawmillManager();

	/**
	 * Keys are two-element lists; Arrays.asList compares by contents, so a freshly built list
	 * finds the stored entry.
	 */
	private static Map recipeMap = new HashMap();
	private static List recipeList = new ArrayList();

	public static ISawmillManager getInstance() {

		return instance;
	}

	public static SawmillRecipe getRecipe(ItemStack input) {

		if (input == null) {
			return null;
		}
		// Stack size is not part of the key, so a single wood log with damage 2 looks up [wood id,
		// 2].
		return (SawmillRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }));
	}

	public static void loadDefaultRecipes() {

		// Each of the four logs gives six planks of its kind, with sawdust every time.
		for (int i = 0; i < 4; i++) {
			getInstance().addRecipe(80, new ItemStack(Block.wood, 1, i), new ItemStack(Block.planks, 6, i), ThermalExpansion.sawdust);
		}
	}

	public static void loadOreDictionaryRecipes() {

		// Planks of any mod give two sticks, with a 25% chance of sawdust. The vanilla logs keep
		// their own recipes, as the first recipe for a key wins.
		ArrayList registeredOres = OreDictionary.getOres("plankWood");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(40, (ItemStack) registeredOres.get(i), new ItemStack(Item.stick, 2), ThermalExpansion.sawdust, 25);
		}
	}

	@Override
	public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput) {

		// No secondary output, with a chance of 0.
		return addRecipe(energy, input, primaryOutput, null, 0);
	}

	@Override
	public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput, ItemStack secondaryOutput) {

		// Secondary output with a chance of 100, which always passes the tile's roll.
		return addRecipe(energy, input, primaryOutput, secondaryOutput, 100);
	}

	@Override
	public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput, ItemStack secondaryOutput, int secondaryChance) {

		// A second recipe for the same id and damage is refused, so the earliest registration
		// wins. Energy must be positive.
		if (input == null || primaryOutput == null || energy <= 0 || getRecipe(input) != null) {
			return false;
		}
		SawmillRecipe recipe = new SawmillRecipe(input, primaryOutput, secondaryOutput, secondaryChance, energy);
		recipeMap.put(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }), recipe);
		recipeList.add(recipe);
		return true;
	}

	@Override
	public ISawmillRecipe[] getRecipeList() {

		// Gives the recipes in the order they were added.
		return (ISawmillRecipe[]) recipeList.toArray(new SawmillRecipe[0]);
	}

}
