// Stand-in for Minecraft's GuiButton (host program, not rebuilt): a button's place and text; a click inside it counts as pressing it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {

	public int id, xPosition, yPosition;
	protected int width, height;
	public String displayString;

	public GuiButton(int id, int x, int y, int width, int height, String text) {

		this.id = id;
		xPosition = x;
		yPosition = y;
		this.width = width;
		this.height = height;
		displayString = text;
	}

	public boolean mousePressed(Minecraft mc, int x, int y) {

		return x >= xPosition && y >= yPosition && x < xPosition + width && y < yPosition + height;
	}
}
