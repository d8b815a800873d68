// Stand-in for BuildCraft's IPowerReceptor (host API, not rebuilt): a tile that takes energy through its power provider.
package buildcraft.api.power;

public interface IPowerReceptor {

	void setPowerProvider(IPowerProvider provider);

	IPowerProvider getPowerProvider();

	void doWork();

	int powerRequest();
}
