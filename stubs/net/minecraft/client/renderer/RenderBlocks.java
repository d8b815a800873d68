// Stand-in for Minecraft's RenderBlocks (host program, not rebuilt): block faces, drawing nothing.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.world.IBlockAccess;

public class RenderBlocks {

	public IBlockAccess blockAccess;
	public int overrideBlockTexture = -1;

	public RenderBlocks() {

	}

	public RenderBlocks(IBlockAccess blockAccess) {

		this.blockAccess = blockAccess;
	}

	public void setRenderBoundsFromBlock(Block block) {

	}

	public boolean renderStandardBlock(Block block, int x, int y, int z) {

		return true;
	}

	public void renderBlockAsItem(Block block, int metadata, float brightness) {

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
