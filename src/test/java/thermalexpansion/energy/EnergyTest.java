/*
 * Tests engines, energy cells, energy conduits and liquid redstone, each in a new World, after the
 * mods are loaded once per class. The helpers place blocks: machine and cell place them directly,
 * while magmatic places the engine as a player would, so it gets a facing, then loads a lava
 * bucket. Time advances through TestHost.tick, and the tests inspect energy, slots, facing and
 * conduit grids. Wrench clicks go through LiquidsTest.use, and a sneaking click dismantles.
 */
package thermalexpansion.energy;

import static org.junit.Assert.*;
import static thermalexpansion.factory.LiquidsTest.placeByPlayer;
import static thermalexpansion.factory.LiquidsTest.use;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.TestHost;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.PropsCore;
import thermalexpansion.factory.TileMachinePower;
import thermalexpansion.factory.TilePortableTank;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EnergyTest {

	@BeforeClass
	public static void start() {

		TestHost.start();
	}

	static TileMachinePower machine(World w, int x, int y, ItemStack stack) {

		// Always places at z 0; the cast fails if the stack does not place a powered machine.
		return (TileMachinePower) TestHost.place(w, x, y, 0, stack);
	}

	static TileEngine magmatic(World w, int x) {

		TileEngine e = (TileEngine) placeByPlayer(w, x, 64, 0, ThermalExpansionEnergy.engineMagmatic);
		// The lava bucket in slot 0 is the engine's fuel.
		e.setInventorySlotContents(0, new ItemStack(Item.bucketLava));
		return e;
	}

	static TileEnergyStorage cell(World w, int x, int y) {

		return (TileEnergyStorage) TestHost.place(w, x, y, 0, ThermalExpansionEnergy.energyStorage);
	}

	/* ENGINES */
	@Test
	public void steamEngineGrindsIronOreInThePulverizerItFaces() {

		World w = new World(false);
		TileMachinePower p = machine(w, 1, 64, ThermalExpansionFactory.pulverizer);
		p.setInventorySlotContents(0, new ItemStack(Block.oreIron));
		TileEngine e = (TileEngine) placeByPlayer(w, 0, 64, 0, ThermalExpansionEnergy.engineSteam);
		// Facing 5 is ForgeDirection EAST, +x, which points at the pulverizer at x 1.
		assertEquals(5, e.facing);
		e.setInventorySlotContents(0, new ItemStack(Item.bucketWater));
		TestHost.tick(w, 1);
		// One tick is enough for the water bucket to be emptied into the engine.
		assertEquals(Item.bucketEmpty.itemID, e.getStackInSlot(0).itemID);
		e.setInventorySlotContents(0, new ItemStack(Item.coal));
		TestHost.tick(w, 1200);
		assertTrue(e.isActive && e.heat > 0);
		assertNull(p.getStackInSlot(0));
		assertTrue(ThermalExpansion.dustIron.isItemEqual(p.getStackInSlot(1)));
	}

	@Test
	public void steamEngineNeedsWaterAboveAFifthOfFuelAndShutsDownWhenFull() {

		World w = new World(false);
		TileEngineSteam e = (TileEngineSteam) placeByPlayer(w, 0, 64, 0, ThermalExpansionEnergy.engineSteam);
		e.setInventorySlotContents(0, new ItemStack(Item.coal, 2));
		// With 960 mB of water against two coal, the engine stays off and burns nothing.
		e.fill(ForgeDirection.DOWN, new LiquidStack(Block.waterStill, 960), true);
		TestHost.tick(w, 5);
		assertFalse(e.isActive);
		assertEquals(2, e.getStackInSlot(0).stackSize);
		e.fill(ForgeDirection.DOWN, new LiquidStack(Block.waterStill, 1000), true);
		// Even with another 1000 mB, a redstone signal keeps the engine off until it is cleared.
		w.setRedstonePower(0, 64, 0, true);
		TestHost.tick(w, 5);
		assertFalse(e.isActive);
		w.setRedstonePower(0, 64, 0, false);
		// The cap of 9000 ticks makes an engine that never shuts down fail the assertion instead
		// of looping forever.
		for (int i = 0; i < 9000 && !e.isShutdown; i++) {
			TestHost.tick(w, 1);
		}
		assertTrue(e.isShutdown);
		// At shutdown the engine holds 5000 energy; a plain wrench click then clears the shutdown.
		assertEquals(5000, e.getEnergy(), 0.01);
		use(w, 0, 64, 0, ThermalExpansion.wrench.copy(), false);
		assertFalse(e.isShutdown);
	}

	@Test
	public void magmaticEngineBurnsLavaAtLavaMJAndHandsItOn() {

		World w = new World(false);
		TileEnergyStorage c = cell(w, 1, 64);
		TileEngine e = magmatic(w, 0);
		TestHost.tick(w, 100);
		assertEquals(Item.bucketEmpty.itemID, e.getStackInSlot(0).itemID);
		assertTrue(c.getEnergy() > 0);
		// All of one bucket's lavaMJ is accounted for in the fuel left, the engine's store and the
		// cell's store, within 1.
		assertEquals(PropsCore.lavaMJ, e.fuelMJ + e.getEnergy() + c.getEnergy(), 1);
		TilePortableTank t = (TilePortableTank) TestHost.place(w, 0, 65, 0, ThermalExpansionFactory.liquidTank);
		t.fill(ForgeDirection.UP, new LiquidStack(Block.lavaStill, 2000), true);
		// Wrenching the lava tank above the engine makes it hand its 2000 mB down into the
		// engine's tank within one tick.
		use(w, 0, 65, 0, ThermalExpansion.wrench.copy(), false);
		TestHost.tick(w, 1);
		assertNull(t.getTankLiquid());
		assertEquals(2000, ((ITankContainer) e).getTanks(ForgeDirection.UP)[0].getLiquid().amount);
	}

	/* ENERGY CELL */
	@Test
	public void cellTakesUpToReceiveAndGivesUpToSend() {

		World w = new World(false);
		TileEngine e = magmatic(w, 0);
		// The engine runs for 400 ticks before the cell and pulverizer exist, so it starts with
		// stored energy.
		TestHost.tick(w, 400);
		TileEnergyStorage c = cell(w, 1, 64);
		TileMachinePower p = machine(w, 2, 64, ThermalExpansionFactory.pulverizer);
		use(w, 0, 64, 0, ThermalExpansion.wrench.copy(), false);
		assertEquals(5, e.facing);
		c.receive = 30;
		c.send = 10;
		c.incrSide(5);
		TestHost.tick(w, 1);
		// In one tick the cell takes its receive of 30 and passes on its send of 10 to the
		// pulverizer: 30 − 10 = 20 left.
		assertEquals(20, c.getEnergy());
		assertEquals(10, p.getEnergy(), 0.001);
	}

	@Test
	public void dismantledCellCarriesChargeSendAndReceive() {

		World w = new World(false);
		TileEnergyStorage c = cell(w, 0, 64);
		c.setEnergyStored(300000);
		c.send = 20;
		c.receive = 40;
		use(w, 0, 64, 0, ThermalExpansion.wrench.copy(), true);
		// The sneaking wrench leaves the dropped cell as the first loaded entity.
		ItemStack item = ((EntityItem) w.loadedEntityList.get(0)).item;
		assertEquals(76, item.getItemDamage());
		List<String> lines = new ArrayList<String>();
		item.getItem().addInformation(item, null, lines, false);
		assertEquals("[Charge: 300000 MJ, Send/Receive: 20/40]", lines.toString());
		// Placing the dropped item restores its charge, send and receive.
		c = (TileEnergyStorage) placeByPlayer(w, 0, 64, 0, item);
		assertEquals(300000, c.getEnergy());
		assertEquals(20, c.send);
		assertEquals(40, c.receive);
		// An untagged full cell (metadata 1) holds the charge its tooltip shows.
		c = (TileEnergyStorage) placeByPlayer(w, 1, 64, 0, new ItemStack(ThermalExpansionEnergy.blockEnergyStorage, 1, 1));
		assertEquals(TileEnergyStorage.MAX_ENERGY, c.getEnergy());
	}

	/* ENERGY CONDUITS */
	static TileEnergyConduit[] conduits(World w, int from, int to) {

		// The array is sized to + 1 so it can be indexed by x; slots below from stay null.
		TileEnergyConduit[] c = new TileEnergyConduit[to + 1];
		for (int x = from; x <= to; x++) {
			c[x] = (TileEnergyConduit) TestHost.place(w, x, 64, 0, ThermalExpansionEnergy.energyConduit);
		}
		return c;
	}

	@Test
	public void engineFeedsTwoMachinesThroughConduits() {

		World w = new World(false);
		conduits(w, 1, 3);
		TileMachinePower a = machine(w, 4, 64, ThermalExpansionFactory.pulverizer);
		// The crucible sits above the middle conduit, so the grid has to feed a side branch as
		// well as the far end.
		TileMachinePower b = machine(w, 2, 65, ThermalExpansionFactory.crucible);
		magmatic(w, 0);
		TestHost.tick(w, 300);
		assertTrue(a.getEnergy() > 0);
		assertTrue(b.getEnergy() > 0);
	}

	// Cells at both ends: the conduits beside them only receive, so the grid keeps what the sending cell gives.
	static TileEnergyConduit[] cellsAndConduits(World w) {

		TileEnergyStorage c = cell(w, 0, 64);
		c.setEnergyStored(10000);
		c.incrSide(5);
		cell(w, 4, 64);
		return conduits(w, 1, 3);
	}

	@Test
	public void conduitBesideCellOnlyReceivesAndWrenchStepsMode() {

		World w = new World(false);
		TileEnergyConduit[] c = cellsAndConduits(w);
		assertEquals(TileEnergyConduit.RECEIVE_ONLY, c[1].myMode);
		assertEquals(TileEnergyConduit.DUPLEX, c[2].myMode);
		// Without tweaks the grid's minimum intake is 2.
		assertEquals(2, c[2].getPowerProvider().getMinEnergyReceived());
		// Each plain wrench click steps the mode. A conduit beside a cell alternates between
		// receive-only and send-only, and a duplex conduit goes to send-only.
		use(w, 1, 64, 0, ThermalExpansion.wrench.copy(), false);
		assertEquals(TileEnergyConduit.SEND_ONLY, c[1].myMode);
		use(w, 1, 64, 0, ThermalExpansion.wrench.copy(), false);
		assertEquals(TileEnergyConduit.RECEIVE_ONLY, c[1].myMode);
		use(w, 2, 64, 0, ThermalExpansion.wrench.copy(), false);
		assertEquals(TileEnergyConduit.SEND_ONLY, c[2].myMode);
	}

	@Test
	public void dismantlingMiddleConduitSharesEnergyAndPlacingMerges() {

		World w = new World(false);
		TileEnergyConduit[] c = cellsAndConduits(w);
		TestHost.tick(w, 10);
		float stored = c[1].getPowerProvider().getEnergyStored();
		assertTrue(stored > 0);
		// Dismantling the middle conduit splits the grid and gives each half an equal share; 40
		// stored becomes 20 in each part.
		use(w, 2, 64, 0, ThermalExpansion.wrench.copy(), true);
		assertNotSame(c[1].myGrid, c[3].myGrid);
		assertEquals(stored / 2, c[1].getPowerProvider().getEnergyStored(), 0.01);
		assertEquals(stored / 2, c[3].getPowerProvider().getEnergyStored(), 0.01);
		TileEnergyConduit middle = (TileEnergyConduit) TestHost.place(w, 2, 64, 0, ThermalExpansionEnergy.energyConduit);
		assertSame(c[1].myGrid, c[3].myGrid);
		assertSame(c[1].myGrid, middle.myGrid);
		// Placing the middle conduit back merges both parts into one grid holding the full amount
		// again.
		assertEquals(stored, c[1].getPowerProvider().getEnergyStored(), 0.01);
	}

	/* LIQUID REDSTONE */
	@Test
	public void crucibleMeltsRedstoneAndTransposerFillsConduitAndCell() {

		World w = new World(false);
		TileEnergyStorage c = cell(w, 0, 64);
		c.setEnergyStored(100000);
		c.send = 1000;
		for (int i = 0; i < 6; i++) {
			// The cell sends 1000 on all six sides, so it powers both the crucible at x 1 and the
			// filler at x -1.
			c.incrSide(i);
		}
		TileMachinePower crucible = machine(w, 1, 64, ThermalExpansionFactory.crucible);
		TileMachinePower filler = machine(w, -1, 64, ThermalExpansionFactory.filler);
		crucible.setInventorySlotContents(0, new ItemStack(Item.redstone));
		TestHost.tick(w, 300);
		LiquidStack melted = ((ITankContainer) crucible).drain(ForgeDirection.UP, 1000, true);
		// One redstone melts into 50 units of liquid redstone.
		assertTrue(melted.isLiquidEqual(new LiquidStack(ThermalExpansionEnergy.itemLiquidRedstone, 50)));
		assertEquals(50, melted.amount);
		((ITankContainer) filler).fill(ForgeDirection.UP, melted, true);
		// The 50 units are enough to turn the empty conduit in slot 0 into a filled conduit in
		// slot 1.
		filler.setInventorySlotContents(0, ThermalExpansionEnergy.energyConduitEmpty.copy());
		TestHost.tick(w, 300);
		assertTrue(ThermalExpansionEnergy.energyConduit.isItemEqual(filler.getStackInSlot(1)));
		((ITankContainer) filler).fill(ForgeDirection.UP, new LiquidStack(ThermalExpansionEnergy.itemLiquidRedstone, 2000), true);
		// Slot 1 is cleared so the filled cell has a place to land.
		filler.setInventorySlotContents(1, null);
		filler.setInventorySlotContents(0, ThermalExpansionEnergy.energyStorageEmpty.copy());
		TestHost.tick(w, 300);
		assertEquals(ThermalExpansionEnergy.blockEnergyStorage.blockID, filler.getStackInSlot(1).itemID);
		assertEquals(151, filler.getStackInSlot(1).getItemDamage());
	}
}
