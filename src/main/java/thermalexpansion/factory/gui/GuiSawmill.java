/*
 * Sawmill screen: the GuiTE layout and bars over sawmill.png, around the sawmill container.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TileSawmill;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiSawmill extends GuiTE {

	public GuiSawmill(InventoryPlayer inventory, TileSawmill tile) {

		super(new ContainerSawmill(inventory, tile), PropsFactory.pathGuiFactory + "sawmill.png", tile.getInvName());
	}

}
