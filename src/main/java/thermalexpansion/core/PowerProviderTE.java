package thermalexpansion.core;

import buildcraft.api.power.PowerProvider;

/**
 * The machines' and engines' provider: PowerProvider's accounting, configured by intake and store.
 */
public class PowerProviderTE extends PowerProvider {

	public void configure(int maxEnergyReceived, int maxStoredEnergy) {

		super.configure(0, 2, maxEnergyReceived, 0, maxStoredEnergy);
	}

}
