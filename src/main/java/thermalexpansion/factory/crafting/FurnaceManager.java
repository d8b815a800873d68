package thermalexpansion.factory.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thermalexpansion.api.crafting.IFurnaceManager;
import thermalexpansion.api.crafting.IFurnaceRecipe;

import unnamed.amj;
import unnamed.uk;
import unnamed.um;
import unnamed.wd;

/**
 * Registered smelting recipes that require a minimum input a. Any other item falls back to
 * wd.a().getSmeltingResult.
 */
public class FurnaceManager implements IFurnaceManager {

	public class FurnaceRecipe implements IFurnaceRecipe {

		final um input;
		final um output;
		final int energy;

		FurnaceRecipe(um input, um output, int energy) {

			this.input = input;
			this.output = output;
			this.energy = energy;
		}

		@Override
		public um getInput() {

			return input.l();
		}

		@Override
		public um getOutput() {

			return output.l();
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

	public static um getOutput(um input) {

		if (input == null) {
			return null;
		}
		FurnaceRecipe recipe = (FurnaceRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() }));

		// Only items with no registered recipe fall back. A registered recipe shadows the fallback
		// even when input.a is too small.
		if (recipe == null) {
			um ret = wd.a().getSmeltingResult(input);
			if (ret == null) {
				return null;
			}
			return ret.l();
		}
		um ret = null;

		// Example: recipe.input.a of 2 with input.a of 1 yields null, not the fallback result.
		if (recipe.input.a <= input.a) {
			ret = recipe.getOutput();
		}
		return ret;
	}

	public static int getProcessEnergy(um input) {

		if (input == null) {
			return 0;
		}
		FurnaceRecipe recipe = (FurnaceRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() }));

		// Fallback items report 0 energy, so 0 means either no registered recipe or too small an
		// input.
		if (recipe == null) {
			return 0;
		}
		int ret = 0;

		if (recipe.input.a <= input.a) {
			ret = recipe.getEnergy();
		}
		return ret;
	}

	public static void loadDefaultRecipes() {

		getInstance().addRecipe(50, new um(amj.aY), new um(uk.aW, 1, 2));

		getInstance().addRecipe(30, new um(uk.aq), new um(uk.ar));
		getInstance().addRecipe(30, new um(uk.aU), new um(uk.aV));
		getInstance().addRecipe(30, new um(uk.bi), new um(uk.bj));
		getInstance().addRecipe(30, new um(uk.bk), new um(uk.bl));

		getInstance().addRecipe(30, new um(uk.bL), new um(uk.bM));
	}

	@Override
	public boolean addRecipe(int energy, um input, um output) {

		if (input == null || output == null || energy <= 0) {
			return false;
		}
		// Same first-wins rule as the other managers; null was excluded above.
		if (recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() })) != null) {
			return false;
		}
		FurnaceRecipe recipe = new FurnaceRecipe(input, output, energy);
		recipeMap.put(Arrays.asList(new Integer[] { input.c, input.j() }), recipe);
		recipeList.add(recipe);
		return true;
	}

	@Override
	public IFurnaceRecipe[] getRecipeList() {

		return (IFurnaceRecipe[]) recipeList.toArray(new FurnaceRecipe[0]);
	}

	public static Map getRecipeMap() {

		// Returns the live map. Entries put through it skip the checks in addRecipe and never
		// appear in getRecipeList.
		return recipeMap;
	}

}
