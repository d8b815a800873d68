/*
 * Furnace screen: the GuiTE layout and bars over furnace.png, around the furnace container.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TileFurnace;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiFurnace extends GuiTE {

	public GuiFurnace(InventoryPlayer inventory, TileFurnace tile) {

		super(new ContainerFurnace(inventory, tile), PropsFactory.pathGuiFactory + "furnace.png", tile.getInvName());
	}

}
