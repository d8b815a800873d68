// Stand-in for Minecraft's RenderBlocks (host program, not rebuilt): block faces, drawing nothing.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;

/**
 * Every face method here draws nothing, unlike the game, which tessellates the face.
 */
public class RenderBlocks {

	public void setRenderBoundsFromBlock(Block block) {

	}

	public void renderBottomFace(Block block, double x, double y, double z, int texture) {

	}

	public void renderTopFace(Block block, double x, double y, double z, int texture) {

	}

	public void renderEastFace(Block block, double x, double y, double z, int texture) {

	}

	public void renderWestFace(Block block, double x, double y, double z, int texture) {

	}

	public void renderNorthFace(Block block, double x, double y, double z, int texture) {

	}

	public void renderSouthFace(Block block, double x, double y, double z, int texture) {

	}
}
