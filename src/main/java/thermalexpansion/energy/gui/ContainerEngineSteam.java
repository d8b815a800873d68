/*
 * Container behind the steam engine's screen; ContainerTE builds it from the player's inventory,
 * the engine and the values 1, 56 and 26.
 */
package thermalexpansion.energy.gui;

import thermalexpansion.energy.TileEngineSteam;
import thermalexpansion.factory.gui.ContainerTE;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerEngineSteam extends ContainerTE {

	public ContainerEngineSteam(InventoryPlayer inventory, TileEngineSteam tile) {

		super(inventory, tile, 1, 56, 26);
	}

}
