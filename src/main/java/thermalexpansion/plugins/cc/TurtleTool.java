package thermalexpansion.plugins.cc;

import dan200.turtle.api.ITurtleAccess;
import dan200.turtle.api.ITurtleUpgrade;
import dan200.turtle.api.TurtleSide;
import dan200.turtle.api.TurtleVerb;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * A turtle tool upgrade: it acts on the block beside the turtle in the direction it is used.
 */
public abstract class TurtleTool implements ITurtleUpgrade {

	int id;
	String adjective;

	public TurtleTool(int id, String adjective) {

		this.id = id;
		this.adjective = adjective;
	}

	@Override
	public int getUpgradeID() {

		return id;
	}

	@Override
	public String getAdjective() {

		return adjective;
	}

	@Override
	public boolean useTool(ITurtleAccess turtle, TurtleSide side, TurtleVerb verb, int direction) {

		ForgeDirection dir = ForgeDirection.getOrientation(direction);
		int[] pos = turtle.getPosition();
		return useTool(turtle, verb, direction, turtle.getWorld(), pos[0] + dir.offsetX, pos[1] + dir.offsetY, pos[2] + dir.offsetZ);
	}

	abstract boolean useTool(ITurtleAccess turtle, TurtleVerb verb, int direction, World world, int x, int y, int z);

	// Into the turtle; dropped in front of it when the turtle is full.
	static void give(ITurtleAccess turtle, ItemStack stack, int direction) {

		if (!turtle.storeItemStack(stack)) {
			turtle.dropItemStack(stack, direction);
		}
	}
}
