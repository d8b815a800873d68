// Stand-in for Minecraft's InventoryPlayer (host program, not rebuilt): the 36 main slots (the first 9 the hotbar) and the held slot.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {

	public ItemStack[] mainInventory = new ItemStack[36];
	public int currentItem;

	public ItemStack getCurrentItem() {

		return currentItem >= 0 && currentItem < 9 ? mainInventory[currentItem] : null;
	}

	/** Fills equal stacks, then the first empty slot; true when any of it went in. */
	public boolean addItemStackToInventory(ItemStack stack) {

		int size = stack.stackSize;
		for (int i = 0; i < mainInventory.length && stack.stackSize > 0; i++) {
			ItemStack held = mainInventory[i];
			if (held != null && held.isStackable() && held.isItemEqual(stack) && ItemStack.areItemStackTagsEqual(held, stack)) {
				int moved = Math.min(stack.stackSize, Math.min(held.getMaxStackSize(), getInventoryStackLimit()) - held.stackSize);
				if (moved > 0) {
					held.stackSize += moved;
					stack.stackSize -= moved;
				}
			}
		}
		for (int i = 0; i < mainInventory.length && stack.stackSize > 0; i++) {
			if (mainInventory[i] == null) {
				mainInventory[i] = stack.copy();
				stack.stackSize = 0;
			}
		}
		return stack.stackSize < size;
	}

	@Override
	public int getSizeInventory() {

		// Only the 36 main slots are counted here, while Minecraft's player inventory also has
		// four armour slots and reports 40.
		return mainInventory.length;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {

		return mainInventory[slot];
	}

	@Override
	public ItemStack decrStackSize(int slot, int amount) {

		ItemStack stack = mainInventory[slot];
		if (stack == null || stack.stackSize <= amount) {
			mainInventory[slot] = null;
			return stack;
		}
		return stack.splitStack(amount);
	}

	/**
	 * This stub gives null and leaves the slot filled, while Minecraft's player inventory empties
	 * the slot and returns its stack.
	 */
	@Override
	public ItemStack getStackInSlotOnClosing(int slot) {

		return null;
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack stack) {

		mainInventory[slot] = stack;
	}

	@Override
	public String getInvName() {

		return "container.inventory";
	}

	@Override
	public int getInventoryStackLimit() {

		return 64;
	}

	@Override
	public void onInventoryChanged() {

	}

	@Override
	public boolean isUseableByPlayer(EntityPlayer player) {

		return true;
	}

	@Override
	public void openChest() {

	}

	@Override
	public void closeChest() {

	}
}
