package thermalexpansion.factory;

import thermalexpansion.api.crafting.ISmelterRecipe;
import thermalexpansion.factory.PropsFactory.Machines;
import thermalexpansion.factory.crafting.SmelterManager;

/**
 * Slots 0 and 1 inputs (a recipe's two inputs in either order), slot 2 primary output, slot 3
 * secondary output (slag for the ores).
 */
public class TileSmelter extends TileProcess {

	static ConfigMachine cfg = config(Machines.SMELTER, 13, 4, 2, 4, 4, 1600);

	public TileSmelter() {

		super(cfg);
	}

	public static boolean setGuiId(int id) {

		return setGuiId(cfg, id);
	}

	/**
	 * How many items each input slot gives to the recipe.
	 */
	int[] take(ISmelterRecipe recipe) {

		int primary = recipe.getPrimaryInput().stackSize;
		int secondary = recipe.getSecondaryInput().stackSize;
		return recipe.getPrimaryInput().isItemEqual(inventory[0]) ? new int[] { primary, secondary } : new int[] { secondary, primary };
	}

	@Override
	protected boolean canStart() {

		ISmelterRecipe recipe = SmelterManager.getRecipe(inventory[0], inventory[1]);
		if (recipe == null) {
			return false;
		}
		int[] take = take(recipe);
		return inventory[0].stackSize >= take[0] && inventory[1].stackSize >= take[1]
				&& fits(this, recipe.getPrimaryOutput(), recipe.getSecondaryOutput());
	}

	@Override
	protected void processStart() {

		ISmelterRecipe recipe = SmelterManager.getRecipe(inventory[0], inventory[1]);
		boolean secondary = worldObj.rand.nextInt(100) < recipe.getSecondaryOutputChance();
		begin(this, recipe.getEnergy(), take(recipe), recipe.getPrimaryOutput(), secondary ? recipe.getSecondaryOutput() : null);
	}

}
