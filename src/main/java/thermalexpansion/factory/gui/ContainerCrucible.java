/*
 * Lays out the crucible screen: one tile slot at 56,26 that takes shift-clicked stacks.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.TileCrucible;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerCrucible extends ContainerTE {

	public ContainerCrucible(InventoryPlayer inventory, TileCrucible tile) {

		super(inventory, tile, 1, 56, 26);
	}

}
