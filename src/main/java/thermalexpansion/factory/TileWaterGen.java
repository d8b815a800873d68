/*
 * Makes water with no slots, and its only work is liquid. Each server tick it fills its tank by
 * rate units when redstone control allows, pushes the tank's water out through
 * TileProcess.pushLiquid, and records whether the fill took anything as isActive. The item-process
 * hooks return false or do nothing, so no recipe ever runs. The water amount is the state saved to
 * NBT and synced to the screen as progress bar 0. Neighbours take water through drain, while both
 * fill methods refuse everything.
 */
package thermalexpansion.factory;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.LiquidTankSingle;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.PropsFactory.Machines;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Needs no power and has no slots: gains rate water each tick and offers it to the tank
 * containers on its output sides; any neighbour may drain it.
 */
public class TileWaterGen extends TileMachine implements ITankContainer {

	static ConfigMachine cfg = TileProcess.config(Machines.WATER_GEN, 0, 0, 0, 0, 0, 0);

	public static int rate = 25;

	public static boolean setGuiId(int id) {

		return TileProcess.setGuiId(cfg, id);
	}

	LiquidTankSingle myTank = new LiquidTankSingle(PropsCore.WATER_ID, 0, 4000);

	public TileWaterGen() {

		TileProcess.init(this, cfg);
	}

	@Override
	public void updateEntity() {

		if (Utils.isServerWorld(worldObj)) {
			// Active only while redstone control permits and the tank accepted some of this tick's
			// water.
			boolean active = redstoneControlOrDisable() && myTank.fill(new LiquidStack(PropsCore.WATER_ID, rate), true) > 0;
			// The push runs every server tick, whether or not the tank took water this tick.
			TileProcess.pushLiquid(this, myTank);
			// needsUpdate is only ever set here, never cleared, so it is raised just when the
			// active state flips.
			needsUpdate |= active != isActive;
			isActive = active;
		}
		super.updateEntity();
	}

	/* No items to process */
	@Override
	protected boolean canStart() {

		return false;
	}

	@Override
	protected boolean canFinish() {

		return false;
	}

	@Override
	protected void processStart() {

	}

	@Override
	protected void processFinish() {

	}

	@Override
	protected void transferProducts() {

	}

	public int getScaledLiquid(int tank, int scale) {

		return TileProcess.getScaled(myTank, scale);
	}

	/* GUI: 0 water */
	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		iCrafting.sendProgressBarUpdate(container, 0, myTank.getLiquid().amount);
	}

	@Override
	public void receiveGuiNetworkData(int id, int value) {

		if (id == 0) {
			myTank.getLiquid().amount = value;
		}
	}

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);
		myTank.getLiquid().amount = data.getInteger("qty.water");
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);
		data.setInteger("qty.water", myTank.getLiquid().amount);
	}

	/* ITankContainer: water comes out, nothing goes in. The stack stays in the tank when drained. */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		return 0;
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		return 0;
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		return drain(0, maxDrain, doDrain);
	}

	@Override
	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		// Works on a copy, clamped to maxDrain, so a tank of 30 with maxDrain 100 gives 30 and is
		// left at 0. A dry run (doDrain false) leaves the tank untouched.
		LiquidStack drained = myTank.getLiquid().copy();
		drained.amount = Math.min(maxDrain, drained.amount);
		if (doDrain) {
			myTank.getLiquid().amount -= drained.amount;
		}
		// Returns null rather than an empty stack when there was nothing to give.
		return drained.amount > 0 ? drained : null;
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		// The same single tank is reported for every direction.
		return new ILiquidTank[] { myTank };
	}

	@Override
	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		return myTank;
	}

}
