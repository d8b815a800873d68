package thermalexpansion.core.render;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.world.IBlockAccess;

public class RenderUtils {

	static final float PI = (float) Math.PI, HALF_PI = PI / 2;

	/**
	 * Model rotations (x, y, z) per side. angleBaseYPos turns a part lying at -Y towards the side,
	 * angleBaseYNeg turns it away from the side (a base behind its facing), angleBaseXPos turns a
	 * part lying at -Z towards the side.
	 */
	public static final float[][] angleBaseYPos = { { 0, 0, 0 }, { PI, 0, 0 }, { HALF_PI, 0, 0 }, { -HALF_PI, 0, 0 }, { 0, 0, -HALF_PI }, { 0, 0, HALF_PI } };
	public static final float[][] angleBaseYNeg = { { PI, 0, 0 }, { 0, 0, 0 }, { -HALF_PI, 0, 0 }, { HALF_PI, 0, 0 }, { 0, 0, HALF_PI }, { 0, 0, -HALF_PI } };
	public static final float[][] angleBaseXPos = { { -HALF_PI, 0, 0 }, { HALF_PI, 0, 0 }, { 0, 0, 0 }, { 0, PI, 0 }, { 0, HALF_PI, 0 }, { 0, -HALF_PI, 0 } };

	/**
	 * Corners of each face (bottom, top, -Z, +Z, -X, +X) as bits x4 y2 z1 (0 for min, 1 for max).
	 */
	static final int[][] FACES = { { 1, 0, 4, 5 }, { 7, 6, 2, 3 }, { 2, 6, 4, 0 }, { 3, 1, 5, 7 }, { 3, 2, 0, 1 }, { 5, 4, 6, 7 } };

	/**
	 * Draws the block's box centred on x, y, z (the callers translate by +0.5), each face showing its
	 * whole texture tile, unshaded; doTessellating wraps the faces in their own tessellator batch.
	 */
	public static void renderBlock(RenderBlock block, IBlockAccess world, int x, int y, int z, boolean doLight, boolean doTessellating) {

		Tessellator t = Tessellator.instance;
		double u = (block.texture & 15) / 16.0, v = (block.texture >> 4) / 16.0;
		double[] c = { x + block.minX - 0.5, y + block.minY - 0.5, z + block.minZ - 0.5, x + block.maxX - 0.5, y + block.maxY - 0.5, z + block.maxZ - 0.5 };

		if (doTessellating) {
			t.startDrawingQuads();
		}
		for (int f = 0; f < 6; f++) {
			for (int k = 0; k < 4; k++) {
				int b = FACES[f][k];
				t.addVertexWithUV(c[(b >> 2) * 3], c[(b >> 1 & 1) * 3 + 1], c[(b & 1) * 3 + 2], u + (k < 2 ? 0 : 1) / 16.0, v + (k == 1 || k == 2 ? 1 : 0) / 16.0);
			}
		}
		if (doTessellating) {
			t.draw();
		}
	}

}
