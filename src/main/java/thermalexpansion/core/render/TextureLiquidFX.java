package thermalexpansion.core.render;

import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.client.renderer.TextureFX;
import net.minecraftforge.client.ForgeHooksClient;

/**
 * An animated liquid for one 16x16 icon of textureFile: two drifting waves, each pixel's brightness
 * mapped into the red, green and blue ranges given.
 */
public class TextureLiquidFX extends TextureFX {

	int[] colour;
	String textureFile;
	int tick;

	public TextureLiquidFX(int redMin, int redMax, int greenMin, int greenMax, int blueMin, int blueMax, int iconIndex, String textureFile) {

		super(iconIndex);
		colour = new int[] { redMin, redMax, greenMin, greenMax, blueMin, blueMax };
		this.textureFile = textureFile;
	}

	@Override
	public void onTick() {

		tick++;
		for (int i = 0; i < 256; i++) {
			double a = (i & 15) * Math.PI / 8, b = (i >> 4) * Math.PI / 8;
			double level = (Math.sin(a + tick * 0.2) + Math.sin(b * 2 + a - tick * 0.3) + 2) / 4;

			for (int c = 0; c < 3; c++) {
				imageData[i * 4 + c] = (byte) (colour[c * 2] + level * (colour[c * 2 + 1] - colour[c * 2]));
			}
			imageData[i * 4 + 3] = (byte) 255;
		}
	}

	@Override
	public void bindImage(RenderEngine engine) {

		ForgeHooksClient.bindTexture(textureFile, 0);
	}

}
