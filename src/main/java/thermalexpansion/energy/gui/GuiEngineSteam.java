/*
 * Draws the steam engine's screen from the tile's values: an energy bar, a flame for heat and the
 * liquid gauge. The protected constructor takes its own container, texture and liquid id, and
 * drawBars only needs the tile to be a TileEngine.
 */
package thermalexpansion.energy.gui;

import thermalexpansion.core.PropsCore;
import thermalexpansion.energy.PropsEnergy;
import thermalexpansion.energy.TileEngine;
import thermalexpansion.energy.TileEngineSteam;
import thermalexpansion.factory.gui.ContainerTE;
import thermalexpansion.factory.gui.GuiTE;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * An engine's energy, heat and the liquid it burns or boils; the magmatic engine's screen differs
 * only in texture and liquid.
 */
public class GuiEngineSteam extends GuiTE {

	/**
	 * Liquid whose tank level the gauge reads; water for this screen.
	 */
	int liquidId;

	public GuiEngineSteam(InventoryPlayer inventory, TileEngineSteam tile) {

		this(new ContainerEngineSteam(inventory, tile), "engine_steam.png", tile, PropsCore.WATER_ID);
	}

	protected GuiEngineSteam(ContainerTE container, String texture, TileEngine tile, int liquidId) {

		super(container, PropsEnergy.pathGuiEnergy + texture, tile.getInvName());
		this.liquidId = liquidId;
	}

	@Override
	protected void drawBars() {

		TileEngine engine = (TileEngine) tile;
		// Stored energy against the store, over 42 pixels; a store half full draws 21.
		energy((int) (engine.getEnergy() * 42 / engine.getMaxEnergy()));
		// Heat against the config's maximum heat, over 14 pixels; a full flame means heat has
		// reached maxHeat.
		flame((int) (engine.heat * 14 / engine.config.maxHeat));
		// The gauge at x 152 is 48 high and is scaled from the tank holding liquidId.
		liquid(152, 0, engine.getScaledLiquid(liquidId, 48));
	}

}
