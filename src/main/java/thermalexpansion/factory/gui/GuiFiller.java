/*
 * Filler screen over filler.png, with a liquid gauge for tank 0 at x 152 and a third button below
 * the redstone pair that switches the tile's mode.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TileFiller;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;

public class GuiFiller extends GuiTE {

	public GuiFiller(InventoryPlayer inventory, TileFiller tile) {

		super(new ContainerFiller(inventory, tile), PropsFactory.pathGuiFactory + "filler.png", tile.getInvName());
	}

	/**
	 * Button 2 switches between filling containers and emptying them.
	 */
	@Override
	protected void addButtons() {

		super.addButtons();
		button(2, xSize + 2, 48, 40);
	}

	@Override
	protected String label(int id) {

		// Labels are refreshed from the tile each frame, so this shows Empty as soon as reverse
		// turns true.
		return id == 2 ? ((TileFiller) tile).reverse ? "Empty" : "Fill" : super.label(id);
	}

	@Override
	protected void actionPerformed(GuiButton button) {

		// Sets the mode to the opposite of the current reverse flag; any other button id goes on
		// to GuiTE.
		if (button.id == 2) {
			((TileFiller) tile).setMode(!((TileFiller) tile).reverse);
		} else {
			super.actionPerformed(button);
		}
	}

	@Override
	protected void drawBars() {

		super.drawBars();
		liquid(152, 0, ((TileFiller) tile).getScaledLiquid(0, 48));
	}

}
