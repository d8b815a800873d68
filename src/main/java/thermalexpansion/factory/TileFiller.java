/*
 * Runs filler recipes in the direction set by the reverse flag. Forward takes the recipe's input
 * from slot 0 and draws its liquid from the tank, giving the output item. Reverse takes the output
 * item, adds the liquid to the tank and gives back the input item. canStart checks counts, liquid
 * and room in slot 1, and processStart repeats the lookup and moves the liquid at once. The mode
 * and tank travel together in one tile packet, in both directions, and the flag is saved in NBT.
 */
package thermalexpansion.factory;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

import thermalexpansion.api.crafting.IFillerRecipe;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.PropsFactory.Machines;
import thermalexpansion.factory.crafting.FillerManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Slot 0 input, slot 1 output. It fills containers from its tank or, in reverse, empties filled
 * containers of reversible recipes into it. The liquid moves when a process starts.
 */
public class TileFiller extends TileProcess implements ITankContainer {

	/**
	 * Slot 0 is the input and slot 1 the output. The two process slots hold the taken item and its
	 * product, and energyRamp is 1600 / 8 = 200.
	 */
	static ConfigMachine cfg = config(Machines.FILLER, 0, 2, 1, 2, 4, 1600);

	private static int packetId;

	/**
	 * Zero is refused; any other id replaces the stored one.
	 */
	public static boolean setPacketId(int id) {

		if (id == 0) {
			return false;
		}
		packetId = id;
		return true;
	}

	public static boolean setGuiId(int id) {

		return setGuiId(cfg, id);
	}

	LiquidTank myTank = new LiquidTank(10000);

	public boolean reverse;

	public TileFiller() {

		super(cfg);
	}

	/**
	 * From a screen: the client sends the mode to the server.
	 */
	public void setMode(boolean reverse) {

		// Set locally first, so the client's screen shows the new mode before the server answers.
		this.reverse = reverse;
		if (Utils.isClientWorld(worldObj)) {
			PacketUtils.sendToServer(getTankPacket(this, packetId, reverse, myTank));
		}
	}

	@Override
	protected boolean canStart() {

		IFillerRecipe recipe;
		if (reverse) {
			recipe = FillerManager.getRecipeReverse(inventory[0]);
			// Reverse needs a reversible recipe, the output count in slot 0, a tank that takes all
			// of the liquid (simulated) and room in slot 1 for the recipe's input item.
			return recipe != null && recipe.isReversible() && inventory[0].stackSize >= recipe.getOutput().stackSize
					&& myTank.fill(recipe.getLiquid(), false) == recipe.getLiquid().amount && fits(this, recipe.getInput());
		}
		recipe = FillerManager.getRecipe(inventory[0], myTank.getLiquid());
		// Forward matches on both the item and the tank's liquid, and needs the input count, at
		// least the recipe's amount in the tank and room for the output item.
		return recipe != null && inventory[0].stackSize >= recipe.getInput().stackSize && myTank.getLiquid().amount >= recipe.getLiquid().amount
				&& fits(this, recipe.getOutput());
	}

	@Override
	protected void processStart() {

		IFillerRecipe recipe;
		if (reverse) {
			recipe = FillerManager.getRecipeReverse(inventory[0]);
			// The liquid moves at start, so once a reverse process runs, the tank already holds
			// its liquid.
			myTank.fill(recipe.getLiquid(), true);
			// Takes the output count from slot 0 and keeps the recipe's input item as the product.
			begin(this, recipe.getEnergy(), new int[] { recipe.getOutput().stackSize }, recipe.getInput());
		} else {
			recipe = FillerManager.getRecipe(inventory[0], myTank.getLiquid());
			// Forward drains the recipe's amount at start.
			myTank.drain(recipe.getLiquid().amount, true);
			begin(this, recipe.getEnergy(), new int[] { recipe.getInput().stackSize }, recipe.getOutput());
		}
	}

	public int getScaledLiquid(int tank, int scale) {

		return getScaled(myTank, scale);
	}

	/* NETWORK: the mode, and the liquid for the screen */
	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		// Only the server sends this, to each player with the screen open, carrying the mode and
		// the tank.
		if (iCrafting instanceof EntityPlayer && Utils.isServerWorld(worldObj)) {
			PacketUtils.sendToPlayer((EntityPlayer) iCrafting, getTankPacket(this, packetId, reverse, myTank));
		}
		super.sendGuiNetworkData(container, iCrafting);
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// Other packet ids go to the base handler.
		if (packet.getPacketId() != packetId) {
			super.handleTilePacket(packet);
			return;
		}
		// Both sides take the mode, but only the client takes the tank, so the tank in a client's
		// setMode packet never replaces the server's.
		reverse = packet.payload.boolPayload[0];
		if (Utils.isClientWorld(worldObj)) {
			readTank(packet, myTank);
		}
	}

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);
		readTank(data, myTank);
		// A missing key reads as false, which means forward mode.
		reverse = data.getBoolean("mode.reverse");
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);
		writeTank(data, myTank);
		data.setBoolean("mode.reverse", reverse);
	}

	/* ITankContainer */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Any side can fill the one tank.
		return myTank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		return myTank.fill(resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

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
