/*
 * Container behind the magmatic engine's screen; ContainerTE builds it from the player's
 * inventory, the engine and the values 1, 56 and 26.
 */
package thermalexpansion.energy.gui;

import thermalexpansion.energy.TileEngineMagmatic;
import thermalexpansion.factory.gui.ContainerTE;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerEngineMagmatic extends ContainerTE {

	public ContainerEngineMagmatic(InventoryPlayer inventory, TileEngineMagmatic tile) {

		super(inventory, tile, 1, 56, 26);
	}

}
