// Stand-in for Minecraft's TextureFX (host program, not rebuilt): an animated 16x16 texture whose onTick writes its RGBA pixels into imageData.
package net.minecraft.client.renderer;

public class TextureFX {

	public byte[] imageData = new byte[1024];
	public int iconIndex;

	public TextureFX(int iconIndex) {

		this.iconIndex = iconIndex;
	}

	public void onTick() {

	}

	public void bindImage(RenderEngine renderEngine) {

	}
}
