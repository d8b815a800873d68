/*
 * Small shared helpers: telling server from client worlds, checking a player's held wrench or
 * creative mode, finding the tile on a given side, and pushing an item stack into a neighbouring
 * pipe or inventory. The tile helpers rely on BlockUtils' side numbering (0 down to 5 +x) to find
 * the neighbour and the side it faces back with.
 */
package thermalexpansion.core.utils;

import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.transport.IPipeEntry;

import java.util.logging.Logger;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StringTranslate;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import thermalexpansion.core.item.ItemWrench;

public class Utils {

	/**
	 * Shared logger, also used by Localization and VersionUtils to report failures.
	 */
	public static final Logger coreLog = Logger.getLogger("ThermalExpansion");

	/* WORLD */
	public static boolean isServerWorld(World world) {

		return !world.isRemote;
	}

	public static boolean isClientWorld(World world) {

		return world.isRemote;
	}

	/* PLAYER */
	public static boolean isHoldingWrench(EntityPlayer player) {

		ItemStack held = player.getHeldItem();
		return held != null && held.getItem() instanceof ItemWrench;
	}

	// The wrench's moderator action: granted to players in creative mode.
	public static boolean playerIsMod(EntityPlayer player) {

		return player.capabilities.isCreativeMode;
	}

	/* TILES */
	public static boolean isPoweredTile(TileEntity tile) {

		// A receptor whose power provider is null counts as unpowered.
		return tile instanceof IPowerReceptor && ((IPowerReceptor) tile).getPowerProvider() != null;
	}

	public static TileEntity getAdjacentTile(TileEntity tile, int side) {

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(tile.xCoord, tile.yCoord, tile.zCoord, side);
		return tile.worldObj.getBlockTileEntity(coords[0], coords[1], coords[2]);
	}

	// Hands the stack to a pipe on that side, moving out of the tile. False when no pipe takes it.
	public static boolean addToPipeEntry(TileEntity tile, int side, ItemStack stack) {

		TileEntity pipe = getAdjacentTile(tile, side);

		if (pipe instanceof IPipeEntry && ((IPipeEntry) pipe).acceptItems()) {
			((IPipeEntry) pipe).entityEntering(stack, ForgeDirection.getOrientation(side));
			return true;
		}
		return false;
	}

	public static boolean isAdjacentInventory(TileEntity tile, int side) {

		return getAdjacentTile(tile, side) instanceof IInventory;
	}

	// Puts the stack into the inventory on that side (the slots it shows towards the tile) and
	// returns how many items did not fit.
	public static int addToInventory(TileEntity tile, int side, ItemStack stack) {

		// Precondition: the tile on that side must be an IInventory, as isAdjacentInventory
		// checks; any other tile throws ClassCastException here, and no tile at all fails on
		// getSizeInventory.
		IInventory inv = (IInventory) getAdjacentTile(tile, side);
		int start = 0;
		int size = inv.getSizeInventory();

		if (inv instanceof ISidedInventory) {
			// A sided inventory is asked from its own point of view, so the side facing back at
			// this tile is the opposite one: side 5 (+x) becomes 4 (-x).
			ForgeDirection from = ForgeDirection.getOrientation(BlockUtils.SIDE_OPPOSITE[side]);
			start = ((ISidedInventory) inv).getStartInventorySide(from);
			size = ((ISidedInventory) inv).getSizeInventorySide(from);
		}
		int left = stack.stackSize;
		// Each slot holds at most the smaller of the inventory's limit and the item's own stack
		// size; limits of 64 and 16 give 16.
		int max = Math.min(inv.getInventoryStackLimit(), stack.getMaxStackSize());

		// Goes through the slots in order, topping up matching stacks and filling empty ones, and
		// stops once nothing is left; the passed stack's own size is not changed.
		for (int i = start; i < start + size && left > 0; i++) {
			ItemStack slot = inv.getStackInSlot(i);

			if (slot == null) {
				slot = stack.copy();
				slot.stackSize = Math.min(left, max);
				inv.setInventorySlotContents(i, slot);
				left -= slot.stackSize;
			} else if (slot.isItemEqual(stack) && slot.stackSize < max) {
				int added = Math.min(left, max - slot.stackSize);
				slot.stackSize += added;
				left -= added;
			}
		}
		// The inventory is marked changed only when at least one item went in; a stack of 10 into
		// an inventory with room for 4 returns 6.
		if (left < stack.stackSize) {
			inv.onInventoryChanged();
		}
		return left;
	}

	/* NAMES */
	public static String localize(String key) {

		return StringTranslate.getInstance().translateKey(key);
	}

}
