package thermalexpansion.factory.gui;

import thermalexpansion.core.TileReconfig;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The container of every machine, engine and cell screen: the tile's slots, then the player's 27 and
 * 9. The tile sends what its screen shows to each watcher.
 */
public class ContainerTE extends Container {

	protected TileReconfig tile;
	int tileSlots;
	int inputs;

	/**
	 * xy holds x, y of each of the tile's slots in slot order; its first inputs slots take
	 * shift-clicked stacks.
	 */
	public ContainerTE(InventoryPlayer inventory, TileReconfig tile, int inputs, int... xy) {

		this.tile = tile;
		this.inputs = inputs;
		tileSlots = xy.length / 2;

		for (int i = 0; i < tileSlots; i++) {
			addSlotToContainer(new Slot((IInventory) tile, i, xy[i * 2], xy[i * 2 + 1]));
		}
		for (int i = 0; i < 36; i++) {
			addSlotToContainer(new Slot(inventory, (i + 9) % 36, 8 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142));
		}
	}

	@Override
	public boolean canInteractWith(EntityPlayer player) {

		return tile.isUseableByPlayer(player);
	}

	@Override
	public void detectAndSendChanges() {

		super.detectAndSendChanges();

		for (Object crafter : crafters) {
			tile.sendGuiNetworkData(this, (ICrafting) crafter);
		}
	}

	@Override
	public void updateProgressBar(int id, int value) {

		tile.receiveGuiNetworkData(id, value);
	}

	/**
	 * A tile slot's stack goes to the player's slots, a player slot's stack to the inputs.
	 */
	@Override
	public ItemStack transferStackInSlot(EntityPlayer player, int index) {

		Slot slot = (Slot) inventorySlots.get(index);
		ItemStack stack = slot.getStack();

		if (stack == null) {
			return null;
		}
		ItemStack result = stack.copy();

		if (!(index < tileSlots ? mergeItemStack(stack, tileSlots, tileSlots + 36, true) : mergeItemStack(stack, 0, inputs, false))) {
			return null;
		}
		slot.putStack(stack.stackSize > 0 ? stack : null);
		return result;
	}

}
