/*
 * Keeps the smelter's two-input recipes in one static registry reached through a singleton. Each
 * recipe is filed in a map under its inputs in the order given and also appended to a list.
 * Lookups try both input orders, so a recipe matches whichever slot each input sits in. The
 * default and ore dictionary loaders register ore-with-sand recipes that give two ingots and slag,
 * plus alloy recipes, through the same addRecipe that refuses a pair already known in either
 * order.
 */
package thermalexpansion.factory.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.oredict.OreDictionary;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.crafting.ISmelterManager;
import thermalexpansion.api.crafting.ISmelterRecipe;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Recipes keyed on both inputs (itemID and damage each); the two inputs may sit in either slot.
 */
public class SmelterManager implements ISmelterManager {

	public class SmelterRecipe implements ISmelterRecipe {

		final ItemStack primaryInput;
		final ItemStack secondaryInput;
		final ItemStack primaryOutput;
		final ItemStack secondaryOutput;
		final int secondaryChance;
		final int energy;

		SmelterRecipe(ItemStack primaryInput, ItemStack secondaryInput, ItemStack primaryOutput, ItemStack secondaryOutput, int secondaryChance,
				int energy) {

			this.primaryInput = primaryInput;
			this.secondaryInput = secondaryInput;
			this.primaryOutput = primaryOutput;
			this.secondaryOutput = secondaryOutput;
			this.secondaryChance = secondaryChance;
			this.energy = energy;
		}

		@Override
		public ItemStack getPrimaryInput() {

			return primaryInput.copy();
		}

		@Override
		public ItemStack getSecondaryInput() {

			return secondaryInput.copy();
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

	private static SmelterManager instance = new SmelterManager();

	private static Map recipeMap = new HashMap();
	private static List recipeList = new ArrayList();

	public static ISmelterManager getInstance() {

		return instance;
	}

	/**
	 * Order matters: key(ore, sand) and key(sand, ore) are different lists, so getRecipe must try
	 * both.
	 */
	static List key(ItemStack a, ItemStack b) {

		return Arrays.asList(new Integer[] { a.itemID, a.getItemDamage(), b.itemID, b.getItemDamage() });
	}

	public static SmelterRecipe getRecipe(ItemStack a, ItemStack b) {

		if (a == null || b == null) {
			return null;
		}
		SmelterRecipe recipe = (SmelterRecipe) recipeMap.get(key(a, b));
		// Falls back to the swapped order, so sand in slot 0 with iron ore in slot 1 still finds
		// the iron recipe.
		return recipe != null ? recipe : (SmelterRecipe) recipeMap.get(key(b, a));
	}

	/**
	 * Sand is the flux: an ore with sand gives two ingots, and the sand leaves as slag.
	 */
	public static void loadDefaultRecipes() {

		// A single sand is each recipe's secondary input, so each run takes one sand along with
		// the ore.
		ItemStack sand = new ItemStack(Block.sand);
		getInstance().addRecipe(400, new ItemStack(Block.oreIron), sand, new ItemStack(Item.ingotIron, 2), ThermalExpansion.slag);
		getInstance().addRecipe(400, new ItemStack(Block.oreGold), sand, new ItemStack(Item.ingotGold, 2), ThermalExpansion.slag);
	}

	public static void loadOreDictionaryRecipes() {

		ItemStack sand = new ItemStack(Block.sand);
		String[] metal = { "Copper", "Tin", "Silver", "Lead" };

		for (int i = 0; i < metal.length; i++) {
			ArrayList ingots = OreDictionary.getOres("ingot" + metal[i]);
			ArrayList ores = OreDictionary.getOres("ore" + metal[i]);
			// Skips a metal entirely when no ingot of that name is registered; every ore of the
			// metal then gets the first registered ingot.
			for (int j = 0; j < ores.size() && ingots.size() > 0; j++) {
				// Copied before the size is set to 2, so the ore dictionary's own stack is left as
				// it was.
				ItemStack ingot = ((ItemStack) ingots.get(0)).copy();
				ingot.stackSize = 2;
				getInstance().addRecipe(400, (ItemStack) ores.get(j), sand, ingot, ThermalExpansion.slag);
			}
		}
		// Alloys: gold and silver give electrum; three copper and one tin give bronze where some
		// mod has a bronze ingot.
		ArrayList registeredOres = OreDictionary.getOres("ingotSilver");
		// One electrum stack of size 2 is shared by every silver recipe; the recipe getters copy
		// it.
		ItemStack alloy = ThermalExpansion.ingotElectrum.copy();
		alloy.stackSize = 2;
		for (int i = 0; i < registeredOres.size(); i++) {
			// Gold plus each registered silver ingot, with no secondary output.
			getInstance().addRecipe(240, new ItemStack(Item.ingotGold), (ItemStack) registeredOres.get(i), alloy);
		}
		registeredOres = OreDictionary.getOres("ingotBronze");
		if (registeredOres.size() > 0) {
			// Gives four bronze for three copper and one tin.
			alloy = ((ItemStack) registeredOres.get(0)).copy();
			alloy.stackSize = 4;
			ArrayList tin = OreDictionary.getOres("ingotTin");
			registeredOres = OreDictionary.getOres("ingotCopper");
			for (int i = 0; i < registeredOres.size(); i++) {
				for (int j = 0; j < tin.size(); j++) {
					// A fresh copy each pass, because its size is changed to 3 before it becomes
					// the recipe's input.
					ItemStack copper = ((ItemStack) registeredOres.get(i)).copy();
					copper.stackSize = 3;
					getInstance().addRecipe(240, copper, (ItemStack) tin.get(j), alloy);
				}
			}
		}
	}

	@Override
	public boolean addRecipe(int energy, ItemStack primaryInput, ItemStack secondaryInput, ItemStack primaryOutput) {

		// No secondary output, chance 0.
		return addRecipe(energy, primaryInput, secondaryInput, primaryOutput, null, 0);
	}

	@Override
	public boolean addRecipe(int energy, ItemStack primaryInput, ItemStack secondaryInput, ItemStack primaryOutput, ItemStack secondaryOutput) {

		// Secondary output always given, chance 100.
		return addRecipe(energy, primaryInput, secondaryInput, primaryOutput, secondaryOutput, 100);
	}

	@Override
	public boolean addRecipe(int energy, ItemStack primaryInput, ItemStack secondaryInput, ItemStack primaryOutput, ItemStack secondaryOutput,
			int secondaryChance) {

		// The duplicate check goes through getRecipe, which checks both orders, so a pair already
		// registered with its inputs swapped is refused too.
		if (primaryInput == null || secondaryInput == null || primaryOutput == null || energy <= 0
				|| getRecipe(primaryInput, secondaryInput) != null) {
			return false;
		}
		SmelterRecipe recipe = new SmelterRecipe(primaryInput, secondaryInput, primaryOutput, secondaryOutput, secondaryChance, energy);
		// Stored only under the given order; the reverse order is found by getRecipe's fallback.
		recipeMap.put(key(primaryInput, secondaryInput), recipe);
		recipeList.add(recipe);
		return true;
	}

	@Override
	public ISmelterRecipe[] getRecipeList() {

		// Recipes come back in the order they were added.
		return (ISmelterRecipe[]) recipeList.toArray(new SmelterRecipe[0]);
	}

}
