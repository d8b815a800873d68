/*
 * Base tile entity for blocks whose six faces each hold a small config value plus a facing, active
 * flag and two redstone flags. Changes made through the toggle, side and rotate methods set
 * needsUpdate, and the client side also sends the full state to the server as a root packet.
 * handleTilePacket applies such a packet, and updateEntity later consumes needsUpdate once: the
 * server rebroadcasts the same packet, then the block is re-rendered and relit. The same fields
 * round-trip through NBT, and getTERootPacket and handleTilePacket must keep one shared byte and
 * boolean layout.
 */
package thermalexpansion.core;

import thermalexpansion.api.core.IReconfigurableFacing;
import thermalexpansion.api.core.IReconfigurableSides;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.core.utils.Utils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.tileentity.TileEntity;

public abstract class TileReconfig extends TileEntity implements IPacketTileHandler, IReconfigurableFacing, IReconfigurableSides {

	/**
	 * Shared by every subclass and stamped into each root packet so receivers can route it;
	 * setPacketId leaves it unchanged when given 0 and reports false.
	 */
	private static int packetId;

	public static int getPacketId() {

		return packetId;
	}

	public static boolean setPacketId(int packetId) {

		if (packetId == 0) {
			return false;
		}
		TileReconfig.packetId = packetId;
		return true;
	}

	public byte facing;
	/**
	 * One value per face index 0 to 5, each meant to stay within 0 to getNumSides() - 1; 0 is the
	 * fallback used when a value is out of range.
	 */
	public byte[] sideConfig = new byte[] { 0, 0, 0, 0, 0, 0 };
	public boolean isActive;
	public boolean needsUpdate;
	public boolean redstoneDisable;
	public boolean redstoneState;

	/* GENERAL */
	public boolean hasSide(int side) {

		for (int i = 0; i < 6; i++) {
			if (sideConfig[i] == side) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void updateEntity() {

		// Runs at most once per set flag: clearing it at the end means a change made during this
		// tick is broadcast only once.
		if (needsUpdate) {
			if (Utils.isServerWorld(worldObj)) {
				PacketUtils.sendToPlayers(getTERootPacket(), worldObj, xCoord, yCoord, zCoord, 192);
			}
			worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
			worldObj.updateAllLightTypes(xCoord, yCoord, zCoord);
			needsUpdate = false;
		}
	}

	/* LOADING & SAVING */
	@Override
	public void readFromNBT(NBTTagCompound tag) {

		super.readFromNBT(tag);

		sideConfig = tag.getByteArray("side.array");

		// A tag without "side.array" yields an empty array, so the six per-face bytes are read one
		// by one instead.
		if (sideConfig.length == 0) {
			sideConfig = new byte[] { 1, 1, 1, 1, 1, 1 };

			sideConfig[0] = tag.getByte("side.0");
			sideConfig[1] = tag.getByte("side.1");
			sideConfig[2] = tag.getByte("side.2");
			sideConfig[3] = tag.getByte("side.3");
			sideConfig[4] = tag.getByte("side.4");
			sideConfig[5] = tag.getByte("side.5");
		}
		facing = tag.getByte("side.facing");

		// Values saved by a subclass with more side modes are reset to 0 here; with the base
		// getNumSides() of 1, every face becomes 0.
		for (int i = 0; i < 6; i++) {
			if (sideConfig[i] >= getNumSides()) {
				sideConfig[i] = 0;
			}
		}
		isActive = tag.getBoolean("flag.active");
		needsUpdate = tag.getBoolean("flag.update");
		redstoneDisable = tag.getBoolean("red.disable");
		redstoneState = tag.getBoolean("red.state");
	}

	@Override
	public void writeToNBT(NBTTagCompound tag) {

		super.writeToNBT(tag);

		tag.setByteArray("side.array", sideConfig);
		tag.setByte("side.facing", facing);
		tag.setBoolean("flag.active", isActive);
		tag.setBoolean("flag.update", needsUpdate);
		tag.setBoolean("red.disable", redstoneDisable);
		tag.setBoolean("red.state", redstoneState);
		tag.setString("version", "2.0.9.0");
	}

	/* GUI METHODS */
	public abstract void sendGuiNetworkData(Container container, ICrafting player);

	public abstract void receiveGuiNetworkData(int id, int value);

	public boolean redstoneControl() {

		// True when the powered state matches redstoneState: with redstoneState false, an
		// unpowered block gives true and a powered one gives false.
		return worldObj.isBlockIndirectlyGettingPowered(xCoord, yCoord, zCoord) == redstoneState;
	}

	public boolean redstoneControlOrDisable() {

		// Same test, except that a set redstoneDisable makes it true regardless of power.
		return redstoneDisable || worldObj.isBlockIndirectlyGettingPowered(xCoord, yCoord, zCoord) == redstoneState;
	}

	/**
	 * On the client the new value is pushed to the server, whose handleTilePacket applies it and,
	 * because needsUpdate is sent as true, rebroadcasts it on the next tick.
	 */
	public boolean toggleRedstoneDisable() {

		redstoneDisable = !redstoneDisable;
		needsUpdate = true;
		if (Utils.isClientWorld(worldObj)) {
			PacketUtils.sendToServer(getTERootPacket());
		}
		return true;
	}

	public boolean toggleRedstoneState() {

		redstoneState = !redstoneState;
		needsUpdate = true;
		if (Utils.isClientWorld(worldObj)) {
			PacketUtils.sendToServer(getTERootPacket());
		}
		return true;
	}

	/* IInventory */
	public boolean isUseableByPlayer(EntityPlayer player) {

		// False once this tile has been replaced or removed from its position, which closes any
		// open container.
		return worldObj.getBlockTileEntity(xCoord, yCoord, zCoord) == this;
	}

	/* NETWORK METHODS */
	public Packet getDescriptionPacket() {

		return getTERootPacket();
	}

	public int getBlockTexture(int side) {

		return 0;
	}

	public int getLightValue() {

		return 0;
	}

	public void onNeighborBlockChange() {

	}

	public boolean openGui(EntityPlayer player) {

		return false;
	}

	/**
	 * Layout: bytes 0 to 5 are the face configs, byte 6 is the facing, and booleans 0 to 3 are
	 * active, update, redstone-disable and redstone-state; handleTilePacket reads the same
	 * indices.
	 */
	public Packet getTERootPacket() {

		Payload payload = new Payload(4, 7, 0, 0, 0);

		for (int i = 0; i < 6; i++) {
			payload.bytePayload[i] = sideConfig[i];
		}
		payload.bytePayload[6] = facing;
		payload.boolPayload[0] = isActive;
		payload.boolPayload[1] = needsUpdate;
		payload.boolPayload[2] = redstoneDisable;
		payload.boolPayload[3] = redstoneState;

		PacketTile packet = new PacketTile(packetId, xCoord, yCoord, zCoord, payload);
		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// Incoming face values outside 0 to getNumSides() - 1, including negatives, become 0, and
		// a facing outside 0 to 5 is ignored, so bad packets cannot leave indices out of range.
		for (int i = 0; i < 6; i++) {
			byte value = packet.payload.bytePayload[i];
			sideConfig[i] = value >= 0 && value < getNumSides() ? value : 0;
		}
		byte newFacing = packet.payload.bytePayload[6];

		if (newFacing >= 0 && newFacing < 6) {
			facing = newFacing;
		}
		isActive = packet.payload.boolPayload[0];
		needsUpdate = packet.payload.boolPayload[1];
		redstoneDisable = packet.payload.boolPayload[2];
		redstoneState = packet.payload.boolPayload[3];

		worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
		worldObj.updateAllLightTypes(xCoord, yCoord, zCoord);
	}

	/* ROTATION */
	@Override
	public boolean rotateBlock() {

		// Active machines refuse to rotate.
		if (isActive) {
			return false;
		}
		// Cycles the four horizontal faces 2 to 5 one step: 2 takes the old 4, 4 takes the old 3,
		// 3 takes the old 5 and 5 takes the old 2. Faces 0 and 1 keep their values, and the facing
		// moves through the BlockUtils.SIDE_LEFT table.
		byte tempWest = sideConfig[4];
		sideConfig[4] = sideConfig[3];
		sideConfig[3] = sideConfig[5];
		sideConfig[5] = sideConfig[2];
		sideConfig[2] = tempWest;
		facing = (byte) BlockUtils.SIDE_LEFT[facing];

		needsUpdate = true;

		if (Utils.isServerWorld(worldObj)) {
			PacketUtils.sendToPlayers(getTERootPacket(), worldObj, xCoord, yCoord, zCoord, 192);
		}
		return true;
	}

	/* CONFIGURATION */
	@Override
	public boolean setFacing(int side) {

		facing = (byte) side;
		needsUpdate = true;
		return true;
	}

	@Override
	public boolean decrSide(int side) {

		// The facing side cannot be reconfigured.
		if (side == facing) {
			return false;
		}
		// Adding getNumSides() - 1 and taking the remainder steps down with wraparound without
		// going negative: with 3 modes, 0 becomes 2 % 3 = 2 and 1 becomes 3 % 3 = 0.
		sideConfig[side] += (getNumSides() - 1);
		sideConfig[side] %= getNumSides();
		needsUpdate = true;
		if (Utils.isClientWorld(worldObj)) {
			PacketUtils.sendToServer(getTERootPacket());
		}
		return true;
	}

	@Override
	public boolean incrSide(int side) {

		if (side == facing) {
			return false;
		}
		// Steps up with wraparound: with 3 modes, 2 becomes 3 % 3 = 0.
		sideConfig[side]++;
		sideConfig[side] %= getNumSides();
		needsUpdate = true;
		if (Utils.isClientWorld(worldObj)) {
			PacketUtils.sendToServer(getTERootPacket());
		}
		return true;
	}

	@Override
	public int getNumSides() {

		return 1;
	}

}
