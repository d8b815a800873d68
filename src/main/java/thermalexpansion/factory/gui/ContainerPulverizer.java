/*
 * Pulverizer screen: an input slot at 56,26, then two slots at 116,26 and 116,52.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.TilePulverizer;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPulverizer extends ContainerTE {

	public ContainerPulverizer(InventoryPlayer inventory, TilePulverizer tile) {

		super(inventory, tile, 1, 56, 26, 116, 26, 116, 52);
	}

}
