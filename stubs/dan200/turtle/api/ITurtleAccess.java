// Stand-in for ComputerCraft's view of a turtle given to its upgrades (ITurtleAccess).
package dan200.turtle.api;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface ITurtleAccess {

	World getWorld();

	// { x, y, z }
	int[] getPosition();

	int getSelectedSlot();

	ItemStack getSlotContents(int slot);

	void setSlotContents(int slot, ItemStack stack);

	// false when the inventory has no room for the whole stack.
	boolean storeItemStack(ItemStack stack);

	void dropItemStack(ItemStack stack, int direction);
}
