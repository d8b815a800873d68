package thermalexpansion.api.core;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IDismantleable {

	public boolean canDismantle(World world, int x, int y, int z);

	// Removes the block; returnBlock true hands the stack back instead of dropping it.
	public ItemStack dismantleBlock(World world, int x, int y, int z, boolean returnBlock);

}
