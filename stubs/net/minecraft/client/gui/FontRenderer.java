// Stand-in for Minecraft's FontRenderer (host program, not rebuilt): draws nothing; every character is 6 pixels wide.
package net.minecraft.client.gui;

public class FontRenderer {

	public int drawString(String text, int x, int y, int color) {

		return 0;
	}

	public int drawStringWithShadow(String text, int x, int y, int color) {

		return 0;
	}

	public int getStringWidth(String text) {

		return text == null ? 0 : text.length() * 6;
	}
}
