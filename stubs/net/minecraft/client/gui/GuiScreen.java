// Stand-in for Minecraft's GuiScreen (host program, not rebuilt): a screen with its buttons; a left click on a button calls actionPerformed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

	public Minecraft mc;
	public int width, height;
	protected List controlList = new ArrayList();
	protected FontRenderer fontRenderer;

	public void setWorldAndResolution(Minecraft mc, int width, int height) {

		this.mc = mc;
		fontRenderer = mc.fontRenderer;
		this.width = width;
		this.height = height;
		controlList.clear();
		initGui();
	}

	public void initGui() {

	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {

	}

	protected void mouseClicked(int x, int y, int button) {

		for (int i = 0; button == 0 && i < controlList.size(); i++) {
			GuiButton guiButton = (GuiButton) controlList.get(i);
			if (guiButton.mousePressed(mc, x, y)) {
				actionPerformed(guiButton);
			}
		}
	}

	protected void actionPerformed(GuiButton button) {

	}

	public void onGuiClosed() {

	}
}
