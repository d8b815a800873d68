/*
 * Ice generator screen: one slot at 116,26; no slot takes shift-clicked stacks.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.TileIceGen;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerIceGen extends ContainerTE {

	public ContainerIceGen(InventoryPlayer inventory, TileIceGen tile) {

		super(inventory, tile, 0, 116, 26);
	}

}
