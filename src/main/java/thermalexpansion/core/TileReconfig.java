package thermalexpansion.core;

import thermalexpansion.api.core.IReconfigurableFacing;
import thermalexpansion.api.core.IReconfigurableSides;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.core.utils.Utils;

import unnamed.anq;
import unnamed.bq;
import unnamed.eg;
import unnamed.qx;
import unnamed.rp;
import unnamed.rv;

public abstract class TileReconfig extends anq implements IPacketTileHandler, IReconfigurableFacing, IReconfigurableSides {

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
	public void g() {

		if (needsUpdate) {
			if (Utils.isServerWorld(k)) {
				PacketUtils.sendToPlayers(getTERootPacket(), k, l, m, n, 192);
			}
			k.i(l, m, n);
			k.z(l, m, n);
			needsUpdate = false;
		}
	}

	/* LOADING & SAVING */
	@Override
	public void a(bq tag) {

		super.a(tag);

		sideConfig = tag.j("side.array");

		if (sideConfig.length == 0) {
			sideConfig = new byte[] { 1, 1, 1, 1, 1, 1 };

			sideConfig[0] = tag.c("side.0");
			sideConfig[1] = tag.c("side.1");
			sideConfig[2] = tag.c("side.2");
			sideConfig[3] = tag.c("side.3");
			sideConfig[4] = tag.c("side.4");
			sideConfig[5] = tag.c("side.5");
		}
		facing = tag.c("side.facing");

		for (int i = 0; i < 6; i++) {
			if (sideConfig[i] > getNumSides()) {
				sideConfig[i] = 0;
			}
		}
		isActive = tag.n("flag.active");
		needsUpdate = tag.n("flag.update");
		redstoneDisable = tag.n("red.disable");
		redstoneState = tag.n("red.state");
	}

	@Override
	public void b(bq tag) {

		super.b(tag);

		tag.a("side.array", sideConfig);
		tag.a("side.facing", facing);
		tag.a("flag.active", isActive);
		tag.a("flag.update", needsUpdate);
		tag.a("red.disable", redstoneDisable);
		tag.a("red.state", redstoneState);
		tag.a("version", "2.0.9.0");
	}

	/* GUI METHODS */
	public abstract void sendGuiNetworkData(rp container, rv player);

	public abstract void receiveGuiNetworkData(int id, int value);

	public boolean redstoneControl() {

		return k.B(l, m, n) == redstoneState;
	}

	public boolean redstoneControlOrDisable() {

		return redstoneDisable || k.B(l, m, n) == redstoneState;
	}

	public boolean toggleRedstoneDisable() {

		redstoneDisable = !redstoneDisable;
		needsUpdate = true;
		if (Utils.isClientWorld(k)) {
			PacketUtils.sendToServer(getTERootPacket());
		}
		return true;
	}

	public boolean toggleRedstoneState() {

		redstoneState = !redstoneState;
		needsUpdate = true;
		if (Utils.isClientWorld(k)) {
			PacketUtils.sendToServer(getTERootPacket());
		}
		return true;
	}

	/* IInventory */
	public boolean a_(qx player) {

		return k.q(l, m, n) == this;
	}

	/* NETWORK METHODS */
	public eg l() {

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

	public boolean openGui(qx player) {

		return false;
	}

	public eg getTERootPacket() {

		Payload payload = new Payload(4, 7, 0, 0, 0);

		for (int i = 0; i < 6; i++) {
			payload.bytePayload[i] = sideConfig[i];
		}
		payload.bytePayload[6] = facing;
		payload.boolPayload[0] = isActive;
		payload.boolPayload[1] = needsUpdate;
		payload.boolPayload[2] = redstoneDisable;
		payload.boolPayload[3] = redstoneState;

		PacketTile packet = new PacketTile(packetId, l, m, n, payload);
		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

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

		k.i(l, m, n);
		k.z(l, m, n);
	}

	/* ROTATION */
	@Override
	public boolean rotateBlock() {

		if (isActive) {
			return false;
		}
		byte tempWest = sideConfig[4];
		sideConfig[4] = sideConfig[3];
		sideConfig[3] = sideConfig[5];
		sideConfig[5] = sideConfig[2];
		sideConfig[2] = tempWest;
		facing = (byte) BlockUtils.SIDE_LEFT[facing];

		needsUpdate = true;

		if (Utils.isServerWorld(k)) {
			PacketUtils.sendToPlayers(getTERootPacket(), k, l, m, n, 192);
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

		if (side == facing) {
			return false;
		}
		sideConfig[side] += (getNumSides() - 1);
		sideConfig[side] %= getNumSides();
		needsUpdate = true;
		if (Utils.isClientWorld(k)) {
			PacketUtils.sendToServer(getTERootPacket());
		}
		return true;
	}

	@Override
	public boolean incrSide(int side) {

		if (side == facing) {
			return false;
		}
		sideConfig[side]++;
		sideConfig[side] %= getNumSides();
		needsUpdate = true;
		if (Utils.isClientWorld(k)) {
			PacketUtils.sendToServer(getTERootPacket());
		}
		return true;
	}

	@Override
	public int getNumSides() {

		return 1;
	}

}
