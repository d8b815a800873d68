// Stand-in for Minecraft's TileEntitySpecialRenderer (host program, not rebuilt): draws a tile entity each frame.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

public abstract class TileEntitySpecialRenderer {

	public abstract void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks);
}
