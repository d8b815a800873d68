package thermalexpansion.plugins.cc;

import dan200.turtle.api.ITurtleAccess;
import dan200.turtle.api.TurtleVerb;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;

/**
 * Works the selected container against the tank in front: dig fills an empty one from the tank, attack pours a filled
 * one in. As with a tank clicked by hand, a container is filled or emptied whole or not at all.
 */
public class TurtleBucket extends TurtleTool {

	public TurtleBucket(int id, String adjective) {

		super(id, adjective);
	}

	@Override
	public ItemStack getCraftingItem() {

		return new ItemStack(Item.bucketEmpty);
	}

	@Override
	boolean useTool(ITurtleAccess turtle, TurtleVerb verb, int direction, World world, int x, int y, int z) {

		int slot = turtle.getSelectedSlot();
		ItemStack container = turtle.getSlotContents(slot);
		TileEntity tile = world.getBlockTileEntity(x, y, z);

		if (container == null || !(tile instanceof ITankContainer)) {
			return false;
		}
		ITankContainer tank = (ITankContainer) tile;
		ForgeDirection from = ForgeDirection.getOrientation(direction).getOpposite();
		ItemStack result;

		if (verb == TurtleVerb.Dig) {
			if (!LiquidContainerRegistry.isEmptyContainer(container)) {
				return false;
			}
			result = LiquidContainerRegistry.fillLiquidContainer(tank.drain(from, LiquidContainerRegistry.BUCKET_VOLUME, false), container);

			if (result == null) {
				return false;
			}
			tank.drain(from, LiquidContainerRegistry.getLiquidForFilledItem(result).amount, true);
		} else {
			LiquidStack liquid = LiquidContainerRegistry.getLiquidForFilledItem(container);

			if (liquid == null || tank.fill(from, liquid, false) != liquid.amount) {
				return false;
			}
			tank.fill(from, liquid, true);
			// Buckets give back an empty bucket; other containers are used up.
			result = LiquidContainerRegistry.isBucket(container) ? new ItemStack(Item.bucketEmpty) : null;
		}
		container.stackSize--;
		turtle.setSlotContents(slot, container.stackSize > 0 ? container : null);

		if (result != null) {
			give(turtle, result, direction);
		}
		return true;
	}
}
