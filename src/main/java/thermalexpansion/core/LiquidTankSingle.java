package thermalexpansion.core;

import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

/**
 * A tank for one liquid. Its stack stays in place when empty, so getLiquid() is never null.
 */
public class LiquidTankSingle extends LiquidTank {

	public LiquidTankSingle(int liquidId, int amount, int capacity) {

		super(new LiquidStack(liquidId, amount), capacity);
	}

	@Override
	public int fill(LiquidStack resource, boolean doFill) {

		if (resource == null || !getLiquid().isLiquidEqual(resource)) {
			return 0;
		}
		int filled = Math.min(resource.amount, getCapacity() - getLiquid().amount);

		if (doFill) {
			getLiquid().amount += filled;
		}
		return filled;
	}

}
