// Stand-in for Minecraft's Gui (host program, not rebuilt): the drawing helpers of screens, drawing nothing.
package net.minecraft.client.gui;

public class Gui {

	public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {

	}
}
