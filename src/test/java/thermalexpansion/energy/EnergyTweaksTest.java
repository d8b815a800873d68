/*
 * Loads with a grid loss of 20 and redstone engines allowed, then feeds a conduit next to a cell
 * directly. The tweak drops the minimum intake to 0. The intakes of 500 and 100 store 500 + (100 −
 * 10) = 590.
 */
package thermalexpansion.energy;

import static org.junit.Assert.*;

import buildcraft.api.power.IPowerProvider;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.ForgeDirection;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.TestHost;
import thermalexpansion.ThermalExpansionEnergy;

import net.minecraft.world.World;

public class EnergyTweaksTest {

	@BeforeClass
	public static void start() {

		// These config lines only apply if this is the first load in the JVM, since TestHost loads
		// once.
		TestHost.start(Side.CLIENT, new String[0], "tweak {", "I:energy.grid.loss=20", "B:energy.grid.allowRedstoneEngines=true", "}");
	}

	@Test
	public void gridTakesConfiguredLossAndMinimumIntake() {

		World w = new World(false);
		TestHost.place(w, 0, 64, 0, ThermalExpansionEnergy.energyStorage);
		IPowerProvider grid = ((TileEnergyConduit) TestHost.place(w, 1, 64, 0, ThermalExpansionEnergy.energyConduit)).getPowerProvider();
		assertEquals(0, grid.getMinEnergyReceived());
		grid.receiveEnergy(500, ForgeDirection.WEST);
		grid.receiveEnergy(100, ForgeDirection.WEST);
		// Half full, so the second intake loses half of 20.
		assertEquals(590, grid.getEnergyStored(), 0.001);
	}
}
