// Stand-in for Minecraft's Gui (host program, not rebuilt): the drawing helpers of screens, drawing nothing.
package net.minecraft.client.gui;

public class Gui {

	protected float zLevel;

	public static void drawRect(int left, int top, int right, int bottom, int color) {

	}

	public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {

	}

	public void drawString(FontRenderer font, String text, int x, int y, int color) {

	}

	public void drawCenteredString(FontRenderer font, String text, int x, int y, int color) {

	}
}
