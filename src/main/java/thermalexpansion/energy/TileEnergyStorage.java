/*
 * A stored-energy tile: each server tick it pushes up to send energy out through the sides set to
 * 1, via TileEngine.giveEnergy, and flags a network update when its charge, counted in sixteenths,
 * changes. It takes energy through its power provider, asking per request for at most receive and
 * the room left. send, receive and the charge travel in the root packet, which is also how the
 * screen's changes reach the server, and they are saved in NBT.
 */
package thermalexpansion.energy;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.PowerProviderTE;
import thermalexpansion.core.TileReconfig;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.energy.item.ItemBlockEnergyStorage;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;

/**
 * The energy cell. It takes up to receive per tick from each giver and gives up to send per tick
 * to the receptors on its sending sides (sideConfig 1; 0 only receives).
 */
public class TileEnergyStorage extends TileReconfig implements IPowerReceptor {

	// The charge of the full item form (metadata 1) in ItemBlockEnergyStorage.
	public static final int MAX_ENERGY = ItemBlockEnergyStorage.ENERGY_SCALE * 4000;

	private static int packetId;
	static int guiId;

	public static boolean setPacketId(int id) {

		// Zero is refused, so 0 never becomes the packet id; a later nonzero id replaces an
		// earlier one.
		if (id == 0) {
			return false;
		}
		packetId = id;
		return true;
	}

	public static boolean setGuiId(int id) {

		// Unlike setPacketId, only the first nonzero id sticks and later calls are refused.
		if (guiId != 0) {
			return false;
		}
		guiId = id;
		return true;
	}

	public int send = 50;
	public int receive = 100;
	PowerProviderTE myProvider = new PowerProviderTE();
	/**
	 * Last sent charge level in sixteenths, so that only a change of level triggers a resend.
	 */
	int lastLevel;

	public TileEnergyStorage() {

		// No facing: every side can be configured, and rotateBlock does nothing.
		facing = 6;
		myProvider.configure(MAX_ENERGY, MAX_ENERGY);
	}

	@Override
	public void updateEntity() {

		if (Utils.isServerWorld(worldObj)) {
			// left is a float because giveEnergy returns float amounts. The loop stops once the
			// budget is spent, so lower-numbered sending sides are served first: with send 50 and
			// side 0 taking 30, side 5 gets at most 20.
			float left = send;

			for (int i = 0; i < 6 && left > 0; i++) {
				if (sideConfig[i] == 1) {
					left -= TileEngine.giveEnergy(this, myProvider, i, left);
				}
			}
			// Sixteen steps: half of MAX_ENERGY gives 8. Only a step change triggers a resend, not
			// every small drift.
			int level = getScaledEnergyStored(16);

			if (level != lastLevel) {
				lastLevel = level;
				needsUpdate = true;
			}
		}
		super.updateEntity();
	}

	public int getScaledEnergyStored(int scale) {

		// Multiplying before dividing keeps a small charge from reading 0; the cast truncates, so
		// only a full cell reads the whole scale.
		return (int) (myProvider.getEnergyStored() * scale / MAX_ENERGY);
	}

	public int getEnergy() {

		return (int) myProvider.getEnergyStored();
	}

	public void setEnergyStored(int energy) {

		myProvider.setEnergyStored(energy);
	}

	@Override
	public int getNumSides() {

		return 2;
	}

	@Override
	public boolean rotateBlock() {

		return false;
	}

	@Override
	public boolean openGui(EntityPlayer player) {

		player.openGui(ThermalExpansionEnergy.instance, guiId, worldObj, xCoord, yCoord, zCoord);
		return true;
	}

	/* NETWORK METHODS: the root packet plus send, receive and the charge */
	@Override
	public Packet getTERootPacket() {

		// No extra booleans, two ints and one float on top of the shared root fields.
		Payload payload = TileEngine.rootPayload(this, 0, 2, 1);

		payload.intPayload[0] = send;
		payload.intPayload[1] = receive;
		payload.floatPayload[0] = myProvider.getEnergyStored();
		return new PacketTile(packetId, xCoord, yCoord, zCoord, payload).getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		super.handleTilePacket(packet);

		// The screen sends send and receive to the server; the charge comes only from the server.
		if (packet.getPacketId() == packetId) {
			send = packet.payload.intPayload[0];
			receive = packet.payload.intPayload[1];

			// The charge is applied only on the client, so a packet from the screen cannot set the
			// server's charge; send and receive are taken on both sides.
			if (Utils.isClientWorld(worldObj)) {
				myProvider.setEnergyStored(packet.payload.floatPayload[0]);
			}
		}
	}

	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		// Only player listeners get the packet; other ICrafting listeners get nothing.
		if (iCrafting instanceof EntityPlayer) {
			PacketUtils.sendToPlayer((EntityPlayer) iCrafting, getTERootPacket());
		}
	}

	@Override
	public void receiveGuiNetworkData(int id, int value) {

	}

	/* NBT METHODS */
	@Override
	public void readFromNBT(NBTTagCompound nbt) {

		super.readFromNBT(nbt);
		myProvider.setEnergyStored(nbt.getFloat("energy.stored"));
		send = nbt.getInteger("energy.send");
		receive = nbt.getInteger("energy.receive");
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt) {

		super.writeToNBT(nbt);
		nbt.setFloat("energy.stored", myProvider.getEnergyStored());
		nbt.setInteger("energy.send", send);
		nbt.setInteger("energy.receive", receive);
	}

	/* IPowerReceptor */
	@Override
	public void setPowerProvider(IPowerProvider provider) {

		myProvider = (PowerProviderTE) provider;
	}

	@Override
	public IPowerProvider getPowerProvider() {

		return myProvider;
	}

	@Override
	public void doWork() {

	}

	@Override
	public int powerRequest() {

		// Asks for receive but never more than the room left, rounded up: receive 100 with 40.5 of
		// room gives 41, and a full cell asks for 0.
		return (int) Math.ceil(Math.min(receive, MAX_ENERGY - myProvider.getEnergyStored()));
	}

}
