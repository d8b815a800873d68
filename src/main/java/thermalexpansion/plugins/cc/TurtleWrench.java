/*
 * Turtle upgrade crafted from the mod's wrench. TurtleTool passes in the block in front; attack
 * asks an IReconfigurableFacing tile to rotate, and any other verb dismantles an IDismantleable
 * block into a stack for the turtle.
 */
package thermalexpansion.plugins.cc;

import dan200.turtle.api.ITurtleAccess;
import dan200.turtle.api.TurtleVerb;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.api.core.IReconfigurableFacing;

/**
 * Dig dismantles the block into the turtle; attack turns it as a held wrench does.
 */
public class TurtleWrench extends TurtleTool {

	public TurtleWrench(int id, String adjective) {

		super(id, adjective);
	}

	@Override
	public ItemStack getCraftingItem() {

		return ThermalExpansion.wrench;
	}

	@Override
	boolean useTool(ITurtleAccess turtle, TurtleVerb verb, int direction, World world, int x, int y, int z) {

		if (verb == TurtleVerb.Attack) {
			TileEntity tile = world.getBlockTileEntity(x, y, z);
			// The result is rotateBlock's answer, so a tile that declines to turn makes the attack
			// fail.
			return tile instanceof IReconfigurableFacing && ((IReconfigurableFacing) tile).rotateBlock();
		}
		// Air has no entry in blocksList, and the instanceof check below turns that null into
		// false.
		Block block = Block.blocksList[world.getBlockId(x, y, z)];

		if (!(block instanceof IDismantleable) || !((IDismantleable) block).canDismantle(world, x, y, z)) {
			return false;
		}
		// Success is reported whether give stores the stack or drops it.
		give(turtle, ((IDismantleable) block).dismantleBlock(world, x, y, z, true), direction);
		return true;
	}
}
