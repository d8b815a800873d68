package thermalexpansion.core;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * Base of the energy and liquid conduits. A conduit joins a grid on a tick once needsGrid is set
 * and placement is over; the chosen mode is saved, the connections are found again on load.
 */
public abstract class TileConduit extends TileEntity {

	public byte myMode = 0;
	public byte[] sideConfig = new byte[6]; // 0 nothing, 1 conduit, 2 other tile
	public byte sendTracker = 0; // the side a grid serves first
	public boolean needsGrid = true;
	public boolean placingBlock = false;
	public boolean conduitInvalid = false; // set when broken, so grid rebuilds skip it

	public abstract void breakBlock();

	public abstract void changeMode(EntityPlayer player);

	public abstract void onNeighborBlockChange();

	/* LOADING & SAVING */
	@Override
	public void readFromNBT(NBTTagCompound tag) {

		super.readFromNBT(tag);
		myMode = tag.getByte("mode");
	}

	@Override
	public void writeToNBT(NBTTagCompound tag) {

		super.writeToNBT(tag);
		tag.setByte("mode", myMode);
	}

}
