/*
 * Adds a slot array to the reconfigurable tile and implements the standard inventory calls over
 * it. Items leave either through the IInventory methods or through ejectItem, which tries a pipe
 * on the given face and then an adjacent inventory. Slots are saved as a list of tagged stacks and
 * reloaded into an array sized by getSizeFullInventory().
 */
package thermalexpansion.core;

import thermalexpansion.core.utils.Utils;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public abstract class TileReconfigInv extends TileReconfig implements IInventory {

	/**
	 * Empty by default, so a subclass must assign a sized array before use.
	 */
	public ItemStack[] inventory = new ItemStack[0];

	public boolean ejectItem(int slot, int maxQty, int side) {

		if (slot < inventory.length && inventory[slot] != null) {

			// Works on a copy capped at maxQty, so the slot changes only after an output accepts
			// the items.
			ItemStack item = inventory[slot].copy();
			int toSend = Math.min(maxQty, item.stackSize);
			item.stackSize = toSend;

			if (Utils.addToPipeEntry(this, side, item)) {
				inventory[slot].stackSize -= toSend;

				if (inventory[slot].stackSize <= 0) {
					inventory[slot] = null;
				}
				return true;
			}
			if (Utils.isAdjacentInventory(this, side)) {
				// The value returned by addToInventory is treated as the part not accepted: 40 in
				// the slot, maxQty 16, and 6 returned leaves 40 - (16 - 6) = 30.
				inventory[slot].stackSize -= toSend - Utils.addToInventory(this, side, item);

				if (inventory[slot].stackSize <= 0) {
					inventory[slot] = null;
				}
				return true;
			}
		}
		return false;
	}

	public int getSizeFullInventory() {

		return inventory.length;
	}

	/* LOADING & SAVING */
	@Override
	public void readFromNBT(NBTTagCompound tag) {

		super.readFromNBT(tag);

		NBTTagList taglist = tag.getTagList("inventory");
		// The array is rebuilt at the size reported by getSizeFullInventory(), so saved slots
		// outside that range are skipped rather than overflowing it.
		inventory = new ItemStack[getSizeFullInventory()];

		for (int i = 0; i < taglist.tagCount(); i++) {
			NBTTagCompound tag2 = (NBTTagCompound) taglist.tagAt(i);
			int slot = tag2.getInteger("slot");

			if (slot >= 0 && slot < inventory.length) {
				inventory[slot] = ItemStack.loadItemStackFromNBT(tag2);
			}
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound tag) {

		super.writeToNBT(tag);

		NBTTagList list = new NBTTagList();

		for (int i = 0; i < getSizeFullInventory(); ++i) {
			if (inventory[i] != null) {
				NBTTagCompound tag2 = new NBTTagCompound();
				tag2.setInteger("slot", i);
				inventory[i].writeToNBT(tag2);
				list.appendTag(tag2);
			}
		}
		tag.setTag("inventory", list);
	}

	/* IInventory */
	@Override
	public int getSizeInventory() {

		return inventory.length;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {

		return inventory[slot];
	}

	public ItemStack decrStackSize(int slot, int quantity) {

		if (inventory[slot] != null) {

			// Asking for at least the whole stack hands over the stored stack itself and empties
			// the slot; smaller amounts are split off.
			if (inventory[slot].stackSize <= quantity) {
				ItemStack itemStack = inventory[slot];
				inventory[slot] = null;
				return itemStack;
			}
			ItemStack itemStack = inventory[slot].splitStack(quantity);

			if (inventory[slot].stackSize == 0) {
				inventory[slot] = null;
			}
			return itemStack;
		} else
			return null;
	}

	public ItemStack getStackInSlotOnClosing(int slot) {

		if (inventory[slot] != null) {
			ItemStack itemStack = inventory[slot];
			inventory[slot] = null;
			return itemStack;
		}
		return null;
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack item) {

		inventory[slot] = item;

		// The stack passed in is stored and then trimmed in place, so the caller's stack is capped
		// at the limit of 64.
		if (item != null && item.stackSize > getInventoryStackLimit()) {
			item.stackSize = getInventoryStackLimit();
		}
	}

	public String getInvName() {

		return null;
	}

	public int getInventoryStackLimit() {

		return 64;
	}

	public void openChest() {

	}

	public void closeChest() {

	}

}
