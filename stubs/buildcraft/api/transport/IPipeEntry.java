// Stand-in for BuildCraft's IPipeEntry (host API, not rebuilt): a pipe that takes items pushed into it.
package buildcraft.api.transport;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

public interface IPipeEntry {

	void entityEntering(ItemStack payload, ForgeDirection orientation);

	boolean acceptItems();
}
