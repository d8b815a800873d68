/*
 * Melts items into liquid. A recipe found for slot 0 starts only when the tank can take its whole
 * output. The input moves into the process slot at start, and the liquid goes into the tank at
 * finish. transferProducts pushes the tank to tank containers on output sides instead of ejecting
 * items. The tank reaches the screen as three progress-bar values and is saved under the shared
 * tank keys.
 */
package thermalexpansion.factory;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

import thermalexpansion.api.crafting.ICrucibleRecipe;
import thermalexpansion.factory.PropsFactory.Machines;
import thermalexpansion.factory.crafting.CrucibleManager;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Slot 0 input; the liquid collects in the tank, which the output sides fill and any neighbour
 * may drain.
 */
public class TileCrucible extends TileProcess implements ITankContainer {

	/**
	 * One slot with the output group starting at 1 leaves no item output slots, so the single
	 * process slot holds only the input; maxPower 20 gives minPower 2 and energyRamp 8000 / 40 =
	 * 200.
	 */
	static ConfigMachine cfg = config(Machines.CRUCIBLE, 15, 1, 1, 1, 20, 8000);

	LiquidTank myTank = new LiquidTank(10000);

	public TileCrucible() {

		super(cfg);
	}

	public static boolean setGuiId(int id) {

		return setGuiId(cfg, id);
	}

	@Override
	protected boolean canStart() {

		ICrucibleRecipe recipe = CrucibleManager.getRecipe(inventory[0]);
		// The simulated fill must accept the full output, so a tank holding another liquid or
		// without room blocks the start.
		return recipe != null && inventory[0].stackSize >= recipe.getInput().stackSize
				&& myTank.fill(recipe.getOutput(), false) == recipe.getOutput().amount;
	}

	@Override
	protected void processStart() {

		ICrucibleRecipe recipe = CrucibleManager.getRecipe(inventory[0]);
		// No item products are passed, and with an output group of size 0, finish places nothing.
		begin(this, recipe.getEnergy(), new int[] { recipe.getInput().stackSize });
	}

	@Override
	protected void processFinish() {

		// The recipe is found again from the input kept in processInv[0], so this must run before
		// super.processFinish clears processInv.
		myTank.fill(CrucibleManager.getRecipe(processInv[0]).getOutput(), true);
		super.processFinish();
	}

	@Override
	protected void transferProducts() {

		// The drain called by pushLiquid is this class's own, which accepts any side or index.
		pushLiquid(this, myTank);
	}

	public int getScaledLiquid(int tank, int scale) {

		return getScaled(myTank, scale);
	}

	/* GUI: 0 liquid id, 1 liquid meta, 2 amount */
	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		LiquidStack liquid = myTank.getLiquid();
		// An empty tank is sent as three zeros.
		iCrafting.sendProgressBarUpdate(container, 0, liquid == null ? 0 : liquid.itemID);
		iCrafting.sendProgressBarUpdate(container, 1, liquid == null ? 0 : liquid.itemMeta);
		iCrafting.sendProgressBarUpdate(container, 2, liquid == null ? 0 : liquid.amount);
		super.sendGuiNetworkData(container, iCrafting);
	}

	@Override
	public void receiveGuiNetworkData(int id, int value) {

		LiquidStack liquid = myTank.getLiquid();
		if (liquid == null) {
			// Each value arrives on its own, so an empty client tank first gets a zero stack that
			// the three updates write into.
			myTank.setLiquid(liquid = new LiquidStack(0, 0, 0));
		}
		if (id == 0) {
			liquid.itemID = value;
		} else if (id == 1) {
			liquid.itemMeta = value;
		} else if (id == 2) {
			liquid.amount = value;
		}
	}

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);
		// The tank is read after the base state, from the shared liquid keys.
		readTank(data, myTank);
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);
		writeTank(data, myTank);
	}

	/* ITankContainer: nothing goes in from outside */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Every fill returns 0, so liquid enters only through processFinish.
		return 0;
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		return 0;
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		// Side and index are ignored; any neighbour drains the one tank.
		return myTank.drain(maxDrain, doDrain);
	}

	@Override
	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		return myTank.drain(maxDrain, doDrain);
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		return new ILiquidTank[] { myTank };
	}

	@Override
	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		return myTank;
	}

}
