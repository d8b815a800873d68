/*
 * Single block ID for every machine kind, where metadata equals a PropsFactory.Machines ordinal
 * and picks the TileMachine subclass to create. Placement facing, neighbour updates and in-world
 * textures are passed to that tile, so each of these methods expects a TileMachine at the
 * position. A static per-machine enable array filters the creative list. getBlockTextureFromSide
 * gives the texture used when no world position is known.
 */
package thermalexpansion.factory.block;

import java.util.List;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.block.BlockReconfig;
import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.PropsFactory.Machines;
import thermalexpansion.factory.TileCrucible;
import thermalexpansion.factory.TileFiller;
import thermalexpansion.factory.TileFurnace;
import thermalexpansion.factory.TileIceGen;
import thermalexpansion.factory.TileMachine;
import thermalexpansion.factory.TilePulverizer;
import thermalexpansion.factory.TileRockGen;
import thermalexpansion.factory.TileSawmill;
import thermalexpansion.factory.TileSmelter;
import thermalexpansion.factory.TileWaterGen;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockMachine extends BlockReconfig {

	/**
	 * Indexed by Machines ordinal, the same value used as metadata, and sized from values() so
	 * every constant has a slot. All entries start false, hiding every machine until set.
	 */
	public static boolean enable[] = new boolean[Machines.values().length];

	public BlockMachine(int id) {

		super(id, Material.iron);
		setHardness(15.0F);
		setResistance(25.0F);
		setStepSound(Block.soundMetalFootstep);
		setTextureFile(PropsCore.textureBlocks);
		setCreativeTab(ThermalExpansion.tabTE);
	}

	@Override
	public TileEntity createNewTileEntity(World world, int metadata) {

		// Metadata matching none of the listed ordinals returns null, so no tile entity is
		// created.
		if (metadata == Machines.FURNACE.ordinal())
			return new TileFurnace();

		if (metadata == Machines.PULVERIZER.ordinal())
			return new TilePulverizer();

		if (metadata == Machines.SAWMILL.ordinal())
			return new TileSawmill();

		if (metadata == Machines.SMELTER.ordinal())
			return new TileSmelter();

		if (metadata == Machines.CRUCIBLE.ordinal())
			return new TileCrucible();

		if (metadata == Machines.FILLER.ordinal())
			return new TileFiller();

		if (metadata == Machines.ICE_GEN.ordinal())
			return new TileIceGen();

		if (metadata == Machines.ROCK_GEN.ordinal())
			return new TileRockGen();

		if (metadata == Machines.WATER_GEN.ordinal())
			return new TileWaterGen();

		return null;
	}

	@Override
	public void getSubBlocks(int itemId, CreativeTabs tab, List list) {

		// The loop index serves both as the enable index and as the item's metadata.
		for (int i = 0; i < Machines.values().length; i++) {
			if (enable[i]) {
				list.add(new ItemStack(itemId, 1, i));
			}
		}
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving living) {

		TileMachine tile = (TileMachine) world.getBlockTileEntity(x, y, z);

		// Face the machine towards the placing entity
		int quadrant = MathHelper.floor_double(living.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
		// Quadrants 0, 1, 2 and 3 map to facings 2, 5, 3 and 4, and every case returns at once.
		switch (quadrant) {
		case 0:
			tile.setFacing(2);
			return;
		case 1:
			tile.setFacing(5);
			return;
		case 2:
			tile.setFacing(3);
			return;
		case 3:
			tile.setFacing(4);
			return;
		}
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int blockID) {

		TileMachine tile = (TileMachine) world.getBlockTileEntity(x, y, z);
		tile.onNeighborBlockChange();
	}

	@Override
	public int getBlockTexture(IBlockAccess world, int x, int y, int z, int side) {

		// Textures in the world come from the tile's state rather than from metadata alone.
		TileMachine tile = (TileMachine) world.getBlockTileEntity(x, y, z);
		return tile.getBlockTexture(side);
	}

	@Override
	public int getBlockTextureFromSide(int side, int metadata) {

		// Bottom uses index 0, top uses 16, side 3 uses MACHINE_TEX_ID plus metadata (so metadata
		// 2 gives MACHINE_TEX_ID + 2), and every other side uses 32.
		if (side == 0) {
			return 0;
		} else if (side == 1) {
			return 16;
		} else if (side == 3) {
			return PropsFactory.MACHINE_TEX_ID + metadata;
		} else {
			return 32;
		}
	}
}
