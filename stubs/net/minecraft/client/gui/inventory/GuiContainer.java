// Stand-in for Minecraft's GuiContainer (host program, not rebuilt): a container's screen, centred.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

/**
 * Centres the screen and draws both layers, but not the slots and items the game draws between
 * them.
 */
public abstract class GuiContainer extends GuiScreen {

	public Container inventorySlots;
	protected int xSize = 176, ySize = 166;
	protected int guiLeft, guiTop;

	public GuiContainer(Container container) {

		inventorySlots = container;
	}

	@Override
	public void initGui() {

		super.initGui();
		if (mc.thePlayer != null) {
			mc.thePlayer.openContainer = inventorySlots;
		}
		guiLeft = (width - xSize) / 2;
		guiTop = (height - ySize) / 2;
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {

		drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
		super.drawScreen(mouseX, mouseY, partialTicks);
		drawGuiContainerForegroundLayer(mouseX, mouseY);
	}

	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {

	}

	protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);
}
