/*
 * Tests portable tanks and liquid conduits. It also provides use and placeByPlayer, which
 * EnergyTest imports. use builds a player holding a stack, sneaking or not, and activates the
 * block at a position. placeByPlayer uses an item on the top face of the block below, so the new
 * block lands at the given spot, and returns its tile entity. The line helper builds a full tank,
 * four conduits and an empty tank in a row, with a cell above powering the input end.
 */
package thermalexpansion.factory;

import static org.junit.Assert.*;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.TestHost;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.energy.TileEnergyStorage;
import thermalexpansion.factory.render.RenderBlockTank;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class LiquidsTest {

	@BeforeClass
	public static void start() {

		TestHost.start();
	}

	public static EntityPlayer use(World w, int x, int y, int z, ItemStack held, boolean sneak) {

		EntityPlayer p = TestHost.player(w, held);
		p.setSneaking(sneak);
		// The click is on side 1, the top face, with hit offsets of zero.
		Block.blocksList[w.getBlockId(x, y, z)].onBlockActivated(w, x, y, z, p, 1, 0, 0, 0);
		return p;
	}

	public static TileEntity placeByPlayer(World w, int x, int y, int z, ItemStack stack) {

		// Copying keeps the shared stack's size from being changed by the use.
		stack = stack.copy();
		// Clicking side 1 of the block at y − 1 places the new block at y.
		stack.getItem().onItemUse(stack, TestHost.player(w, stack), w, x, y - 1, z, 1, 0, 0, 0);
		return w.getBlockTileEntity(x, y, z);
	}

	static TilePortableTank tank(World w, int x, int amount) {

		TilePortableTank t = (TilePortableTank) placeByPlayer(w, x, 64, 0, ThermalExpansionFactory.liquidTank);
		t.fill(ForgeDirection.UP, new LiquidStack(Block.waterStill, amount), true);
		return t;
	}

	@Test
	public void tankTakesAndGivesBuckets() {

		World w = new World(false);
		TilePortableTank t = tank(w, 0, 0);
		// A full bucket adds 1000 mB and leaves an empty bucket; an empty bucket then takes the
		// 1000 back out.
		EntityPlayer p = use(w, 0, 64, 0, new ItemStack(Item.bucketWater), false);
		assertEquals(1000, t.getTankLiquid().amount);
		assertEquals(Item.bucketEmpty.itemID, p.getHeldItem().itemID);
		p = use(w, 0, 64, 0, new ItemStack(Item.bucketEmpty), false);
		assertNull(t.getTankLiquid());
		assertEquals(Item.bucketWater.itemID, p.getHeldItem().itemID);
	}

	@Test
	public void bucketThatDoesNotFitWholeIsRefused() {

		World w = new World(false);
		TilePortableTank t = tank(w, 0, 7500);
		// With 7500 mB already in the tank, a full bucket is refused and still held, and the
		// amount is unchanged.
		assertEquals(Item.bucketWater.itemID, use(w, 0, 64, 0, new ItemStack(Item.bucketWater), false).getHeldItem().itemID);
		assertEquals(7500, t.getTankLiquid().amount);
		t.drain(0, 7000, true);
		// With only 500 mB left, an empty bucket cannot be filled, so it stays empty and the tank
		// keeps its 500.
		assertEquals(Item.bucketEmpty.itemID, use(w, 0, 64, 0, new ItemStack(Item.bucketEmpty), false).getHeldItem().itemID);
		assertEquals(500, t.getTankLiquid().amount);
	}

	@Test
	public void wrenchSwitchesModeSavedSentAndDrawn() {

		// One world is the server and the other is the client that receives the tank's update.
		World w = new World(false), client = new World(true);
		TilePortableTank t = tank(w, 0, 2000);
		TilePortableTank c = (TilePortableTank) TestHost.place(client, 0, 64, 0, ThermalExpansionFactory.liquidTank);
		use(w, 0, 64, 0, ThermalExpansion.wrench.copy(), false);
		assertTrue(t.myMode);
		NBTTagCompound tag = new NBTTagCompound();
		t.writeToNBT(tag);
		// Writing to NBT and loading back must keep both the mode and the liquid.
		TilePortableTank loaded = (TilePortableTank) TileEntity.createAndLoadEntity(tag);
		assertTrue(loaded.myMode);
		assertEquals(2000, loaded.getTankLiquid().amount);
		// Clearing the queue first means only the packets sent during the next tick are delivered
		// to the client tank.
		PacketDispatcher.toClients.clear();
		TestHost.tick(w, 1);
		PacketDispatcher.deliverToClients(TestHost.player(client, null));
		assertTrue(c.myMode);
		assertEquals(2000, c.getTankLiquid().amount);
		assertTrue(ClientRegistry.specialRenderers.get(TilePortableTank.class) instanceof RenderBlockTank);
	}

	@Test
	public void sneakingWrenchDismantlesWithLiquidThatPlacingGivesBack() {

		World w = new World(false);
		tank(w, 0, 3000);
		// A sneaking wrench removes the block, and the dropped item's tag records the liquid's ID,
		// amount and metadata.
		use(w, 0, 64, 0, ThermalExpansion.wrench.copy(), true);
		assertEquals(0, w.getBlockId(0, 64, 0));
		NBTTagCompound tag = ((EntityItem) w.loadedEntityList.get(0)).item.stackTagCompound;
		assertEquals(Block.waterStill.blockID, tag.getInteger("liquid.itemID"));
		assertEquals(3000, tag.getInteger("liquid.amount"));
		assertEquals(0, tag.getInteger("liquid.itemMeta"));
		TilePortableTank placed = (TilePortableTank) placeByPlayer(w, 2, 64, 0, ((EntityItem) w.loadedEntityList.get(0)).item);
		assertEquals(Block.waterStill.blockID, placed.getTankLiquid().itemID);
		assertEquals(3000, placed.getTankLiquid().amount);
	}

	/* LIQUID CONDUITS: a full tank at x 0, conduits at x 1..4, an empty tank at x 5; a cell above x 1 powers the input */
	static TileLiquidConduit[] line(World w, int energy) {

		tank(w, 0, 8000);
		tank(w, 5, 0);
		// The array has five slots so it can be indexed by x from 1 to 4; slot 0 stays null.
		TileLiquidConduit[] c = new TileLiquidConduit[5];
		for (int x = 1; x < 5; x++) {
			c[x] = (TileLiquidConduit) placeByPlayer(w, x, 64, 0, ThermalExpansionFactory.liquidConduit);
		}
		TileEnergyStorage cell = (TileEnergyStorage) TestHost.place(w, 1, 65, 0, ThermalExpansionEnergy.energyStorage);
		cell.setEnergyStored(energy);
		// Side 0 is DOWN, toward the conduit at x 1. One tick lets the conduits settle their
		// modes.
		cell.incrSide(0);
		TestHost.tick(w, 1);
		return c;
	}

	@Test
	public void conduitsCarryWaterFromTankToTank() {

		World w = new World(false);
		TileLiquidConduit[] c = line(w, 0);
		// Both end conduits start in mode 2, and with no energy no liquid enters the grid.
		assertEquals(2, c[1].myMode);
		assertEquals(2, c[4].myMode);
		TestHost.tick(w, 5);
		assertEquals(0, c[1].myGrid.getLiquidAmount());
		((TileEnergyStorage) w.getBlockTileEntity(1, 65, 0)).setEnergyStored(1000);
		// Once the cell is charged, wrenching the output conduit to mode 1 lets water flow, and a
		// second click returns it to mode 2.
		use(w, 4, 64, 0, ThermalExpansion.wrench.copy(), false);
		assertEquals(1, c[4].myMode);
		TestHost.tick(w, 20);
		TilePortableTank a = (TilePortableTank) w.getBlockTileEntity(0, 64, 0), b = (TilePortableTank) w.getBlockTileEntity(5, 64, 0);
		assertTrue(b.getTankLiquid().amount > 0);
		assertTrue(a.getTankLiquid().amount < 8000);
		use(w, 4, 64, 0, ThermalExpansion.wrench.copy(), false);
		assertEquals(2, c[4].myMode);
	}

	// Conduits 1, 2 and 4 share out the liquid the grid held: 3000 when full.
	static void assertSplit(TileLiquidConduit[] c) {

		// The 3000 mB split by conduit count is 1000 each, so conduits 1 and 2 hold 2000 and
		// conduit 4 holds 1000.
		assertNotSame(c[1].myGrid, c[4].myGrid);
		assertEquals(2000, c[1].myGrid.getLiquidAmount());
		assertEquals(1000, c[4].myGrid.getLiquidAmount());
	}

	@Test
	public void breakingMiddleConduitSplitsAndPlacingJoins() {

		World w = new World(false);
		TileLiquidConduit[] c = line(w, 1000);
		TestHost.tick(w, 20);
		assertEquals(3000, c[1].myGrid.getLiquidAmount());
		use(w, 3, 64, 0, ThermalExpansion.wrench.copy(), true);
		assertSplit(c);
		TestHost.place(w, 3, 64, 0, ThermalExpansionFactory.liquidConduit);
		assertSame(c[1].myGrid, c[4].myGrid);
		assertEquals(3000, c[1].myGrid.getLiquidAmount());
		// Removing the block directly, without the wrench, splits the grid the same way.
		w.setBlockWithNotify(3, 64, 0, 0);
		assertSplit(c);
	}
}
