/*
 * Smelter screen: the GuiTE layout and bars over smelter.png, around the smelter container.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TileSmelter;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiSmelter extends GuiTE {

	public GuiSmelter(InventoryPlayer inventory, TileSmelter tile) {

		super(new ContainerSmelter(inventory, tile), PropsFactory.pathGuiFactory + "smelter.png", tile.getInvName());
	}

}
