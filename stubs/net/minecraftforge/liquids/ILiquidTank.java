// Stand-in for Forge's ILiquidTank (host API, not rebuilt): a tank holding one liquid up to a capacity.
package net.minecraftforge.liquids;

public interface ILiquidTank {

	LiquidStack getLiquid();

	int getCapacity();

	int fill(LiquidStack resource, boolean doFill);
}
