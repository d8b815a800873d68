/*
 * Grinds slot 0 into a primary and a secondary output. canStart needs room for both possible
 * products, and processStart rolls the secondary chance once, so the products are fixed for the
 * whole process.
 */
package thermalexpansion.factory;

import thermalexpansion.api.crafting.IPulverizerRecipe;
import thermalexpansion.factory.PropsFactory.Machines;
import thermalexpansion.factory.crafting.PulverizerManager;

/**
 * Slot 0 input, slot 1 primary output, slot 2 secondary output (given at the recipe's chance in
 * 100).
 */
public class TilePulverizer extends TileProcess {

	/**
	 * Three slots, with slot 0 as input and slots 1 and 2 as outputs; the three process slots hold
	 * the input and both products.
	 */
	static ConfigMachine cfg = config(Machines.PULVERIZER, 0, 3, 1, 3, 4, 1600);

	public TilePulverizer() {

		super(cfg);
	}

	public static boolean setGuiId(int id) {

		return setGuiId(cfg, id);
	}

	@Override
	protected boolean canStart() {

		IPulverizerRecipe recipe = PulverizerManager.getRecipe(inventory[0]);
		return recipe != null && inventory[0].stackSize >= recipe.getInput().stackSize
				&& fits(this, recipe.getPrimaryOutput(), recipe.getSecondaryOutput());
	}

	@Override
	protected void processStart() {

		IPulverizerRecipe recipe = PulverizerManager.getRecipe(inventory[0]);
		// nextInt(100) gives 0 to 99, so a chance of 25 passes on 25 of the 100 rolls; 0 never
		// passes and 100 always does.
		boolean secondary = worldObj.rand.nextInt(100) < recipe.getSecondaryOutputChance();
		// A failed roll stores null, which finish skips.
		begin(this, recipe.getEnergy(), new int[] { recipe.getInput().stackSize }, recipe.getPrimaryOutput(),
				secondary ? recipe.getSecondaryOutput() : null);
	}

}
