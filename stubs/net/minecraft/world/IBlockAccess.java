// Stand-in for Minecraft's IBlockAccess (host program, not rebuilt): read access to metadata and tile entities.
package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;

public interface IBlockAccess {

	TileEntity getBlockTileEntity(int x, int y, int z);

	int getBlockMetadata(int x, int y, int z);
}
