/*
 * Read side of a pulverizer recipe: input, primary and secondary outputs, the secondary's chance,
 * energy.
 */
package thermalexpansion.api.crafting;

import net.minecraft.item.ItemStack;

public interface IPulverizerRecipe {

	public ItemStack getInput();

	public ItemStack getPrimaryOutput();

	public ItemStack getSecondaryOutput();

	public int getSecondaryOutputChance();

	public int getEnergy();

}
