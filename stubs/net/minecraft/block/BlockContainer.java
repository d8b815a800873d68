// Stand-in for Minecraft's BlockContainer (host program, not rebuilt): a block with a tile entity.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public abstract class BlockContainer extends Block {

	protected BlockContainer(int id, Material material) {

		super(id, material);
	}

	public abstract TileEntity createNewTileEntity(World world);

	/* Forge */
	public TileEntity createNewTileEntity(World world, int metadata) {

		return createNewTileEntity(world);
	}

	@Override
	public void breakBlock(World world, int x, int y, int z, int id, int metadata) {

		super.breakBlock(world, x, y, z, id, metadata);
		world.removeBlockTileEntity(x, y, z);
	}
}
