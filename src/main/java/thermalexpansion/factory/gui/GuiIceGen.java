/*
 * Ice generator screen over iceGen.png: the GuiTE bars, plus tank 0 as a gauge up to 48 pixels
 * high at x 152.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TileIceGen;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiIceGen extends GuiTE {

	public GuiIceGen(InventoryPlayer inventory, TileIceGen tile) {

		super(new ContainerIceGen(inventory, tile), PropsFactory.pathGuiFactory + "iceGen.png", tile.getInvName());
	}

	@Override
	protected void drawBars() {

		super.drawBars();
		liquid(152, 0, ((TileIceGen) tile).getScaledLiquid(0, 48));
	}

}
