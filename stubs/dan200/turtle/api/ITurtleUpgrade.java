// Stand-in for ComputerCraft's turtle upgrade interface (ITurtleUpgrade), as a tool upgrade implements it.
package dan200.turtle.api;

import net.minecraft.item.ItemStack;

public interface ITurtleUpgrade {

	int getUpgradeID();

	String getAdjective();

	ItemStack getCraftingItem();

	// direction: the side of the turtle it acts on (0 down, 1 up, 2-5 the facing).
	boolean useTool(ITurtleAccess turtle, TurtleSide side, TurtleVerb verb, int direction);
}
