// Stand-in for Minecraft's IBlockAccess (host program, not rebuilt): read access to blocks, metadata and tile entities.
package net.minecraft.world;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;

public interface IBlockAccess {

	int getBlockId(int x, int y, int z);

	TileEntity getBlockTileEntity(int x, int y, int z);

	int getBlockMetadata(int x, int y, int z);

	Material getBlockMaterial(int x, int y, int z);
}
