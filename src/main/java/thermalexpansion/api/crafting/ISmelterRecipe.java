/*
 * Read side of a smelter recipe: both inputs, both outputs, the secondary's chance and the energy.
 */
package thermalexpansion.api.crafting;

import net.minecraft.item.ItemStack;

public interface ISmelterRecipe {

	public ItemStack getPrimaryInput();

	public ItemStack getSecondaryInput();

	public ItemStack getPrimaryOutput();

	public ItemStack getSecondaryOutput();

	public int getSecondaryOutputChance();

	public int getEnergy();

}
