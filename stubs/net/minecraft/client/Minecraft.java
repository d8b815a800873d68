// Stand-in for Minecraft's client (host program, not rebuilt): the client world and player, the texture engine, the font and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft {

	public World theWorld;
	public EntityPlayer thePlayer;
	public RenderEngine renderEngine = new RenderEngine();
	public FontRenderer fontRenderer = new FontRenderer();
	public GuiScreen currentScreen;
	public int displayWidth = 854, displayHeight = 480;

	/** At the usual GUI scale of 2. */
	public void displayGuiScreen(GuiScreen screen) {

		if (currentScreen != null) {
			currentScreen.onGuiClosed();
		}
		currentScreen = screen;
		if (screen != null) {
			screen.setWorldAndResolution(this, displayWidth / 2, displayHeight / 2);
		}
	}
}
