package thermalexpansion;

import static org.junit.Assert.*;

import net.minecraft.world.World;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import org.junit.Test;

public class SmokeTest {

	@Test
	public void loads() {

		TestHost.start();
		World world = new World(false);
		TileEntity tile = TestHost.place(world, 0, 64, 0, ThermalExpansionFactory.pulverizer);
		assertNotNull(tile);
		TestHost.tick(world, 3);
	}
}
