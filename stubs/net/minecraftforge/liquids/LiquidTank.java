// Stand-in for Forge's LiquidTank (host API, not rebuilt): one liquid up to a capacity; fill and drain move real amounts.
package net.minecraftforge.liquids;

public class LiquidTank implements ILiquidTank {

	private LiquidStack liquid;
	private int capacity;

	public LiquidTank(int capacity) {

		this(null, capacity);
	}

	public LiquidTank(LiquidStack liquid, int capacity) {

		this.liquid = liquid;
		this.capacity = capacity;
	}

	@Override
	public LiquidStack getLiquid() {

		return liquid;
	}

	public void setLiquid(LiquidStack liquid) {

		this.liquid = liquid;
	}

	@Override
	public int getCapacity() {

		return capacity;
	}

	public void setCapacity(int capacity) {

		this.capacity = capacity;
	}

	/** Takes what fits of the resource when the tank is empty or holds the same liquid; returns the amount taken. */
	@Override
	public int fill(LiquidStack resource, boolean doFill) {

		if (resource == null || resource.amount <= 0 || liquid != null && !liquid.isLiquidEqual(resource)) {
			return 0;
		}
		int stored = liquid == null ? 0 : liquid.amount;
		int filled = Math.max(0, Math.min(capacity - stored, resource.amount));
		if (doFill && filled > 0) {
			if (liquid == null) {
				liquid = resource.copy();
				liquid.amount = 0;
			}
			liquid.amount += filled;
		}
		return filled;
	}

	/** Up to maxDrain of the stored liquid, or null when empty; a drained-out tank holds no liquid. */
	public LiquidStack drain(int maxDrain, boolean doDrain) {

		if (liquid == null || liquid.amount <= 0) {
			return null;
		}
		LiquidStack drained = liquid.copy();
		drained.amount = Math.min(maxDrain, liquid.amount);
		if (doDrain) {
			liquid.amount -= drained.amount;
			if (liquid.amount <= 0) {
				liquid = null;
			}
		}
		return drained;
	}
}
