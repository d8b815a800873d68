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

import unnamed.amj;
import unnamed.uk;
import unnamed.um;

/**
 * Registry of crucible recipes keyed on the pair input.c and input.j(). Other fields of the input
 * stack play no part in lookup or in duplicate detection.
 */
public class CrucibleManager implements ICrucibleManager {

	public class CrucibleRecipe implements ICrucibleRecipe {

		final um input;
		final LiquidStack output;
		final int energy;

		CrucibleRecipe(um input, LiquidStack output, int energy) {

			this.input = input;
			this.output = output;
			this.energy = energy;
		}

		@Override
		public um getInput() {

			return input.l();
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

	private static Map recipeMap = new HashMap();
	private static List recipeList = new ArrayList();

	public static ICrucibleManager getInstance() {

		return instance;
	}

	public static CrucibleRecipe getRecipe(um input) {

		if (input == null) {
			return null;
		}
		// Arrays.asList gives a List whose equals and hashCode follow its elements, so a freshly
		// built key matches the one stored by addRecipe.
		return (CrucibleRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() }));
	}

	public static boolean recipeExists(um input) {

		// A null input reports as existing, so callers that check before adding never register it.
		if (input == null) {
			return true;
		}
		CrucibleRecipe recipe = (CrucibleRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() }));
		return recipe != null;
	}

	public static void loadDefaultRecipes() {

		getInstance().addRecipe(PropsCore.lavaMJ, new um(amj.z), new LiquidStack(PropsCore.LAVA_ID, 1000));
		getInstance().addRecipe(PropsCore.lavaMJ, new um(amj.w), new LiquidStack(PropsCore.LAVA_ID, 1000));
		getInstance().addRecipe(PropsCore.lavaMJ, new um(amj.as), new LiquidStack(PropsCore.LAVA_ID, 1000));

		getInstance().addRecipe(40, new um(uk.aD, 4), new LiquidStack(PropsCore.WATER_ID, 500));
		getInstance().addRecipe(40, new um(amj.aX), new LiquidStack(PropsCore.WATER_ID, 500));
		getInstance().addRecipe(80, new um(amj.aW), new LiquidStack(PropsCore.WATER_ID, 1000));
	}

	@Override
	public boolean addRecipe(int energy, um input, LiquidStack output) {

		if (input == null || output == null || output.amount <= 0 || energy <= 0) {
			return false;
		}
		// The first registration for a key wins. A later one with the same input.c and input.j()
		// returns false and leaves the map unchanged.
		if (recipeExists(input)) {
			return false;
		}
		CrucibleRecipe recipe = new CrucibleRecipe(input, output, energy);
		recipeMap.put(Arrays.asList(new Integer[] { input.c, input.j() }), recipe);
		recipeList.add(recipe);
		return true;
	}

	@Override
	public ICrucibleRecipe[] getRecipeList() {

		// toArray builds a new CrucibleRecipe[], which is assignable to ICrucibleRecipe[].
		// Changing that array does not touch recipeList.
		return (ICrucibleRecipe[]) recipeList.toArray(new CrucibleRecipe[0]);
	}

}
