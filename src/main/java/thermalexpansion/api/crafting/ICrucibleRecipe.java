/*
 * Read side of a crucible recipe: the item in, the liquid out, its energy.
 */
package thermalexpansion.api.crafting;

import net.minecraftforge.liquids.LiquidStack;

import net.minecraft.item.ItemStack;

public interface ICrucibleRecipe {

	public ItemStack getInput();

	public LiquidStack getOutput();

	public int getEnergy();

}
