/*
 * Screen for the water generator: a container over the player's inventory and the tile, the
 * waterGen.png background, and one liquid bar at 152, 0 scaled to 48 pixels.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TileWaterGen;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiWaterGen extends GuiTE {

	public GuiWaterGen(InventoryPlayer inventory, TileWaterGen tile) {

		super(new ContainerWaterGen(inventory, tile), PropsFactory.pathGuiFactory + "waterGen.png", tile.getInvName());
	}

	@Override
	protected void drawBars() {

		liquid(152, 0, ((TileWaterGen) tile).getScaledLiquid(0, 48));
	}

}
