/*
 * Registers filler recipes pairing an item, its filled form and a liquid with an energy cost and a
 * reversible flag, given directly or through Forge's LiquidContainerData, and lists them.
 */
package thermalexpansion.api.crafting;

import net.minecraftforge.liquids.LiquidContainerData;
import net.minecraftforge.liquids.LiquidStack;

import net.minecraft.item.ItemStack;

public interface IFillerManager {

	public boolean addRecipe(int energy, ItemStack input, ItemStack output, LiquidStack liquid, boolean reversible);

	public boolean addRecipe(int energy, LiquidContainerData data, boolean reversible);

	public IFillerRecipe[] getRecipeList();

}
