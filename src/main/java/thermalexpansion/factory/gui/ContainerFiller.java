/*
 * Filler screen: an input slot at 56,26 taking shift-clicks, then a slot at 116,26.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.TileFiller;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerFiller extends ContainerTE {

	public ContainerFiller(InventoryPlayer inventory, TileFiller tile) {

		super(inventory, tile, 1, 56, 26, 116, 26);
	}

}
