/*
 * Loads on the server side with a tweak section, then checks each tweak in turn. The tweaks remove
 * sandstone from the pulverizer, switch to the alternate pulverizer recipe, set three rock
 * generator liquid costs and set the crucible's netherrack energy.
 */
package thermalexpansion.factory;

import static org.junit.Assert.*;

import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.oredict.ShapedOreRecipe;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.TestHost;
import thermalexpansion.factory.crafting.PulverizerManager;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

public class FactoryTweaksTest {

	@BeforeClass
	public static void start() {

		// Expected results: processLava[0] stays 0 and processWater[1] stays 1000, while
		// processWater[2] equals maxLiquid.
		TestHost.start(Side.SERVER, new String[0], "tweak {", "B:factory.pulverizer.recipe.sandstone=false",
				"B:factory.crafting.pulverizer.alternate=true", "I:factory.rockGen.cobblestone.lava=4001", "I:factory.rockGen.stone.water=9000",
				"I:factory.rockGen.obsidian.water=4000", "I:factory.crucible.netherrack.energy=6000", "}");
	}

	@Test
	public void sandstoneTweakLeavesSandstoneWithoutRecipe() {

		// Checks sandstone metadata 0 to 2, while netherrack keeps its recipe.
		for (int i = 0; i < 3; i++) {
			assertNull(PulverizerManager.getRecipe(new ItemStack(Block.sandStone, 1, i)));
		}
		assertNotNull(PulverizerManager.getRecipe(new ItemStack(Block.netherrack)));
	}

	@Test
	public void alternatePulverizerRecipeHasDiamondCorners() {

		int found = 0;
		// Exactly one shaped ore recipe must make the pulverizer. Its inputs 0 and 2, the top
		// corners of a three-wide grid, must be diamonds.
		for (Object o : CraftingManager.getInstance().getRecipeList()) {
			if (o instanceof ShapedOreRecipe && ((ShapedOreRecipe) o).getRecipeOutput().isItemEqual(ThermalExpansionFactory.pulverizer)) {
				Object[] in = ((ShapedOreRecipe) o).getInput();
				assertEquals(Item.diamond.itemID, ((ItemStack) in[0]).itemID);
				assertEquals(Item.diamond.itemID, ((ItemStack) in[2]).itemID);
				found++;
			}
		}
		assertEquals(1, found);
	}

	@Test
	public void rockGenValuesAboveMaxLiquidKeepTheDefaults() {

		assertEquals(0, TileRockGen.processLava[0]);
		assertEquals(1000, TileRockGen.processWater[1]);
		assertEquals(TileRockGen.maxLiquid, TileRockGen.processWater[2]);
	}

	@Test
	public void crucibleMeltsNetherrackAtTheTweaksEnergy() {

		World world = new World(false);
		TileCrucible c = (TileCrucible) TestHost.place(world, 0, 64, 0, ThermalExpansionFactory.crucible);
		c.inventory[0] = new ItemStack(Block.netherrack);
		// The 200 energy lets the crucible start on the netherrack, so after one tick processEnd
		// holds the tweaked 6000.
		c.getPowerProvider().receiveEnergy(200, ForgeDirection.UP);
		world.tick();
		assertEquals(6000, c.processEnd, 0);
	}

}
