// Stand-in for a ComputerCraft turtle (host program, not to be had): a position in a World, 16 slots, a facing and an upgrade on each side.
package dan200.turtle.shared;

import dan200.turtle.api.ITurtleAccess;
import dan200.turtle.api.ITurtleUpgrade;
import dan200.turtle.api.TurtleSide;
import dan200.turtle.api.TurtleVerb;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class Turtle implements ITurtleAccess {

	public World world;
	public int x, y, z;
	public int facing;
	public int selectedSlot;
	public ItemStack[] inventory = new ItemStack[16];
	public ITurtleUpgrade[] upgrades = new ITurtleUpgrade[TurtleSide.values().length];

	public Turtle(World world, int x, int y, int z, int facing) {

		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.facing = facing;
	}

	// turtle.dig() / turtle.attack() with the tool on that side, on the block in front.
	public boolean use(TurtleSide side, TurtleVerb verb) {

		ITurtleUpgrade upgrade = upgrades[side.ordinal()];
		return upgrade != null && upgrade.useTool(this, side, verb, facing);
	}

	@Override
	public World getWorld() {

		return world;
	}

	@Override
	public int[] getPosition() {

		return new int[] { x, y, z };
	}

	@Override
	public int getSelectedSlot() {

		return selectedSlot;
	}

	@Override
	public ItemStack getSlotContents(int slot) {

		return inventory[slot];
	}

	@Override
	public void setSlotContents(int slot, ItemStack stack) {

		inventory[slot] = stack;
	}

	// From the selected slot on: joins an equal stack with room, or takes an empty slot.
	@Override
	public boolean storeItemStack(ItemStack stack) {

		for (int i = 0; i < inventory.length; i++) {
			int slot = (selectedSlot + i) % inventory.length;
			ItemStack held = inventory[slot];

			if (held == null) {
				inventory[slot] = stack;
				return true;
			}
			if (held.isItemEqual(stack) && ItemStack.areItemStackTagsEqual(held, stack) && held.stackSize + stack.stackSize <= held.getMaxStackSize()) {
				held.stackSize += stack.stackSize;
				return true;
			}
		}
		return false;
	}

	@Override
	public void dropItemStack(ItemStack stack, int direction) {

		ForgeDirection dir = ForgeDirection.getOrientation(direction);
		world.spawnEntityInWorld(new EntityItem(world, x + dir.offsetX + 0.5, y + dir.offsetY + 0.5, z + dir.offsetZ + 0.5, stack));
	}
}
