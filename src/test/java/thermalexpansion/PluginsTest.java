/*
 * Starts the client side with the CCTurtle and ic2 plugins and checks what each plugin adds:
 * BuildCraft energy triggers, the wrench and bucket turtle upgrades, NEI screens and hidden items,
 * and the transposer's use of IC2 cells. The tests share one world and keep to their own x ranges
 * (0, 2, 10, 20, 30, 40 to 48, 60), so their blocks never meet.
 */
package thermalexpansion;

import static org.junit.Assert.*;
import static thermalexpansion.factory.LiquidsTest.placeByPlayer;

import buildcraft.api.gates.ITrigger;
import buildcraft.api.power.PowerProvider;

import codechicken.nei.api.API;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import dan200.turtle.api.ITurtleUpgrade;
import dan200.turtle.api.TurtleAPI;
import dan200.turtle.api.TurtleSide;
import dan200.turtle.api.TurtleVerb;
import dan200.turtle.shared.Turtle;

import ic2.api.Items;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.TileReconfig;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.factory.TileFiller;
import thermalexpansion.factory.TileMachine;
import thermalexpansion.factory.TileMachinePower;
import thermalexpansion.factory.TilePortableTank;
import thermalexpansion.factory.gui.ContainerTE;
import thermalexpansion.factory.gui.GuiTE;

public class PluginsTest {

	static World world;
	/**
	 * Plain items with ids 5000 and 5001, registered below as IC2 cells, so the transposer's
	 * output can be told apart by id.
	 */
	static Item cell = new Item(5000), lavaCell = new Item(5001);

	@BeforeClass
	public static void start() {

		// The cells must be in Items.items before TestHost.start, which names ic2 among the loaded
		// mods.
		Items.items.put("cell", new ItemStack(cell));
		Items.items.put("lavaCell", new ItemStack(lavaCell));
		Items.items.put("waterCell", new ItemStack(new Item(5002)));
		TestHost.start(Side.CLIENT, new String[] { "CCTurtle", "ic2" });
		world = new World(false);
	}

	/* A turtle at x, 64, 0 facing east (the block in front is at x + 1) with the upgrade on its left. */
	static Turtle turtle(int x, int upgrade, ItemStack selected) {

		// Direction 5 is east in ForgeDirection; inventory[0] holds the selected item and receives
		// dismantled stacks.
		Turtle turtle = new Turtle(world, x, 64, 0, 5);
		turtle.upgrades[0] = TurtleAPI.upgrades.get(upgrade);
		turtle.inventory[0] = selected;
		return turtle;
	}

	@Test
	public void poweredMachineOffersEnergyTriggers() {

		TileMachine machine = (TileMachine) TestHost.place(world, 0, 64, 0, ThermalExpansionFactory.pulverizer);
		// The four triggers come in this order. Energy 0 reads 1010 (empty, space), 1 reads 0110
		// (contains, space), and the maximum reads 0101 (contains, full).
		assertEquals(Arrays.asList(ThermalExpansion.triggerEmptyEnergy, ThermalExpansion.triggerContainsEnergy, ThermalExpansion.triggerSpaceEnergy,
				ThermalExpansion.triggerFullEnergy), machine.getTriggers());
		PowerProvider provider = ((TileMachinePower) machine).getPowerProvider();
		float[] stored = { 0, 1, provider.getMaxEnergyStored() };
		String[] active = { "1010", "0110", "0101" };
		for (int i = 0; i < 3; i++) {
			provider.setEnergyStored(stored[i]);
			String states = "";
			for (Object trigger : machine.getTriggers()) {
				states += ((ITrigger) trigger).isTriggerActive(machine, null) ? 1 : 0;
			}
			assertEquals(active[i], states);
		}
		// The rock generator offers no triggers, and the empty-energy trigger reports false for
		// it.
		TileMachine rockGen = (TileMachine) TestHost.place(world, 2, 64, 0, ThermalExpansionFactory.rockGen);
		assertTrue(rockGen.getTriggers().isEmpty());
		assertFalse(ThermalExpansion.triggerEmptyEnergy.isTriggerActive(rockGen, null));
	}

	@Test
	public void turtleWrenchDismantlesAndTurns() {

		// Dig on the furnace at 11 must put a stack identical to the furnace item, size and tag
		// included, into slot 0 and leave air; a second dig finds nothing to dismantle.
		ITurtleUpgrade wrench = TurtleAPI.upgrades.get(200);
		assertEquals("Engineering", wrench.getAdjective());
		TestHost.place(world, 11, 64, 0, ThermalExpansionFactory.furnace);
		Turtle turtle = turtle(10, 200, null);
		assertTrue(turtle.use(TurtleSide.Left, TurtleVerb.Dig));
		assertTrue(ItemStack.areItemStacksEqual(ThermalExpansionFactory.furnace, turtle.inventory[0]));
		assertEquals(0, world.getBlockId(11, 64, 0));
		assertFalse(turtle.use(TurtleSide.Left, TurtleVerb.Dig));
		// A player-placed furnace faces 2 and attack turns it to SIDE_LEFT[2]; once the machine is
		// active, rotateBlock declines and attack fails.
		TileReconfig machine = (TileReconfig) placeByPlayer(world, 11, 64, 0, ThermalExpansionFactory.furnace);
		assertEquals(2, machine.facing);
		assertTrue(turtle.use(TurtleSide.Left, TurtleVerb.Attack));
		assertEquals(BlockUtils.SIDE_LEFT[2], machine.facing);
		machine.isActive = true;
		assertFalse(turtle.use(TurtleSide.Left, TurtleVerb.Attack));
	}

	@Test
	public void turtleWrenchDropsWhatAFullTurtleCannotHold() {

		TestHost.place(world, 21, 64, 0, ThermalExpansionFactory.furnace);
		Turtle turtle = turtle(20, 200, null);
		// Every slot holds the same full stone stack, so storeItemStack fails and the furnace is
		// dropped as one new entity. Stone is not dismantleable, so the next dig fails and the
		// stone stays.
		Arrays.fill(turtle.inventory, new ItemStack(Block.stone, 64));
		int entities = world.loadedEntityList.size();
		assertTrue(turtle.use(TurtleSide.Left, TurtleVerb.Dig));
		assertEquals(entities + 1, world.loadedEntityList.size());
		world.setBlockWithNotify(21, 64, 0, Block.stone.blockID);
		assertFalse(turtle.use(TurtleSide.Left, TurtleVerb.Dig));
		assertEquals(Block.stone.blockID, world.getBlockId(21, 64, 0));
	}

	@Test
	public void turtleBucketFillsFromAndPoursIntoATank() {

		// Traced in millibuckets: 1500 lava; dig drains 1000 into the empty bucket, leaving 500;
		// attack pours it back to 1500 and the emptied bucket returns to slot 0. Draining 1000
		// leaves 500, less than a whole bucket, so dig fails. Adding 7000 makes 7500; the lava
		// bucket cannot go in whole, dig refuses a full bucket, and 7500 stays.
		assertEquals("Liquid", TurtleAPI.upgrades.get(201).getAdjective());
		TilePortableTank tank = (TilePortableTank) TestHost.place(world, 31, 64, 0, ThermalExpansionFactory.liquidTank);
		tank.fill(ForgeDirection.UP, new LiquidStack(PropsCore.LAVA_ID, 1500), true);
		Turtle turtle = turtle(30, 201, new ItemStack(Item.bucketEmpty));
		assertTrue(turtle.use(TurtleSide.Left, TurtleVerb.Dig));
		assertEquals(Item.bucketLava.itemID, turtle.inventory[0].itemID);
		assertEquals(500, tank.getTankLiquid().amount);
		assertTrue(turtle.use(TurtleSide.Left, TurtleVerb.Attack));
		assertEquals(Item.bucketEmpty.itemID, turtle.inventory[0].itemID);
		assertEquals(1500, tank.getTankLiquid().amount);
		tank.drain(0, 1000, true);
		assertFalse(turtle.use(TurtleSide.Left, TurtleVerb.Dig));
		tank.fill(ForgeDirection.UP, new LiquidStack(PropsCore.LAVA_ID, 7000), true);
		turtle.inventory[0] = new ItemStack(Item.bucketLava);
		assertFalse(turtle.use(TurtleSide.Left, TurtleVerb.Attack));
		assertFalse(turtle.use(TurtleSide.Left, TurtleVerb.Dig));
		assertEquals(7500, tank.getTankLiquid().amount);
	}

	@Test
	public void neiModuleRegistersScreensAndHidesLiquidRedstone() {

		Minecraft mc = FMLClientHandler.instance().getClient();
		ItemStack[] machines = { ThermalExpansionFactory.furnace, ThermalExpansionFactory.pulverizer, ThermalExpansionFactory.sawmill,
				ThermalExpansionFactory.smelter, ThermalExpansionFactory.crucible, ThermalExpansionFactory.filler, ThermalExpansionFactory.iceGen,
				ThermalExpansionFactory.rockGen, ThermalExpansionFactory.waterGen };
		// For each machine, a server-side use must open a ContainerTE, and the client screen for
		// the same machine must be a GuiTE whose container has the same class.
		for (int i = 0; i < machines.length; i++) {
			EntityPlayer player = TestHost.player(world, null);
			TestHost.place(world, 40 + i, 64, 0, machines[i]);
			Block.blocksList[machines[i].itemID].onBlockActivated(world, 40 + i, 64, 0, player, 1, 0, 0, 0);
			assertTrue(player.openContainer instanceof ContainerTE);
			TestHost.place(mc.theWorld, 40 + i, 64, 0, machines[i]);
			((TileReconfig) mc.theWorld.getBlockTileEntity(40 + i, 64, 0)).openGui(TestHost.player(mc.theWorld, null));
			assertSame(player.openContainer.getClass(), ((GuiTE) mc.currentScreen).inventorySlots.getClass());
		}
		// The NEI module hides liquid redstone but leaves the material item visible.
		assertTrue(API.hiddenItems.contains(ThermalExpansionEnergy.itemLiquidRedstone.itemID));
		assertFalse(API.hiddenItems.contains(ThermalExpansion.itemMaterial.itemID));
	}

	@Test
	public void transposerFillsAndEmptiesCells() {

		TileFiller filler = (TileFiller) TestHost.place(world, 60, 64, 0, ThermalExpansionFactory.filler);
		// 2000 lava, an empty cell and 1600 energy: after 40 ticks a lava cell sits in slot 1 and
		// 1000 is left in the tank.
		filler.fill(ForgeDirection.UP, new LiquidStack(PropsCore.LAVA_ID, 2000), true);
		filler.setInventorySlotContents(0, new ItemStack(cell));
		filler.getPowerProvider().addEnergy(1600);
		TestHost.tick(world, 40);
		assertEquals(lavaCell.itemID, filler.getStackInSlot(1).itemID);
		assertEquals(1000, filler.getTanks(ForgeDirection.UNKNOWN)[0].getLiquid().amount);
		// The lava cell goes back to slot 0 and setMode(true) reverses the transposer; 40 more
		// ticks restore the tank to 2000 and put an empty cell in slot 1.
		filler.setInventorySlotContents(0, filler.decrStackSize(1, 1));
		filler.setMode(true);
		TestHost.tick(world, 40);
		assertEquals(cell.itemID, filler.getStackInSlot(1).itemID);
		assertEquals(2000, filler.getTanks(ForgeDirection.UNKNOWN)[0].getLiquid().amount);
	}
}
