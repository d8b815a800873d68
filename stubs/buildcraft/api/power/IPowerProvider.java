// Stand-in for BuildCraft's IPowerProvider (host API, not rebuilt): the energy store of a power receptor.
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

public interface IPowerProvider {

	int getMinEnergyReceived();

	int getMaxEnergyReceived();

	float getEnergyStored();

	int getMaxEnergyStored();

	float useEnergy(float min, float max, boolean doUse);

	boolean update(IPowerReceptor receptor);

	void receiveEnergy(float quantity, ForgeDirection from);

	void roundEnergyStored();

	void addEnergy(float quantity);

	void subtractEnergy(float quantity);
}
