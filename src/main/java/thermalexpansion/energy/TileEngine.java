/*
 * Shared engine logic: on the server each tick decides whether to run (not shut down, redstone
 * allowing, and the subclass's canProcess), then heats up and turns fuelMJ into stored energy
 * while running, or cools and leaks while idle. Every tick it then pushes up to maxCycleEnergy to
 * the receptor on its facing side. Filling the store shuts it down until repairEngine is called.
 * Clients only animate the piston from the synced state; the root packet carries shutdown, heat,
 * charge and fuel, and a per-subclass ConfigEngine holds the tuning values.
 */
package thermalexpansion.energy;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import net.minecraftforge.common.ForgeDirection;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.PowerProviderTE;
import thermalexpansion.core.TileReconfig;
import thermalexpansion.core.TileReconfigInv;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.utils.Utils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.tileentity.TileEntity;

/**
 * Base of the engines: burns while it may, stores the energy and hands it to the power receptor
 * its facing side points at. Shuts down when its store is full; the wrench repairs it.
 */
public abstract class TileEngine extends TileReconfigInv implements IPowerReceptor {

	/**
	 * Per-engine-type tuning, shared by every tile of that type: maxEnergy is the store size,
	 * limitEnergy where output starts to fall, minPower and maxPower the bounds on energy made per
	 * tick, maxCycleEnergy the most handed on per tick, and maxHeat the heat cap.
	 */
	public static class ConfigEngine {

		public String name;
		public int guiId;
		public int maxEnergy;
		public int limitEnergy;
		public float minPower;
		public float maxPower;
		public int maxCycleEnergy;
		public int maxHeat;
	}

	private static int packetId;

	public static boolean setPacketId(int id) {

		if (id == 0) {
			return false;
		}
		packetId = id;
		return true;
	}

	public ConfigEngine config;
	PowerProviderTE myProvider;
	public float fuelMJ;
	public float heat;
	public boolean isShutdown;
	float cycleProgress;
	/**
	 * Last sent getStage value, so that a stage change alone triggers a resend.
	 */
	int lastStage;

	protected abstract boolean canProcess();

	public abstract int getScaledLiquid(int id, int scale);

	/* LOGIC */
	@Override
	public void updateEntity() {

		if (Utils.isClientWorld(worldObj)) {
			// The piston moves while the engine runs and finishes its stroke after it stops.
			if (isActive || cycleProgress > 0) {
				cycleProgress += getCycleSpeed();
				if (cycleProgress >= 1) {
					// While running, the progress wraps and keeps the overflow (0.98 + 0.04
					// becomes about 0.02); once stopped it snaps to 0 at the end of the stroke and
					// stays there.
					cycleProgress = isActive ? cycleProgress - 1 : 0;
				}
			}
		} else {
			boolean wasActive = isActive;
			boolean wasShutdown = isShutdown;
			// Short-circuits: a shut-down engine never checks redstone or canProcess.
			isActive = !isShutdown && redstoneControlOrDisable() && canProcess();

			if (isActive) {
				processActive();
			} else {
				processIdle();
			}
			// Energy goes out every tick, running or idle, so an idle engine still empties its
			// store into the receptor.
			giveEnergy(this, myProvider, facing, config.maxCycleEnergy);

			int stage = getStage();
			// A resend is flagged only when running, shutdown or stage change, not on every tick
			// of heat or charge.
			if (wasActive != isActive || wasShutdown != isShutdown || stage != lastStage) {
				lastStage = stage;
				needsUpdate = true;
			}
		}
		super.updateEntity();
	}

	protected void processActive() {

		if (heat < config.maxHeat) {
			// Heat rises fast when cold and slows near the cap, by at least 0.2 a tick: with
			// maxHeat 600, heat 0 gains 0.75, while heat 500 gains 0.2 because 0.75 * 100 / 600 is
			// only 0.125.
			heat += Math.max(0.75F * (config.maxHeat - heat) / config.maxHeat, 0.2F);
			if (heat > config.maxHeat) {
				heat = config.maxHeat;
			}
		}
		if (fuelMJ > 0) {
			float energyToAdd = getPower();
			myProvider.addEnergy(energyToAdd);
			fuelMJ -= energyToAdd;
		}
		// Checked after adding, so the tick that fills the store is the one that shuts the engine
		// down.
		if (myProvider.getEnergyStored() >= myProvider.getMaxEnergyStored()) {
			shutdownEngine();
		}
	}

	protected void processIdle() {

		if (heat > 0) {
			// Cools by heat / (5 * maxHeat), at least 0.05 a tick: with maxHeat 600, heat 600
			// loses 0.2 and heat 60 loses 0.05 rather than 0.02.
			heat -= Math.max(heat / (5 * config.maxHeat), 0.05F);
			if (heat < 0) {
				heat = 0;
			}
		}
		// An idle engine loses 0.2 stored energy each tick.
		myProvider.subtractEnergy(0.2F);
	}

	public void shutdownEngine() {

		isShutdown = true;
		isActive = false;
		needsUpdate = true;
	}

	public boolean repairEngine() {

		isShutdown = false;
		needsUpdate = true;
		return true;
	}

	// Hands up to max energy from source to the power receptor on that side, as much as it asks
	// for and at least its minimum intake. Returns the energy handed on.
	static float giveEnergy(TileEntity tile, IPowerProvider source, int side, float max) {

		TileEntity target = Utils.getAdjacentTile(tile, side);

		if (!(target instanceof IPowerReceptor)) {
			return 0;
		}
		IPowerProvider provider = ((IPowerReceptor) target).getPowerProvider();
		// The offer is the smaller of max and what the receptor asks for.
		float energy = Math.min(max, ((IPowerReceptor) target).powerRequest());

		// Nothing moves when the receptor has no provider, asks for nothing, or the offer is below
		// its minimum intake.
		if (provider == null || energy <= 0 || energy < provider.getMinEnergyReceived()) {
			return 0;
		}
		// The source's useEnergy decides how much is actually there, and only that amount is
		// passed on, arriving on the receptor's side that faces back at this tile.
		energy = source.useEnergy(0, energy, true);
		provider.receiveEnergy(energy, ForgeDirection.getOrientation(side).getOpposite());
		return energy;
	}

	/* HELPERS */
	public float getCycleProgress() {

		return cycleProgress;
	}

	public float getCycleSpeed() {

		// Piston speed steps with the fill fraction: above 0.8 it is 0.1 a tick, above 0.5 it is
		// 0.08, above 0.25 it is 0.06, else 0.04; 3000 of 5000 is 0.6, giving 0.08.
		float part = getEnergy() / getMaxEnergy();
		return part > 0.8F ? 0.1F : part > 0.5F ? 0.08F : part > 0.25F ? 0.06F : 0.04F;
	}

	public float getPower() {

		if (!isActive || isShutdown) {
			return 0;
		}
		// Full power only at full heat with the store at or below limitEnergy. Otherwise power
		// scales with heat and falls linearly above limitEnergy, never below minPower: with
		// maxHeat 600 and maxPower 2, heat 300 gives 1.0, and with limitEnergy 4000, maxEnergy
		// 5000 and 4500 stored it falls by 1.0 to 0, then rises to minPower.
		if (heat == config.maxHeat && getEnergy() <= config.limitEnergy) {
			return config.maxPower;
		}
		float power = heat * config.maxPower / config.maxHeat;

		if (getEnergy() >= config.limitEnergy) {
			power -= config.maxPower * (getEnergy() - config.limitEnergy) / (config.maxEnergy - config.limitEnergy);
		}
		return Math.max(power, config.minPower);
	}

	public int getStage() {

		float energy = getEnergy();

		// Stages are 3 above limitEnergy, 2 above 0.4 of maxEnergy, 1 above 0.2 of it or with heat
		// above 0.8 of maxHeat, else 0.
		if (energy > config.limitEnergy) {
			return 3;
		}
		if (energy > 0.4F * config.maxEnergy) {
			return 2;
		}
		return energy > 0.2F * config.maxEnergy || heat > 0.8F * config.maxHeat ? 1 : 0;
	}

	public float getEnergy() {

		return myProvider.getEnergyStored();
	}

	public float getMaxEnergy() {

		return config.maxEnergy;
	}

	@Override
	public String getInvName() {

		return config.name;
	}

	@Override
	public boolean openGui(EntityPlayer player) {

		player.openGui(ThermalExpansionEnergy.instance, config.guiId, worldObj, xCoord, yCoord, zCoord);
		return true;
	}

	/* ROTATION: turns to the next side, of all six, with a power receptor on it */
	@Override
	public boolean rotateBlock() {

		// Tries the five other sides in order after the current facing, wrapping past 5, so facing
		// 4 tries 5, 0, 1, 2, 3; the facing stays as it is when no neighbour is a power receptor.
		for (int i = 1; i < 6; i++) {
			int side = (facing + i) % 6;

			if (Utils.getAdjacentTile(this, side) instanceof IPowerReceptor) {
				facing = (byte) side;
				needsUpdate = true;
				return true;
			}
		}
		return false;
	}

	/* NETWORK METHODS */
	// The root packet's fields (side bytes, facing, four flags) followed by a tile's own.
	static Payload rootPayload(TileReconfig tile, int numBool, int numInt, int numFloat) {

		// Sized for the four root booleans plus the caller's, seven bytes (six side settings, then
		// facing), and the caller's ints and floats; a tile's own booleans go from index 4.
		Payload payload = new Payload(4 + numBool, 7, numInt, numFloat, 0);

		System.arraycopy(tile.sideConfig, 0, payload.bytePayload, 0, 6);
		payload.bytePayload[6] = tile.facing;
		payload.boolPayload[0] = tile.isActive;
		payload.boolPayload[1] = tile.needsUpdate;
		payload.boolPayload[2] = tile.redstoneDisable;
		payload.boolPayload[3] = tile.redstoneState;
		return payload;
	}

	@Override
	public Packet getTERootPacket() {

		Payload payload = rootPayload(this, 1, 0, 3);

		payload.boolPayload[4] = isShutdown;
		payload.floatPayload[0] = heat;
		payload.floatPayload[1] = myProvider.getEnergyStored();
		payload.floatPayload[2] = fuelMJ;
		return new PacketTile(packetId, xCoord, yCoord, zCoord, payload).getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		super.handleTilePacket(packet);

		// Engine state comes only from the server.
		if (packet.getPacketId() == packetId && Utils.isClientWorld(worldObj)) {
			// The engine's own boolean sits at index 4, just after the four root flags.
			isShutdown = packet.payload.boolPayload[4];
			heat = packet.payload.floatPayload[0];
			myProvider.setEnergyStored(packet.payload.floatPayload[1]);
			fuelMJ = packet.payload.floatPayload[2];
		}
	}

	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		if (iCrafting instanceof EntityPlayer) {
			PacketUtils.sendToPlayer((EntityPlayer) iCrafting, getTERootPacket());
		}
	}

	/* NBT METHODS */
	@Override
	public void readFromNBT(NBTTagCompound nbt) {

		super.readFromNBT(nbt);
		fuelMJ = nbt.getFloat("engine.fuel");
		heat = nbt.getFloat("engine.heat");
		isShutdown = nbt.getBoolean("engine.shutdown");
		myProvider.setEnergyStored(nbt.getFloat("energy.stored"));
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt) {

		super.writeToNBT(nbt);
		nbt.setFloat("engine.fuel", fuelMJ);
		nbt.setFloat("engine.heat", heat);
		nbt.setBoolean("engine.shutdown", isShutdown);
		nbt.setFloat("energy.stored", myProvider.getEnergyStored());
	}

	/* IPowerReceptor: engines give energy and take none */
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

		// Engines never ask for energy, so giveEnergy from another engine or a cell hands them
		// nothing.
		return 0;
	}

}
