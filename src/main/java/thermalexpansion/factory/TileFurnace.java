/*
 * Smelts slot 0 into slot 1. canStart asks FurnaceManager for an output and checks room for it.
 * processStart takes the recipe's input count and energy, and falls back to ENERGY_DEFAULT for
 * smelting it has no cost for.
 */
package thermalexpansion.factory;

import java.util.Arrays;

import thermalexpansion.api.crafting.IFurnaceRecipe;
import thermalexpansion.factory.PropsFactory.Machines;
import thermalexpansion.factory.crafting.FurnaceManager;

import net.minecraft.item.ItemStack;

/**
 * Slot 0 input, slot 1 output. FurnaceManager's recipes first, then the host's smelting.
 */
public class TileFurnace extends TileProcess {

	/**
	 * Light 13 and the same slot layout as the filler: slot 0 input, slot 1 output.
	 */
	static ConfigMachine cfg = config(Machines.FURNACE, 13, 2, 1, 2, 4, 1600);

	// Energy of a smelting that only the host's FurnaceRecipes knows.
	static final int ENERGY_DEFAULT = 160;

	public TileFurnace() {

		super(cfg);
	}

	public static boolean setGuiId(int id) {

		return setGuiId(cfg, id);
	}

	int inputSize() {

		IFurnaceRecipe recipe = (IFurnaceRecipe) FurnaceManager.getRecipeMap().get(
				Arrays.asList(new Integer[] { inventory[0].itemID, inventory[0].getItemDamage() }));
		// The map is keyed by item id and damage; with no entry, one item is taken, and a recipe
		// whose input stack is 2 takes 2.
		return recipe == null ? 1 : recipe.getInput().stackSize;
	}

	@Override
	protected boolean canStart() {

		ItemStack output = FurnaceManager.getOutput(inventory[0]);
		return output != null && fits(this, output);
	}

	@Override
	protected void processStart() {

		int energy = FurnaceManager.getProcessEnergy(inventory[0]);
		// An energy of zero or less is replaced by ENERGY_DEFAULT, 160.
		begin(this, energy > 0 ? energy : ENERGY_DEFAULT, new int[] { inputSize() }, FurnaceManager.getOutput(inventory[0]));
	}

}
