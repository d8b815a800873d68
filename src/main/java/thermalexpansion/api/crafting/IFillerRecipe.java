/*
 * Read side of a filler recipe: its items, liquid, energy and reversible flag.
 */
package thermalexpansion.api.crafting;

import net.minecraftforge.liquids.LiquidStack;

import net.minecraft.item.ItemStack;

public interface IFillerRecipe {

	public ItemStack getInput();

	public ItemStack getOutput();

	public LiquidStack getLiquid();

	public int getEnergy();

	public boolean isReversible();

}
