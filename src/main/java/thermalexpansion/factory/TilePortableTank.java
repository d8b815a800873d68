/*
 * A placed tank that any side can fill or drain. When myMode is on, each server tick offers all
 * its liquid to the tank container below and drains itself by what was taken. Fills, drains and
 * mode toggles set needsUpdate. The next server tick sends the description packet with mode and
 * tank to nearby players and relights the block, since lava makes it glow. The tank below is
 * cached, found again on neighbour changes and whenever it is null.
 */
package thermalexpansion.factory;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.utils.Utils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.tileentity.TileEntity;

/**
 * A tank of 8000 (the capacity RenderItemTank draws items against). With myMode on, it pours its
 * liquid into the tank container below it.
 */
public class TilePortableTank extends TileEntity implements ITankContainer, IPacketTileHandler {

	private static int packetId;

	public static boolean setPacketId(int id) {

		// Zero is refused; any other id replaces the stored one.
		if (id == 0) {
			return false;
		}
		packetId = id;
		return true;
	}

	/**
	 * Capacity 8000.
	 */
	public LiquidTank myTank = new LiquidTank(8000);
	/**
	 * True when the tank pours into the container below.
	 */
	public boolean myMode;
	/**
	 * Set by real fills, drains and toggles; cleared once updateEntity has sent the packet.
	 */
	boolean needsUpdate;
	/**
	 * Cached tank container directly below, or null.
	 */
	ITankContainer below;

	public void placeBlock() {

		// Finds the tank below when placed.
		onNeighborBlockChange();
	}

	public void onNeighborBlockChange() {

		TileEntity tile = worldObj.getBlockTileEntity(xCoord, yCoord - 1, zCoord);
		// Anything that is not a tank container clears the cache.
		below = tile instanceof ITankContainer ? (ITankContainer) tile : null;
	}

	public void changeMode(EntityPlayer player) {

		myMode = !myMode;
		// The toggle reaches clients on the next server tick.
		needsUpdate = true;
	}

	@Override
	public void updateEntity() {

		// All pouring and sending happens on the server; clients change only through
		// handleTilePacket.
		if (Utils.isClientWorld(worldObj)) {
			return;
		}
		if (myMode && myTank.getLiquid() != null) {
			if (below == null) {
				// A null cache is retried each tick, so a tank placed below later is found without
				// a neighbour change.
				onNeighborBlockChange();
			}
			if (below != null) {
				// A copy of the whole liquid is offered, and the amount the tank below accepts is
				// drained through this class's drain, which sets needsUpdate when anything moved.
				drain(0, below.fill(ForgeDirection.UP, myTank.getLiquid().copy(), true), true);
			}
		}
		if (needsUpdate) {
			needsUpdate = false;
			// Sends to players near the block, then relights it for the new light value.
			PacketUtils.sendToPlayers(getDescriptionPacket(), worldObj, xCoord, yCoord, zCoord, 192);
			worldObj.updateAllLightTypes(xCoord, yCoord, zCoord);
		}
	}

	public LiquidStack getTankLiquid() {

		return myTank.getLiquid();
	}

	public int getLightValue() {

		LiquidStack liquid = myTank.getLiquid();
		// Lava gives light 15; any other liquid or an empty tank gives 0.
		return liquid != null && liquid.itemID == PropsCore.LAVA_ID ? 15 : 0;
	}

	/* NETWORK METHODS: the mode and the liquid */
	@Override
	public Packet getDescriptionPacket() {

		return TileProcess.getTankPacket(this, packetId, myMode, myTank);
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// On the client the mode and tank are replaced, then the block is marked for update and
		// relit.
		myMode = packet.payload.boolPayload[0];
		TileProcess.readTank(packet, myTank);
		worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
		worldObj.updateAllLightTypes(xCoord, yCoord, zCoord);
	}

	/* NBT METHODS */
	@Override
	public void readFromNBT(NBTTagCompound nbt) {

		super.readFromNBT(nbt);
		// Missing keys read as mode off and an empty tank.
		myMode = nbt.getBoolean("mode");
		TileProcess.readTank(nbt, myTank);
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt) {

		super.writeToNBT(nbt);
		nbt.setBoolean("mode", myMode);
		TileProcess.writeTank(nbt, myTank);
	}

	/* ITankContainer: one tank, the same from every side */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Every side goes to the one tank at index 0.
		return fill(0, resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		int filled = myTank.fill(resource, doFill);
		// Only a real fill that moved liquid flags an update; simulated fills do not.
		needsUpdate |= doFill && filled > 0;
		return filled;
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		return drain(0, maxDrain, doDrain);
	}

	@Override
	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		LiquidStack drained = myTank.drain(maxDrain, doDrain);
		// Only a real drain that returned liquid flags an update.
		needsUpdate |= doDrain && drained != null && drained.amount > 0;
		return drained;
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
