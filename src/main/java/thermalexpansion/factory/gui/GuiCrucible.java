/*
 * Crucible screen over crucible.png: the GuiTE bars, plus tank 0 drawn as a gauge up to 48 pixels
 * high at x 152.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TileCrucible;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiCrucible extends GuiTE {

	public GuiCrucible(InventoryPlayer inventory, TileCrucible tile) {

		super(new ContainerCrucible(inventory, tile), PropsFactory.pathGuiFactory + "crucible.png", tile.getInvName());
	}

	@Override
	protected void drawBars() {

		super.drawBars();
		liquid(152, 0, ((TileCrucible) tile).getScaledLiquid(0, 48));
	}

}
