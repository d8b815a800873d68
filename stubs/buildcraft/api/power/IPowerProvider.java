// Stand-in for BuildCraft's IPowerProvider (host API, not rebuilt): the energy store of a power receptor.
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

public interface IPowerProvider {

	int getLatency();

	int getMinEnergyReceived();

	int getMaxEnergyReceived();

	int getActivationEnergy();

	float getEnergyStored();

	int getMaxEnergyStored();

	float useEnergy(float min, float max, boolean doUse);

	void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy);

	void configurePowerPerdition(int powerLoss, int powerLossRegularity);

	boolean update(IPowerReceptor receptor);

	void receiveEnergy(float quantity, ForgeDirection from);

	void roundEnergyStored();

	void addEnergy(float quantity);

	void subtractEnergy(float quantity);
}
