/*
 * Container for a TileWaterGen screen that has no tile slots, only the player's 36.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.TileWaterGen;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerWaterGen extends ContainerTE {

	public ContainerWaterGen(InventoryPlayer inventory, TileWaterGen tile) {

		// With zero inputs and no xy pairs, shift-clicked player stacks have no target slot and
		// stay where they are.
		super(inventory, tile, 0);
	}

}
