/*
 * Turns water into ice. The tank is built for the water id, and neighbours can fill it but not
 * drain it. Each process removes WATER from the tank at start and, after ENERGY, puts one ice
 * block into slot 0. An open screen gets only the water amount in a tile packet, and NBT stores
 * only that amount.
 */
package thermalexpansion.factory;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.LiquidTankSingle;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.PropsFactory.Machines;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Freezes a bucket's worth of water from its tank into ice, in slot 0.
 */
public class TileIceGen extends TileProcess implements ITankContainer {

	/**
	 * One slot with the output group starting at 0 hides the input group, so slot 0 is output only
	 * and the process slot holds the ice.
	 */
	static ConfigMachine cfg = config(Machines.ICE_GEN, 0, 1, 0, 1, 4, 1600);

	static final int WATER = 1000;
	static final int ENERGY = 400;

	private static int packetId;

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

	/**
	 * Water id, meta 0, capacity 4000: a full tank is enough for four blocks.
	 */
	LiquidTankSingle myTank = new LiquidTankSingle(PropsCore.WATER_ID, 0, 4000);

	public TileIceGen() {

		super(cfg);
	}

	@Override
	protected boolean canStart() {

		// Needs a full 1000 in the tank and room for one more ice block in slot 0.
		return myTank.getLiquid().amount >= WATER && fits(this, new ItemStack(Block.ice));
	}

	@Override
	protected void processStart() {

		// The amount is taken straight from the tank's stack at start.
		myTank.getLiquid().amount -= WATER;
		// No items are taken, so the ice goes to processInv[0].
		begin(this, ENERGY, new int[0], new ItemStack(Block.ice));
	}

	public int getScaledLiquid(int tank, int scale) {

		return getScaled(myTank, scale);
	}

	/* NETWORK: the water for the screen */
	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		if (iCrafting instanceof EntityPlayer && Utils.isServerWorld(worldObj)) {
			Payload payload = new Payload(0, 0, 1, 0, 0);
			// Only the water amount is sent; the liquid is fixed by the tank.
			payload.intPayload[0] = myTank.getLiquid().amount;
			PacketUtils.sendToPlayer((EntityPlayer) iCrafting, new PacketTile(packetId, xCoord, yCoord, zCoord, payload).getPacket());
		}
		super.sendGuiNetworkData(container, iCrafting);
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		if (packet.getPacketId() == packetId) {
			// Either side sets the amount from its own packet id.
			myTank.getLiquid().amount = packet.payload.intPayload[0];
		} else {
			super.handleTilePacket(packet);
		}
	}

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);
		// A missing key reads as 0, an empty tank.
		myTank.getLiquid().amount = data.getInteger("qty.water");
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);
		data.setInteger("qty.water", myTank.getLiquid().amount);
	}

	/* ITankContainer: water goes in, nothing comes out */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		return myTank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		return myTank.fill(resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		// Every drain returns null, so the water only leaves through processStart.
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

		return myTank;
	}

}
