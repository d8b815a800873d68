// Stand-in for Minecraft's Slot (host program, not rebuilt): one slot of an inventory, placed in a container.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {

	public final IInventory inventory;
	public final int slotIndex;
	public int xDisplayPosition, yDisplayPosition;

	public Slot(IInventory inventory, int index, int x, int y) {

		this.inventory = inventory;
		slotIndex = index;
		xDisplayPosition = x;
		yDisplayPosition = y;
	}

	public ItemStack getStack() {

		return inventory.getStackInSlot(slotIndex);
	}

	public void putStack(ItemStack stack) {

		inventory.setInventorySlotContents(slotIndex, stack);
		onSlotChanged();
	}

	public void onSlotChanged() {

		inventory.onInventoryChanged();
	}
}
