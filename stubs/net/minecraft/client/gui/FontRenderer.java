// Stand-in for Minecraft's FontRenderer (host program, not rebuilt): draws nothing.
package net.minecraft.client.gui;

public class FontRenderer {

	public int drawString(String text, int x, int y, int color) {

		return 0;
	}
}
