// Stand-in for Forge's ISidedInventory (host API, not rebuilt): which slots a side of an inventory reaches.
package net.minecraftforge.common;

import net.minecraft.inventory.IInventory;

public interface ISidedInventory extends IInventory {

	int getStartInventorySide(ForgeDirection side);

	int getSizeInventorySide(ForgeDirection side);
}
