/*
 * Smelter screen: input slots at 32,26 and 56,26, then slots at 116,26 and 116,52.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.TileSmelter;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerSmelter extends ContainerTE {

	public ContainerSmelter(InventoryPlayer inventory, TileSmelter tile) {

		super(inventory, tile, 2, 32, 26, 56, 26, 116, 26, 116, 52);
	}

}
