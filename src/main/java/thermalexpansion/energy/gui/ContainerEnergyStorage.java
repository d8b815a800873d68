/*
 * Container behind the energy cell's screen; ContainerTE builds it from the player's inventory,
 * the cell and the value 0.
 */
package thermalexpansion.energy.gui;

import thermalexpansion.energy.TileEnergyStorage;
import thermalexpansion.factory.gui.ContainerTE;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerEnergyStorage extends ContainerTE {

	public ContainerEnergyStorage(InventoryPlayer inventory, TileEnergyStorage tile) {

		super(inventory, tile, 0);
	}

}
