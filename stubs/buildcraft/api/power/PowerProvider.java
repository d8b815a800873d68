// Stand-in for BuildCraft's PowerProvider (host API, not rebuilt): the energy accounting of a receptor tile.
package buildcraft.api.power;

import buildcraft.api.core.SafeTimeTracker;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

/**
 * Stores energy up to maxEnergyStored. update() makes the receptor work once at least
 * minActivationEnergy is stored and latency ticks passed, and takes powerLoss every
 * powerLossRegularity ticks while energy is stored.
 */
public abstract class PowerProvider implements IPowerProvider {

	protected int latency;
	protected int minEnergyReceived;
	protected int maxEnergyReceived;
	protected int maxEnergyStored;
	protected int minActivationEnergy;
	protected float energyStored = 0;
	protected int powerLoss = 1;
	protected int powerLossRegularity = 100;

	protected SafeTimeTracker timeTracker = new SafeTimeTracker();
	protected SafeTimeTracker energyLossTracker = new SafeTimeTracker();

	public void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy) {

		this.latency = latency;
		this.minEnergyReceived = minEnergyReceived;
		this.maxEnergyReceived = maxEnergyReceived;
		this.minActivationEnergy = minActivationEnergy;
		this.maxEnergyStored = maxStoredEnergy;
	}

	public void configurePowerPerdition(int powerLoss, int powerLossRegularity) {

		this.powerLoss = powerLoss;
		this.powerLossRegularity = powerLossRegularity;
	}

	@Override
	public boolean update(IPowerReceptor receptor) {

		TileEntity tile = (TileEntity) receptor;
		if (energyStored > 0 && powerLoss > 0 && energyLossTracker.markTimeIfDelay(tile.worldObj, powerLossRegularity)) {
			subtractEnergy(powerLoss);
		}
		if (energyStored >= minActivationEnergy && timeTracker.markTimeIfDelay(tile.worldObj, latency)) {
			receptor.doWork();
			return true;
		}
		return false;
	}

	/** 0 when less than min is stored, else up to max; doUse takes it from the store. */
	@Override
	public float useEnergy(float min, float max, boolean doUse) {

		if (energyStored < min) {
			return 0;
		}
		float used = Math.min(max, energyStored);
		if (doUse) {
			energyStored -= used;
		}
		return used;
	}

	/** Takes at most maxEnergyReceived of the quantity, up to the free space. */
	@Override
	public void receiveEnergy(float quantity, ForgeDirection from) {

		addEnergy(Math.min(quantity, maxEnergyReceived));
	}

	@Override
	public void addEnergy(float quantity) {

		energyStored = Math.min(energyStored + quantity, maxEnergyStored);
	}

	@Override
	public void subtractEnergy(float quantity) {

		energyStored = Math.max(energyStored - quantity, 0);
	}

	@Override
	public void roundEnergyStored() {

		energyStored = Math.round(energyStored);
	}

	public void setEnergyStored(float energyStored) {

		this.energyStored = energyStored;
	}

	/* GETTERS */
	@Override
	public int getMinEnergyReceived() {

		return minEnergyReceived;
	}

	@Override
	public int getMaxEnergyReceived() {

		return maxEnergyReceived;
	}

	@Override
	public float getEnergyStored() {

		return energyStored;
	}

	@Override
	public int getMaxEnergyStored() {

		return maxEnergyStored;
	}
}
