// Stand-in for Forge's LiquidContainerData (host API, not rebuilt): a liquid, its filled container and the empty one.
package net.minecraftforge.liquids;

import net.minecraft.item.ItemStack;

public class LiquidContainerData {

	public final LiquidStack stillLiquid;
	public final ItemStack filled;
	public final ItemStack container;

	public LiquidContainerData(LiquidStack stillLiquid, ItemStack filled, ItemStack container) {

		this.stillLiquid = stillLiquid;
		this.filled = filled;
		this.container = container;
	}
}
