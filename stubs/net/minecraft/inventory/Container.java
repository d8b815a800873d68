// Stand-in for Minecraft's Container (host program, not rebuilt): slots, the crafters that get changed slots, and stack merging.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {

	public List<ItemStack> inventoryItemStacks = new ArrayList<ItemStack>();
	public List<Slot> inventorySlots = new ArrayList<Slot>();
	protected List<ICrafting> crafters = new ArrayList<ICrafting>();

	protected Slot addSlotToContainer(Slot slot) {

		inventorySlots.add(slot);
		inventoryItemStacks.add(null);
		return slot;
	}

	public Slot getSlot(int index) {

		return inventorySlots.get(index);
	}

	public List<ItemStack> getInventory() {

		List<ItemStack> stacks = new ArrayList<ItemStack>();
		for (Slot slot : inventorySlots) {
			stacks.add(slot.getStack());
		}
		return stacks;
	}

	public void addCraftingToCrafters(ICrafting crafter) {

		crafters.add(crafter);
		crafter.sendContainerAndContentsToPlayer(this, getInventory());
		detectAndSendChanges();
	}

	public void detectAndSendChanges() {

		for (int i = 0; i < inventorySlots.size(); i++) {
			ItemStack stack = inventorySlots.get(i).getStack();
			if (!ItemStack.areItemStacksEqual(inventoryItemStacks.get(i), stack)) {
				stack = stack == null ? null : stack.copy();
				inventoryItemStacks.set(i, stack);
				for (ICrafting crafter : crafters) {
					crafter.sendSlotContents(this, i, stack);
				}
			}
		}
	}

	public void updateProgressBar(int id, int value) {

	}

	public ItemStack transferStackInSlot(EntityPlayer player, int index) {

		return null;
	}

	public abstract boolean canInteractWith(EntityPlayer player);

	/**
	 * Moves the stack into the slots from start to end - 1 (backwards when reverse): first onto equal stacks up to its
	 * maximum size, then the rest into the first empty slot. True when any of it moved.
	 */
	protected boolean mergeItemStack(ItemStack stack, int start, int end, boolean reverse) {

		boolean moved = false;
		int step = reverse ? -1 : 1;
		for (int i = reverse ? end - 1 : start; stack.isStackable() && stack.stackSize > 0 && i >= start && i < end; i += step) {
			Slot slot = inventorySlots.get(i);
			ItemStack held = slot.getStack();
			if (held != null && held.itemID == stack.itemID && (!stack.getHasSubtypes() || stack.getItemDamage() == held.getItemDamage())
					&& ItemStack.areItemStackTagsEqual(stack, held)) {
				int room = Math.min(stack.stackSize, stack.getMaxStackSize() - held.stackSize);
				if (room > 0) {
					held.stackSize += room;
					stack.stackSize -= room;
					slot.onSlotChanged();
					moved = true;
				}
			}
		}
		for (int i = reverse ? end - 1 : start; stack.stackSize > 0 && i >= start && i < end; i += step) {
			Slot slot = inventorySlots.get(i);
			if (slot.getStack() == null) {
				slot.putStack(stack.copy());
				stack.stackSize = 0;
				moved = true;
			}
		}
		return moved;
	}
}
