/*
 * Checks the core module after a default start: ore harvest levels and generation, ore names of
 * the public ItemStack fields, recipes and smelting, and how the wrench and a furnace's
 * reconfigurable sides behave. The helpers use a fresh World per test, place blocks through a
 * player or TestHost, and use them through Block.onBlockActivated as a click would. The last test
 * sends packets from a server world to a client world and back through PacketDispatcher.
 */
package thermalexpansion;

import static org.junit.Assert.*;
import static thermalexpansion.ThermalExpansion.*;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.registry.GameRegistry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.core.TileReconfigInv;
import thermalexpansion.core.utils.BlockUtils;

public class CoreTest {

	@BeforeClass
	public static void start() {

		TestHost.start();
	}

	// Ores of each kind in a 16x64x16 block of stone after the world generators ran on chunk 0, 0.
	static int[] generateOres() {

		World world = new World(false);
		int[] found = new int[4];
		// Pass 0 fills the volume with stone and counts nothing; pass 1 runs the registered
		// generators on chunk 0, 0 and then counts, so ore can only have replaced stone.
		for (int pass = 0; pass < 2; pass++) {
			if (pass == 1) {
				GameRegistry.generateWorld(0, 0, world, null, null);
			}
			// Each i is one position: x = i & 15, z = i >> 4 & 15, y = i >> 8, so i = 300 is x 12,
			// z 2, y 1, and the loop covers y 0 to 63.
			for (int i = 0; i < 16 * 64 * 16; i++) {
				if (pass == 0) {
					world.setBlock(i & 15, i >> 8, i >> 4 & 15, Block.stone.blockID);
				} else if (world.getBlockId(i & 15, i >> 8, i >> 4 & 15) == blockOre.blockID) {
					// Metadata indexes found, so only ore metadata 0 to 3 fits its four slots.
					found[world.getBlockMetadata(i & 15, i >> 8, i >> 4 & 15)]++;
				}
			}
		}
		return found;
	}

	static ItemStack stackUsed(World world, ItemStack held, boolean sneaking, int x, int y, int z) {

		// Uses the block at x, y, z from side 1, with a player holding held and sneaking or not,
		// and returns what the player holds afterwards.
		EntityPlayer player = TestHost.player(world, held);
		player.setSneaking(sneaking);
		Block.blocksList[world.getBlockId(x, y, z)].onBlockActivated(world, x, y, z, player, 1, 0, 0, 0);
		return player.getHeldItem();
	}

	// A furnace placed by a player looking north (it faces side 2).
	static TileReconfigInv furnace(World world) {

		ItemStack stack = ThermalExpansionFactory.furnace.copy();
		// Using the stack on the top (side 1) of 0, 63, 0 places the furnace one block up, at 0,
		// 64, 0, where the next line reads it.
		stack.getItem().onItemUse(stack, TestHost.player(world, stack), world, 0, 63, 0, 1, 0, 0, 0);
		return (TileReconfigInv) world.getBlockTileEntity(0, 64, 0);
	}

	@Test
	public void oresHaveHarvestLevelsAndGenerateInStone() {

		for (int i = 0; i < 4; i++) {
			// Expected levels are i / 2 + 1: metadata 0 and 1 need level 1, metadata 2 and 3 need
			// level 2.
			assertEquals(i / 2 + 1, MinecraftForge.getBlockHarvestLevel(blockOre, i, "pickaxe"));
		}
		int[] found = generateOres();
		for (int count : found) {
			assertTrue(Arrays.toString(found), count > 0);
		}
	}

	@Test
	public void materialsAnswerToTheirOreNames() throws Exception {

		// get(null) needs static fields. Each ItemStack field must have an item, and fields with
		// an ore, dust, ingot or gear prefix must be in the dictionary under their own field name,
		// such as ingotCopper under "ingotCopper".
		for (Field field : ThermalExpansion.class.getFields()) {
			if (field.getType() == ItemStack.class) {
				ItemStack stack = (ItemStack) field.get(null);
				assertNotNull(field.getName(), stack.getItem());
				if (field.getName().matches("(ore|dust|ingot|gear).*")) {
					assertTrue(field.getName(), OreDictionary.getOreID(stack) == OreDictionary.getOreID(field.getName()));
				}
			}
		}
	}

	@Test
	public void recipesAndSmelting() {

		boolean wrenchRecipe = false;
		for (Object recipe : CraftingManager.getInstance().getRecipeList()) {
			if (recipe instanceof ShapedOreRecipe && ((ShapedOreRecipe) recipe).getRecipeOutput().isItemEqual(wrench)) {
				// Only the last shaped ore recipe that makes the wrench counts; its inputs must
				// include the dictionary's ingotSilver list, compared by list equality.
				wrenchRecipe = Arrays.asList(((ShapedOreRecipe) recipe).getInput()).contains(OreDictionary.getOres("ingotSilver"));
			}
		}
		assertTrue(wrenchRecipe);
		assertTrue(FurnaceRecipes.smelting().getSmeltingResult(oreCopper).isItemEqual(ingotCopper));
		assertTrue(FurnaceRecipes.smelting().getSmeltingResult(sawdustCompressed).isItemEqual(new ItemStack(Item.coal, 1, 1)));
		// This start has no other mod's ingotBronze, so bronze dust has no furnace result.
		assertNull(FurnaceRecipes.smelting().getSmeltingResult(dustBronze));
	}

	@Test
	public void sneakingWrenchDismantles() {

		World world = new World(false);
		ItemStack[] blocks = { ThermalExpansionFactory.pulverizer, ThermalExpansionEnergy.energyStorage, new ItemStack(ThermalExpansionFactory.blockGlass),
				ThermalExpansionFactory.liquidConduit, ThermalExpansionEnergy.energyConduit, ThermalExpansionFactory.liquidTank };
		// Blocks stand three apart at x 0, 3 and on to 15. The i-th loaded entity is read as the
		// i-th drop, so each sneaking wrench use must remove its block and spawn exactly one
		// EntityItem.
		for (int i = 0; i < blocks.length; i++) {
			TestHost.place(world, i * 3, 64, 0, blocks[i]);
			stackUsed(world, wrench.copy(), true, i * 3, 64, 0);
			assertEquals(0, world.getBlockId(i * 3, 64, 0));
			ItemStack drop = ((EntityItem) world.loadedEntityList.get(i)).item;
			assertTrue(drop.toString(), drop.isItemEqual(blocks[i]));
		}
	}

	@Test
	public void wrenchTurnsAnIdleMachineOnly() {

		World world = new World(false);
		TileReconfigInv tile = furnace(world);
		// The sides are copied before the turn: a plain wrench use turns facing 2 to SIDE_LEFT[2],
		// and the setting that was on side i must move to SIDE_LEFT[i].
		byte[] sides = tile.sideConfig.clone();
		stackUsed(world, wrench.copy(), false, 0, 64, 0);
		assertEquals(BlockUtils.SIDE_LEFT[2], tile.facing);
		for (int i = 0; i < 6; i++) {
			assertEquals(sides[i], tile.sideConfig[BlockUtils.SIDE_LEFT[i]]);
		}
		// Sand in slot 0 and one tick make the furnace active, and a second wrench use must then
		// leave facing where the first use put it.
		tile.setInventorySlotContents(0, new ItemStack(Block.sand));
		TestHost.tick(world, 1);
		assertTrue(tile.isActive);
		stackUsed(world, wrench.copy(), false, 0, 64, 0);
		assertEquals(BlockUtils.SIDE_LEFT[2], tile.facing);
	}

	@Test
	public void sideGroupsStepButNotTheFrontAndSurviveNbt() {

		TileReconfigInv tile = furnace(new World(false));
		// With three groups, side 0 steps 0, 1, 2 and back to 0, and stepping down from 0 wraps to
		// 2. Side 2 is the front, since the furnace faces 2, and neither step moves it.
		assertEquals(3, tile.getNumSides());
		assertTrue(tile.incrSide(0) && tile.incrSide(0) && tile.incrSide(0));
		assertEquals(0, tile.sideConfig[0]);
		assertTrue(tile.decrSide(0));
		assertEquals(2, tile.sideConfig[0]);
		assertFalse(tile.incrSide(2) || tile.decrSide(2));
		assertEquals(0, tile.sideConfig[2]);
		tile.toggleRedstoneDisable();
		NBTTagCompound tag = new NBTTagCompound();
		tile.writeToNBT(tag);
		// The copy is a new tile built from the tag, so only written state can match: the same
		// sides, facing 2, and the toggled redstoneDisable.
		TileReconfigInv copy = (TileReconfigInv) TileEntity.createAndLoadEntity(tag);
		assertArrayEquals(tile.sideConfig, copy.sideConfig);
		assertEquals(2, copy.facing);
		assertTrue(copy.redstoneDisable);
	}

	@Test
	public void redstoneControlDecidesTheStart() {

		World world = new World(false);
		TileReconfigInv tile = furnace(world);
		tile.setInventorySlotContents(0, new ItemStack(Block.sand));
		// With the block powered, two ticks leave the filled furnace idle; after
		// toggleRedstoneState the same power lets it start within one tick.
		world.setRedstonePower(0, 64, 0, true);
		TestHost.tick(world, 2);
		assertFalse(tile.isActive);
		tile.toggleRedstoneState();
		TestHost.tick(world, 1);
		assertTrue(tile.isActive);
	}

	@Test
	public void changesReachTheOtherSide() {

		World server = new World(false), client = new World(true);
		TileReconfigInv serverTile = furnace(server), clientTile = furnace(client);
		// Clearing the queue first means only the packets from the two changes below reach the
		// client.
		PacketDispatcher.toClients.clear();
		serverTile.incrSide(0);
		stackUsed(server, wrench.copy(), false, 0, 64, 0);
		PacketDispatcher.deliverToClients(TestHost.player(client, null));
		assertArrayEquals(serverTile.sideConfig, clientTile.sideConfig);
		assertEquals(serverTile.facing, clientTile.facing);
		// The client toggle travels the other way, through deliverToServer, and must set
		// redstoneState on the server tile.
		clientTile.toggleRedstoneState();
		PacketDispatcher.deliverToServer(TestHost.player(server, null));
		assertTrue(serverTile.redstoneState);
	}

	@Test
	public void namesFromTheLangFileAndTheCreativeTab() {

		assertEquals("Steam Engine", ThermalExpansionEnergy.engineSteam.getDisplayName());
		assertEquals("Portable Tank", ThermalExpansionFactory.liquidTank.getDisplayName());
		assertEquals("Liquid Conduit", ThermalExpansionFactory.liquidConduit.getDisplayName());
		assertEquals("Thermal Expansion", tabTE.getTranslatedTabLabel());
		assertEquals(itemWrench.itemID, tabTE.getTabIconItemIndex());
		List<ItemStack> list = new ArrayList<ItemStack>();
		tabTE.displayAllReleventItems(list);
		// A display name that differs from its key shows that each tab stack has a translation,
		// and liquid redstone must not be listed. ore.tin is listed here because this start keeps
		// tin enabled.
		for (ItemStack stack : list) {
			String key = stack.getItem().getUnlocalizedName(stack);
			assertTrue(key, !stack.getDisplayName().equals(key));
			assertFalse(stack.itemID == ThermalExpansionEnergy.itemLiquidRedstone.itemID);
		}
		assertTrue(list.toString().contains("ore.tin"));
	}

}
