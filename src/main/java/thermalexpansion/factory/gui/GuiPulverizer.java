/*
 * Pulverizer screen: the GuiTE layout and bars over pulverizer.png, around the pulverizer
 * container.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TilePulverizer;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiPulverizer extends GuiTE {

	public GuiPulverizer(InventoryPlayer inventory, TilePulverizer tile) {

		super(new ContainerPulverizer(inventory, tile), PropsFactory.pathGuiFactory + "pulverizer.png", tile.getInvName());
	}

}
