/*
 * Rock generator screen: a third button cycles the tile's selection through three rocks, and the
 * bars show progress with lava and water gauges in place of the power bars.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.TileRockGen;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;

public class GuiRockGen extends GuiTE {

	public GuiRockGen(InventoryPlayer inventory, TileRockGen tile) {

		super(new ContainerRockGen(inventory, tile), PropsFactory.pathGuiFactory + "rockGen.png", tile.getInvName());
	}

	/**
	 * Indexed by the tile's selection, so the labels only work while selection stays between 0 and
	 * 2.
	 */
	static final String[] ROCK = { "Cobble", "Stone", "Obsidian" };

	/**
	 * Button 2 steps through the rocks to make.
	 */
	@Override
	protected void addButtons() {

		super.addButtons();
		button(2, xSize + 2, 48, 40);
	}

	@Override
	protected String label(int id) {

		return id == 2 ? ROCK[((TileRockGen) tile).selection] : super.label(id);
	}

	@Override
	protected void actionPerformed(GuiButton button) {

		// Steps to the next rock modulo 3, so selection 2 wraps back to 0 (Cobble).
		if (button.id == 2) {
			((TileRockGen) tile).setSelection((((TileRockGen) tile).selection + 1) % 3);
		} else {
			super.actionPerformed(button);
		}
	}

	/**
	 * Progress, lava on the left and water on the right.
	 */
	@Override
	protected void drawBars() {

		// super.drawBars is not called, so no energy or flame bar is drawn.
		arrow(((TileRockGen) tile).getScaledProgress(24));
		liquid(8, 0, ((TileRockGen) tile).getScaledLiquid(0, 48));
		liquid(152, 1, ((TileRockGen) tile).getScaledLiquid(1, 48));
	}

}
