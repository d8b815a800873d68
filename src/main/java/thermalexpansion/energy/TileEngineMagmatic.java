/*
 * Lava engine on top of TileEngine: each server tick it first empties a lava container from its
 * one slot into a 4000 tank, then runs the shared engine logic, which calls back canProcess and
 * processActive here. processActive turns up to one bucket of tank lava into fuelMJ each time the
 * fuel is spent. The tank takes lava but never gives it back, and its amount is synced to the open
 * screen as progress bar 0.
 */
package thermalexpansion.energy;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.LiquidTankSingle;
import thermalexpansion.core.PowerProviderTE;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.utils.Utils;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * The engine burning lava: PropsCore.lavaMJ per 1000 lava, taken from its tank up to 1000 at a
 * time. The tank fills from lava containers in its slot or through fill from any side but the
 * facing one.
 */
public class TileEngineMagmatic extends TileEngine implements ITankContainer {

	static ConfigEngine magmaticConfig = new ConfigEngine();
	static {
		magmaticConfig.name = "engine." + PropsEnergy.nameEngine[PropsEnergy.Engines.MAGMATIC.ordinal()];
		magmaticConfig.maxEnergy = 5000;
		magmaticConfig.limitEnergy = 4000;
		magmaticConfig.minPower = 0.2F;
		magmaticConfig.maxPower = 2.0F;
		// An output budget of 200 a tick, a hundred times maxPower.
		magmaticConfig.maxCycleEnergy = (int) (magmaticConfig.maxPower * 100.0F);
		magmaticConfig.maxHeat = 600;
	}

	public static int maxLiquid = 4000;

	LiquidTankSingle myTank = new LiquidTankSingle(PropsCore.LAVA_ID, 0, maxLiquid);

	public TileEngineMagmatic() {

		config = magmaticConfig;
		inventory = new ItemStack[1];
		myProvider = new PowerProviderTE();
		// The provider's first setting is half of maxCycleEnergy, 100, and its second the store
		// size of 5000.
		myProvider.configure(config.maxCycleEnergy / 2, config.maxEnergy);
	}

	public static boolean setGuiId(int id) {

		if (magmaticConfig.guiId != 0) {
			return false;
		}
		magmaticConfig.guiId = id;
		return true;
	}

	@Override
	public void updateEntity() {

		// A container is used only when all of its lava fits.
		if (Utils.isServerWorld(worldObj) && LiquidContainerRegistry.containsLiquid(inventory[0], PropsCore.LAVA)) {
			LiquidStack theLiquid = LiquidContainerRegistry.getLiquidForFilledItem(inventory[0]);

			// A dry run first: a 1000 bucket into a tank holding 3500 would fit only 500, so
			// nothing is taken and the container stays.
			if (myTank.fill(theLiquid, false) == theLiquid.amount) {
				myTank.fill(theLiquid, true);

				// A bucket is swapped for an empty bucket; other containers lose one item, and the
				// slot empties when none are left.
				if (LiquidContainerRegistry.isBucket(inventory[0])) {
					inventory[0] = new ItemStack(Item.bucketEmpty);
				} else if (--inventory[0].stackSize <= 0) {
					inventory[0] = null;
				}
			}
		}
		super.updateEntity();
	}

	@Override
	protected boolean canProcess() {

		// Runs while fuel is left or the tank holds lava.
		return fuelMJ > 0 || myTank.getLiquid().amount > 0;
	}

	@Override
	protected void processActive() {

		if (fuelMJ <= 0) {
			// Burns at most a bucket at a time, and a partial bucket gives its share: if lavaMJ
			// were 20000, 250 lava would give 5000. The += keeps a small negative remainder left
			// over from the last burn.
			int lava = Math.min(myTank.getLiquid().amount, LiquidContainerRegistry.BUCKET_VOLUME);
			fuelMJ += (float) PropsCore.lavaMJ * lava / LiquidContainerRegistry.BUCKET_VOLUME;
			myTank.getLiquid().amount -= lava;
		}
		super.processActive();
	}

	/* NETWORK METHODS */
	@Override
	public void receiveGuiNetworkData(int i, int j) {

		// Client side of progress bar 0: the tank amount sent by sendGuiNetworkData.
		if (i == 0) {
			myTank.getLiquid().amount = j;
		}
	}

	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		iCrafting.sendProgressBarUpdate(container, 0, myTank.getLiquid().amount);
		super.sendGuiNetworkData(container, iCrafting);
	}

	/* NBT METHODS */
	@Override
	public void readFromNBT(NBTTagCompound nbt) {

		super.readFromNBT(nbt);
		myTank.getLiquid().amount = nbt.getInteger("qty.lava");
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt) {

		super.writeToNBT(nbt);
		nbt.setInteger("qty.lava", myTank.getLiquid().amount);
	}

	/* ITankContainer */
	@Override
	public int getScaledLiquid(int id, int scale) {

		if (id != PropsCore.LAVA_ID) {
			return 0;
		}
		// Capped at maxLiquid so the bar never overflows; 2000 of 4000 at scale 60 gives 30.
		return Math.min(myTank.getLiquid().amount, maxLiquid) * scale / maxLiquid;
	}

	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// The facing side, where energy goes out, takes no lava; an UNKNOWN direction is let
		// through.
		if (from != ForgeDirection.UNKNOWN && from.ordinal() == facing) {
			return 0;
		}
		return myTank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		return myTank.fill(resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		// Lava can be put in but never drained out.
		return null;
	}

	@Override
	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		return null;
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		return new ILiquidTank[] { myTank };
	}

	@Override
	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		// Unlike fill, UNKNOWN gets no tank here.
		if (direction == ForgeDirection.UNKNOWN || direction.ordinal() == facing) {
			return null;
		}
		return myTank;
	}

}
