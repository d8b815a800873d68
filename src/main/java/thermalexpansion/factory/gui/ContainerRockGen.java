/*
 * Rock generator screen: one slot at 116,26; no slot takes shift-clicked stacks.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.TileRockGen;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerRockGen extends ContainerTE {

	public ContainerRockGen(InventoryPlayer inventory, TileRockGen tile) {

		super(inventory, tile, 0, 116, 26);
	}

}
