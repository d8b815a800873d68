/*
 * A BuildCraft PowerProvider subclass used as a grid's shared store: power loss is set to zero,
 * update does nothing, and capacity is set per node. Outside energy enters through addEnergy,
 * which loses more as the store fills, while moves between grids use addEnergyWithoutLoss. Each
 * method that changes the amount clamps it at the bound it could cross.
 */
package thermalexpansion.energy;

import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerProvider;

import net.minecraftforge.common.ForgeDirection;

public class PowerProviderGrid extends PowerProvider {

	public PowerProviderGrid() {

		this.powerLoss = 0;
		this.powerLossRegularity = 72000;
	}

	public void configure(int maxEnergyReceived, int maxStoredEnergy) {

		// Fixes the other configure values and leaves only maximum intake and capacity to the
		// caller.
		super.configure(0, 2, maxEnergyReceived, 0, maxStoredEnergy);
	}

	public void setMinEnergyReceived(int minEnergyReceived) {

		this.minEnergyReceived = minEnergyReceived;
	}

	public void setMaxEnergyStored(int nodeCount) {

		this.maxEnergyStored = nodeCount * PowerProviderGrid.maxNodeStorage;
	}

	@Override
	public void receiveEnergy(float quantity, ForgeDirection from) {

		this.addEnergy(quantity);
	}

	@Override
	public boolean update(IPowerReceptor receptor) {

		return false;
	}

	public void addEnergy(float quantity) {

		if (this.maxEnergyStored > 0) {
			// The loss is a flat amount per call, scaled by how full the store is: at 500 of 1000
			// it is 0.5 × 100 × 0.05 = 2.5, and at full it reaches maxGridLoss. With zero
			// capacity, nothing is stored.
			quantity -= (this.energyStored / this.maxEnergyStored) * 100 * (PowerProviderGrid.maxGridLoss / 100F);
			this.energyStored += quantity;
		}

		if (this.energyStored > this.maxEnergyStored) {
			this.energyStored = this.maxEnergyStored;
		}
	}

	// Used for redistribution without incurring loss
	public void addEnergyWithoutLoss(float quantity) {

		this.energyStored += quantity;

		if (this.energyStored > this.maxEnergyStored) {
			this.energyStored = this.maxEnergyStored;
		}
	}

	public void subtractEnergy(float quantity) {

		this.energyStored -= quantity;

		if (this.energyStored < 0) {
			this.energyStored = 0;
		}
	}

	public void setEnergyStored(float quantity) {

		this.energyStored = quantity;

		if (this.energyStored > this.maxEnergyStored) {
			this.energyStored = this.maxEnergyStored;
		} else if (this.energyStored < 0) {
			this.energyStored = 0;
		}
	}

	public void roundEnergyStored() {

		// Math.round gives an int, which is stored back as a whole-number float.
		this.energyStored = Math.round(energyStored);
	}
	/**
	 * This is the loss percentage per call when the store is full.
	 */
	public static int maxGridLoss = 5; // Percent
	public static int maxNodeStorage = 1000;
}
