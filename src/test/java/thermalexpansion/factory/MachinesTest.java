/*
 * Checks the factory machines end to end in a test world started by TestHost. Each test places
 * machines with put, offers them full power each tick through run, and compares slots and tanks as
 * short strings from the s helpers. JUnit builds a new MachinesTest for every @Test, so each test
 * gets its own world and x count. put steps x by 2 for each machine, which leaves x + 1, the east
 * neighbour, free for a tank or chest that a machine pushes to.
 */
package thermalexpansion.factory;

import static org.junit.Assert.*;

import buildcraft.api.power.IPowerProvider;

import java.util.Random;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.TestHost;
import thermalexpansion.api.crafting.CraftingManagers;
import thermalexpansion.api.crafting.IPulverizerRecipe;
import thermalexpansion.core.PropsCore;
import thermalexpansion.factory.crafting.*;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

public class MachinesTest {

	/**
	 * A fresh world for every test method, because JUnit makes a new instance per test.
	 */
	World world = new World(false);
	/**
	 * Column of the last machine placed; starts at 0, so the first machine of a test stands at x =
	 * 2, the next at 4.
	 */
	int x;

	@BeforeClass
	public static void start() {

		// Runs once before all tests, so the machine items and blocks used below exist before any
		// test places them.
		TestHost.start();
	}

	<T extends TileMachine> T put(ItemStack machine, ItemStack... in) {

		// x is raised before placing, so two machines never share a spot and x + 1 stays empty
		// between them.
		TileMachine t = (TileMachine) TestHost.place(world, x += 2, 64, 0, machine);
		for (int i = 0; i < in.length; i++) {
			// Inputs fill slots 0, 1, ... in order; the copy keeps shared stacks such as
			// ThermalExpansion.dustIron whole while the machine uses up its own.
			t.inventory[i] = in[i].copy();
		}
		// Unchecked cast to the caller's type; a wrong variable type throws ClassCastException at
		// the call.
		return (T) t;
	}

	/** Each tick, as an engine does, every machine is offered what it takes in one go. */
	void run(int ticks, TileMachinePower... machines) {

		for (int i = 0; i < ticks; i++) {
			for (TileMachinePower t : machines) {
				IPowerProvider p = t.getPowerProvider();
				// Energy comes before world.tick, so a machine can spend it in the same tick; the
				// provider caps each offer at its own maximum and free space.
				p.receiveEnergy(p.getMaxEnergyReceived(), ForgeDirection.UP);
			}
			world.tick();
		}
	}

	static String s(ItemStack i) {

		// Gives a stack as "size x id : damage" and an empty slot as "-", so assertEquals compares
		// both without ItemStack equality and prints readable values.
		return i == null ? "-" : i.stackSize + "x" + i.itemID + ":" + i.getItemDamage();
	}

	static String s(LiquidStack l) {

		// Only amount and id count, so two liquids match if those two agree.
		return l == null ? "-" : l.amount + "x" + l.itemID;
	}

	static ItemStack n(ItemStack i, int n) {

		// Copies before resizing, so template stacks shared across tests keep their size.
		i = i.copy();
		i.stackSize = n;
		return i;
	}

	static LiquidStack n(LiquidStack l, int amount) {

		// Copied for the same reason as the ItemStack version.
		l = l.copy();
		l.amount = amount;
		return l;
	}

	static LiquidStack water(int amount) {

		return new LiquidStack(PropsCore.WATER_ID, amount);
	}

	@Test
	public void furnaceSmeltsByManagerAndHostRecipes() {

		// The dust goes through the furnace's own manager, the cactus through the host furnace
		// recipes, which give cactus green dye (damage 2).
		TileFurnace dust = put(ThermalExpansionFactory.furnace, ThermalExpansion.dustIron);
		TileFurnace cactus = put(ThermalExpansionFactory.furnace, new ItemStack(Block.cactus));
		run(100, dust, cactus);
		assertEquals(s(new ItemStack(Item.ingotIron)), s(dust.inventory[1]));
		assertNull(dust.inventory[0]);
		assertEquals(s(new ItemStack(Item.dyePowder, 1, 2)), s(cactus.inventory[1]));
	}

	@Test
	public void productWaitsWhileSomethingElseFillsItsSlot() {

		TileFurnace t = put(ThermalExpansionFactory.furnace, ThermalExpansion.dustIron);
		// One powered tick lets the furnace start on the dust before its output slot 1 is taken by
		// gold.
		run(1, t);
		t.inventory[1] = new ItemStack(Item.ingotGold);
		run(100, t);
		assertEquals(s(new ItemStack(Item.ingotGold)), s(t.inventory[1]));
		// Once the slot is free the waiting ingot lands within one tick.
		t.inventory[1] = null;
		run(1, t);
		assertEquals(s(new ItemStack(Item.ingotIron)), s(t.inventory[1]));
	}

	@Test
	public void pulverizerGrindsOresAndSometimesGivesSecondary() {

		// Seeded so the secondary output is reproducible; the check below only needs 1 to 19
		// gravel out of 20 cobblestone.
		world.rand = new Random(7);
		TilePulverizer iron = put(ThermalExpansionFactory.pulverizer, new ItemStack(Block.oreIron));
		TilePulverizer copper = put(ThermalExpansionFactory.pulverizer, ThermalExpansion.oreCopper);
		TilePulverizer cobble = put(ThermalExpansionFactory.pulverizer, new ItemStack(Block.cobblestone, 20));
		// 1700 ticks are enough for all 20 cobblestone; ores give 2 dust each into slot 1,
		// secondaries go to slot 2.
		run(1700, iron, copper, cobble);
		assertEquals(s(n(ThermalExpansion.dustIron, 2)), s(iron.inventory[1]));
		assertEquals(s(n(ThermalExpansion.dustCopper, 2)), s(copper.inventory[1]));
		assertEquals(s(new ItemStack(Block.sand, 20)), s(cobble.inventory[1]));
		int gravel = cobble.inventory[2].stackSize;
		assertTrue(gravel > 0 && gravel < 20);
		assertEquals(Block.gravel.blockID, cobble.inventory[2].itemID);
	}

	@Test
	public void sawmillCutsEachLogToItsPlanksAndSawdust() {

		TileSawmill[] mills = new TileSawmill[4];
		// Log damage 0 to 3 picks the wood kind; each log must give 6 planks of the same damage
		// plus one sawdust.
		for (int i = 0; i < 4; i++) {
			mills[i] = put(ThermalExpansionFactory.sawmill, new ItemStack(Block.wood, 1, i));
		}
		run(100, mills);
		for (int i = 0; i < 4; i++) {
			assertEquals(s(new ItemStack(Block.planks, 6, i)), s(mills[i].inventory[1]));
			assertEquals(s(ThermalExpansion.sawdust), s(mills[i].inventory[2]));
		}
	}

	@Test
	public void smelterMakesGlassAndIngotsWithSlag() {

		ItemStack sand = new ItemStack(Block.sand);
		// Inputs sit in slots 0 and 1 in either order (iron ore second, copper ore first); slot 2
		// takes the product and slot 3 the slag.
		TileSmelter glass = put(ThermalExpansionFactory.smelter, ThermalExpansion.ingotLead, ThermalExpansion.dustObsidian);
		TileSmelter iron = put(ThermalExpansionFactory.smelter, sand, new ItemStack(Block.oreIron));
		TileSmelter copper = put(ThermalExpansionFactory.smelter, ThermalExpansion.oreCopper, sand);
		run(300, glass, iron, copper);
		assertEquals(s(new ItemStack(ThermalExpansionFactory.blockGlass)), s(glass.inventory[2]));
		assertEquals(s(new ItemStack(Item.ingotIron, 2)), s(iron.inventory[2]));
		assertEquals(s(n(ThermalExpansion.ingotCopper, 2)), s(copper.inventory[2]));
		assertEquals(s(ThermalExpansion.slag), s(iron.inventory[3]));
		assertEquals(s(ThermalExpansion.slag), s(copper.inventory[3]));
	}

	@Test
	public void crucibleMeltsIntoItsTankAndPushesToATank() {

		TileCrucible c = put(ThermalExpansionFactory.crucible, new ItemStack(Block.cobblestone));
		run(1, c);
		// After one tick processEnd holds the energy for the item: all of lavaMJ for cobblestone,
		// a fifth of it for netherrack.
		assertEquals(PropsCore.lavaMJ, c.processEnd, 0);
		run(1100, c);
		LiquidStack lava = new LiquidStack(PropsCore.LAVA_ID, 1000);
		assertEquals(s(lava), s(c.myTank.getLiquid()));
		c.inventory[0] = new ItemStack(Block.netherrack);
		run(1, c);
		assertEquals(PropsCore.lavaMJ / 5, c.processEnd, 0);
		// The tank stands at x + 1, the crucible's east side, which is ForgeDirection index 5.
		TilePortableTank tank = (TilePortableTank) TestHost.place(world, x + 1, 64, 0, ThermalExpansionFactory.liquidTank);
		// Mode 2 on side 5 is the same setting that gives the pulverizer's east side its output
		// slots in productsLeaveToAChestOnAnOutputSide; here it pushes the tank out east.
		c.sideConfig[5] = 2;
		run(300, c);
		// 2000 = the 1000 already melted plus 1000 from the netherrack, all pushed on, leaving the
		// crucible tank null.
		assertEquals(s(n(lava, 2000)), s(tank.myTank.getLiquid()));
		assertNull(c.myTank.getLiquid());
		c.inventory[0] = new ItemStack(Block.ice);
		run(100, c);
		assertEquals(s(water(1000)), s(c.myTank.getLiquid()));
	}

	@Test
	public void fillerFillsABucketAndEmptiesOneInReverse() {

		TileFiller f = put(ThermalExpansionFactory.filler, new ItemStack(Item.bucketEmpty));
		// 2000 water in the tank; one bucket takes 1000, so 1000 stays behind.
		f.fill(ForgeDirection.UP, water(2000), true);
		run(60, f);
		assertEquals(s(new ItemStack(Item.bucketWater)), s(f.inventory[1]));
		assertEquals(s(water(1000)), s(f.myTank.getLiquid()));
		// setMode(true) reverses the filler to emptying, so the full bucket goes back to input
		// slot 0 and its 1000 returns to the tank.
		f.setMode(true);
		f.inventory[0] = f.inventory[1];
		f.inventory[1] = null;
		run(60, f);
		assertEquals(s(new ItemStack(Item.bucketEmpty)), s(f.inventory[1]));
		assertEquals(s(water(2000)), s(f.myTank.getLiquid()));
	}

	@Test
	public void iceGenFreezesItsWater() {

		// Takes no input items; it freezes 1000 water per ice block, so 2000 gives 2 ice and
		// leaves a tank of amount 0 rather than null.
		TileIceGen g = put(ThermalExpansionFactory.iceGen);
		g.fill(ForgeDirection.UP, water(2000), true);
		run(250, g);
		assertEquals(s(new ItemStack(Block.ice, 2)), s(g.inventory[0]));
		assertEquals(0, g.myTank.getLiquid().amount);
	}

	@Test
	public void rockGenMakesTheChosenRockFromItsTanks() {

		TileRockGen[] gens = new TileRockGen[3];
		for (int i = 0; i < 3; i++) {
			gens[i] = put(ThermalExpansionFactory.rockGen);
			// The selection index picks product[i], processLava[i] and processWater[i] for that
			// generator.
			gens[i].setSelection(i);
			gens[i].fill(ForgeDirection.UP, new LiquidStack(PropsCore.LAVA_ID, 1000), true);
			gens[i].fill(ForgeDirection.UP, water(1000), true);
		}
		// Plain world ticks with no energy offered; after 25 ticks each generator must hold one
		// product, with each tank down by one process amount.
		TestHost.tick(world, 25);
		for (int i = 0; i < 3; i++) {
			assertEquals(s(TileRockGen.product[i]), s(gens[i].inventory[0]));
			assertEquals(1000 - TileRockGen.processLava[i], gens[i].lavaTank.getLiquid().amount);
			assertEquals(1000 - TileRockGen.processWater[i], gens[i].waterTank.getLiquid().amount);
		}
	}

	@Test
	public void waterGenGainsAtItsRateAndOffersItToATank() {

		TileWaterGen w = put(ThermalExpansionFactory.waterGen);
		TilePortableTank tank = (TilePortableTank) TestHost.place(world, x + 1, 64, 0, ThermalExpansionFactory.liquidTank);
		// No side is set to output yet, so 2 ticks leave 2 * rate in the generator and the tank
		// empty.
		TestHost.tick(world, 2);
		assertEquals(2 * TileWaterGen.rate, w.myTank.getLiquid().amount);
		assertNull(tank.myTank.getLiquid());
		w.sideConfig[5] = 2;
		// With side 5 set to output, the third tick's gain and the stored water all move: 3 * rate
		// in the tank, 0 left.
		TestHost.tick(world, 1);
		assertEquals(s(water(3 * TileWaterGen.rate)), s(tank.myTank.getLiquid()));
		assertEquals(0, w.myTank.getLiquid().amount);
	}

	/**
	 * One-slot inventory; only setInventorySlotContents stores anything and getStackInSlot reads
	 * it, so the test sees just what a machine writes.
	 */
	public static class Chest extends TileEntity implements IInventory {

		ItemStack[] slots = new ItemStack[1];

		public int getSizeInventory() {

			return 1;
		}

		public ItemStack getStackInSlot(int i) {

			return slots[i];
		}

		public ItemStack decrStackSize(int i, int n) {

			return null;
		}

		public ItemStack getStackInSlotOnClosing(int i) {

			return null;
		}

		public void setInventorySlotContents(int i, ItemStack stack) {

			slots[i] = stack;
		}

		public String getInvName() {

			return "chest";
		}

		public int getInventoryStackLimit() {

			return 64;
		}

		public void onInventoryChanged() {

		}

		public boolean isUseableByPlayer(EntityPlayer player) {

			return true;
		}

		public void openChest() {

		}

		public void closeChest() {

		}
	}

	@Test
	public void productsLeaveToAChestOnAnOutputSide() {

		TilePulverizer p = put(ThermalExpansionFactory.pulverizer, new ItemStack(Block.oreIron));
		// Side 4 (west) gets mode 1 and side 5 (east) mode 2; up keeps the default 0.
		p.sideConfig[4] = 1;
		p.sideConfig[5] = 2;
		// Expected "start/size" per side: west exposes input slot 0 only, east slots 1 and 2, up
		// no slots.
		assertEquals("0/1 1/2 0/0", p.getStartInventorySide(ForgeDirection.WEST) + "/" + p.getSizeInventorySide(ForgeDirection.WEST) + " "
				+ p.getStartInventorySide(ForgeDirection.EAST) + "/" + p.getSizeInventorySide(ForgeDirection.EAST) + " "
				+ p.getStartInventorySide(ForgeDirection.UP) + "/" + p.getSizeInventorySide(ForgeDirection.UP));
		// With no chest yet, the 2 dust stay in slot 1.
		run(130, p);
		ItemStack dust = n(ThermalExpansion.dustIron, 2);
		assertEquals(s(dust), s(p.inventory[1]));
		Chest chest = new Chest();
		// The chest stands at x + 1, on the east side set to output.
		world.setBlockTileEntity(x + 1, 64, 0, chest);
		run(40, p);
		assertEquals(s(dust), s(chest.slots[0]));
		assertNull(p.inventory[1]);
		p.inventory[0] = new ItemStack(Block.oreIron);
		// Runs until the pulverizer goes idle, so the second ore is ground and pushed out.
		do {
			run(1, p);
		} while (p.isActive);
		// The second 2 dust join the chest's stack, making 4.
		assertEquals(s(n(dust, 4)), s(chest.slots[0]));
	}

	@Test
	public void redstoneControlHoldsAMachineUntilItsStateMatches() {

		TileFurnace f = put(ThermalExpansionFactory.furnace, ThermalExpansion.dustIron);
		// Now the machine needs a redstone signal, so 5 powered ticks pass idle.
		f.toggleRedstoneState();
		run(5, f);
		assertFalse(f.isActive);
		world.setRedstonePower(f.xCoord, 64, 0, true);
		// With the signal on, one tick starts it and takes the dust from slot 0.
		run(1, f);
		assertTrue(f.isActive);
		assertNull(f.inventory[0]);
	}

	@Test
	public void craftingApiRecipeIsGroundAndListed() {

		// The API's manager fields must point to the factory's own manager classes.
		assertTrue(CraftingManagers.fillerManager instanceof FillerManager && CraftingManagers.furnaceManager instanceof FurnaceManager
				&& CraftingManagers.crucibleManager instanceof CrucibleManager && CraftingManagers.sawmillManager instanceof SawmillManager
				&& CraftingManagers.smelterManager instanceof SmelterManager && CraftingManagers.pulverizerManager instanceof PulverizerManager);
		ItemStack sapling = new ItemStack(Block.sapling);
		// addRecipe takes energy, input and output and gives true when it accepts the recipe; the
		// recipe must then show in getRecipeList and be ground within 60 ticks.
		assertTrue(CraftingManagers.pulverizerManager.addRecipe(100, sapling, new ItemStack(Item.stick, 2)));
		boolean listed = false;
		for (IPulverizerRecipe r : CraftingManagers.pulverizerManager.getRecipeList()) {
			listed |= r.getInput().isItemEqual(sapling);
		}
		assertTrue(listed);
		TilePulverizer p = put(ThermalExpansionFactory.pulverizer, sapling);
		run(60, p);
		assertEquals(s(new ItemStack(Item.stick, 2)), s(p.inventory[1]));
	}

	@Test
	public void hardenedGlassOnlyThroughTheWrenchAndRockwoolRecipes() {

		Block glass = ThermalExpansionFactory.blockGlass, wool = ThermalExpansionFactory.blockRockwool;
		world.setBlockWithNotify(0, 64, 0, glass.blockID);
		// Breaking hardened glass the usual way drops nothing, so no entity appears.
		glass.dropBlockAsItem(world, 0, 64, 0, 0, 0);
		assertTrue(world.loadedEntityList.isEmpty());
		EntityPlayer player = TestHost.player(world, ThermalExpansion.wrench.copy());
		player.setSneaking(true);
		// A sneaking player holding the wrench gets true back, the block turns to air (id 0) and
		// drops as an item entity.
		assertTrue(glass.onBlockActivated(world, 0, 64, 0, player, 1, 0, 0, 0));
		assertEquals(0, world.getBlockId(0, 64, 0));
		assertEquals(s(new ItemStack(glass)), s(((EntityItem) world.loadedEntityList.get(0)).item));
		// Broken rockwool drops itself in its own colour.
		wool.dropBlockAsItem(world, 1, 64, 0, 14, 0);
		assertEquals(s(new ItemStack(wool, 1, 14)), s(((EntityItem) world.loadedEntityList.get(1)).item));

		// Slag smelts into rockwool of damage 8.
		assertEquals(s(new ItemStack(wool, 1, 8)), s(FurnaceRecipes.smelting().getSmeltingResult(ThermalExpansion.slag)));
		// Red dye (1) in a ring of rockwool: red is wool kind 14.
		ShapedRecipes red = null;
		// Finds the 3x3 shaped recipe with red dye in the middle; if several match, the last wins,
		// and if none does, red stays null and the checks below fail.
		for (Object o : CraftingManager.getInstance().getRecipeList()) {
			if (o instanceof ShapedRecipes && ((ShapedRecipes) o).recipeItems.length == 9 && s(((ShapedRecipes) o).recipeItems[4]).equals(s(new ItemStack(Item.dyePowder, 1, 1)))) {
				red = (ShapedRecipes) o;
			}
		}
		assertEquals(s(new ItemStack(wool, 8, 14)), s(red.recipeOutput));
		for (int i = 0; i < 9; i++) {
			// Every cell but the middle one must be rockwool.
			assertTrue(i == 4 || red.recipeItems[i].itemID == wool.blockID);
		}
	}

}
