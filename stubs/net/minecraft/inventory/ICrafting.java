// Stand-in for Minecraft's ICrafting (host program, not rebuilt): what a container sends its watchers.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface ICrafting {

	void sendContainerAndContentsToPlayer(Container container, List contents);

	void sendSlotContents(Container container, int slot, ItemStack stack);

	void sendProgressBarUpdate(Container container, int id, int value);
}
