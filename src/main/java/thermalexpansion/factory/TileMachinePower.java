/*
 * Runs machine processing on the server by turning stored energy into progress. Each tick while
 * active, getPower sets how much to draw from the provider, and processCur grows by what is drawn
 * until canFinish allows the job to complete. Stored energy is saved in NBT under "energy.stored"
 * and sent to clients in a tile packet along with the active flag and progress. setPowerProvider
 * must supply the provider before updateEntity, readFromNBT or any energy getter runs, since all
 * of them dereference myProvider.
 */
package thermalexpansion.factory;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerProvider;

import thermalexpansion.core.PowerProviderTE;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.utils.Utils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;

/**
 * Machine tile that advances its processing by drawing energy from its power provider.
 */
public abstract class TileMachinePower extends TileMachine implements IPacketTileHandler, IPowerReceptor {

	PowerProviderTE myProvider;

	private static int packetId = 0;

	/**
	 * Zero is rejected and the previous id is kept; the return value tells whether the id was
	 * accepted.
	 */
	public static boolean setPacketId(int id) {

		if (id == 0)
			return false;
		packetId = id;
		return true;
	}

	public TileMachinePower() {

	}

	/* LOGIC */
	@Override
	public void updateEntity() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}
		boolean curActive = isActive;
		if (isActive) {
			if (processCur < processEnd) {

				float energyToUse = getPower();
				// Progress grows by the amount the provider actually returns, which may be less
				// than requested.
				float energy = myProvider.useEnergy(0, energyToUse, true);
				processCur += energy;
			}
			if (canFinish()) {
				processFinish();
				transferProducts();
				// The overshoot past processEnd goes back into storage; for example, processCur
				// 105 with processEnd 100 returns 5.
				myProvider.addEnergy(processCur % processEnd);
				myProvider.roundEnergyStored();
				processCur = 0;
				// A new job can start in the same tick the old one finishes, so a busy machine
				// does not drop to idle between jobs.
				if (redstoneControlOrDisable() && canStart()) {
					processStart();
					float energyToUse = getPower();
					float energy = myProvider.useEnergy(0, energyToUse, true);
					processCur += energy;
				} else {
					processCur = 0;
					isActive = false;
					tracker.markTime(worldObj);
				}
			}
		} else if (redstoneControlOrDisable()) {
			// While idle, finished products are pushed out only once every 40 world ticks.
			if (worldObj.getWorldTime() % 40 == 0) {
				transferProducts();
			}
			if (canStart()) {
				processStart();
				float energyToUse = getPower();
				float energy = myProvider.useEnergy(0, energyToUse, true);
				processCur += energy;
				isActive = true;
			}
		}
		// Switching from idle to active forces an update at once; otherwise an update is flagged
		// only when the tracker finds 200 ticks have passed.
		if (curActive != isActive && isActive) {
			needsUpdate = true;
		} else if (tracker.markTimeIfDelay(worldObj, 200)) {
			needsUpdate = true;
		}
		super.updateEntity();
	}

	@Override
	public void receiveGuiNetworkData(int id, int value) {

	}

	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		if ((iCrafting instanceof EntityPlayer) && Utils.isServerWorld(worldObj)) {
			PacketUtils.sendToPlayer((EntityPlayer) iCrafting, getMachinePowerPacket());
		}
	}

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);

		// If the stored energy cannot be read as a float, it is parsed from a string under the
		// same key; a NaN result is reset to 0.
		try {
			myProvider.setEnergyStored(data.getFloat("energy.stored"));
			if (Float.isNaN(myProvider.getEnergyStored())) {
				myProvider.setEnergyStored(0);
			}
		} catch (Exception e) {
			myProvider.setEnergyStored(Float.parseFloat(data.getString("energy.stored")));
			if (Float.isNaN(myProvider.getEnergyStored())) {
				myProvider.setEnergyStored(0);
			}
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);
		data.setFloat("energy.stored", myProvider.getEnergyStored());
	}

	/* GUI w/ NUMBERS ONLY */
	public int getScaledEnergyStored(int scale) {

		// For example, 500 stored of 1000 at scale 14 gives 7.
		return Math.round(myProvider.getEnergyStored() * scale / myProvider.getMaxEnergyStored());
	}

	public int getScaledSpeed(int scale) {

		// Unlike getPower, this ratio is not rounded down to tenths, though it is clamped the same
		// way.
		float power = myProvider.getEnergyStored() / config.energyRamp;
		if (power < config.minPower) {
			power = config.minPower;
		}
		if (power > config.maxPower) {
			power = config.maxPower;
		}
		return Math.round(power * scale / config.maxPower);
	}

	public float getEnergy() {

		return myProvider.getEnergyStored();
	}

	public float getMaxEnergy() {

		return config.maxEnergy;
	}

	public float getPower() {

		if (!isActive) {
			return 0;
		}
		// This rounds down to tenths: 1234 stored with energyRamp 100 gives 123, so the draw is
		// 12.3 before clamping to [minPower, maxPower].
		int intPower = (int) (10 * myProvider.getEnergyStored() / config.energyRamp);
		float power = intPower / 10.0f;
		if (power < config.minPower) {
			power = config.minPower;
		}
		if (power > config.maxPower) {
			power = config.maxPower;
		}
		return power;
	}

	public float getMaxPower() {

		return config.maxPower;
	}

	/* NETWORK METHODS */
	public Packet getMachinePowerPacket() {

		// The fields written here must match the order in which handleTilePacket reads them.
		Payload payload = new Payload(1, 0, 0, 3, 0);

		payload.boolPayload[0] = isActive;
		payload.floatPayload[0] = processCur;
		payload.floatPayload[1] = processEnd;
		payload.floatPayload[2] = myProvider.getEnergyStored();

		PacketTile packet = new PacketTile(packetId, xCoord, yCoord, zCoord, payload);

		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// Packets with any other id are passed to the superclass.
		if (packet.getPacketId() == packetId) {
			isActive = packet.payload.boolPayload[0];
			processCur = packet.payload.floatPayload[0];
			processEnd = packet.payload.floatPayload[1];
			myProvider.setEnergyStored(packet.payload.floatPayload[2]);
		} else {
			super.handleTilePacket(packet);
		}
	}

	/* INTERFACE METHODS */
	@Override
	public void setPowerProvider(IPowerProvider provider) {

		// A provider that is not a PowerProviderTE makes this cast throw ClassCastException.
		myProvider = (PowerProviderTE) provider;
	}

	@Override
	public PowerProvider getPowerProvider() {

		return myProvider;
	}

	@Override
	public void doWork() {

	}

	@Override
	public int powerRequest() {

		if (myProvider.getEnergyStored() == myProvider.getMaxEnergyStored()) {
			return 0;
		}
		// The request is the smaller of the maximum intake and the free space, rounded up; for
		// example, intake 50 and free space 20.4 give 21.
		return (int) Math.ceil(Math.min(myProvider.getMaxEnergyReceived(), myProvider.getMaxEnergyStored() - myProvider.getEnergyStored()));
	}

}
