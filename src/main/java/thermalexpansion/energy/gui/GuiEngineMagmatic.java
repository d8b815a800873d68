/*
 * Magmatic engine screen: reuses GuiEngineSteam with its own container, the engine_magmatic.png
 * image and PropsCore.LAVA_ID as the liquid.
 */
package thermalexpansion.energy.gui;

import thermalexpansion.core.PropsCore;
import thermalexpansion.energy.TileEngineMagmatic;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiEngineMagmatic extends GuiEngineSteam {

	public GuiEngineMagmatic(InventoryPlayer inventory, TileEngineMagmatic tile) {

		super(new ContainerEngineMagmatic(inventory, tile), "engine_magmatic.png", tile, PropsCore.LAVA_ID);
	}

}
