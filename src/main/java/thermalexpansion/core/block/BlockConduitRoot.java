/*
 * Block for pipe-like conduits, whose faces count as connected when their TileConduit config value
 * is nonzero. Collision boxes and the selection outline are built from a quarter-to-three-quarter
 * core plus an arm for each connected face. A wrench changes the tile's mode on a plain click and
 * dismantles the block on a sneak click, and breaking the block first lets the tile run its own
 * cleanup.
 */
package thermalexpansion.core.block;

import java.util.List;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.TileConduit;
import thermalexpansion.core.utils.Utils;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public abstract class BlockConduitRoot extends BlockContainer implements IDismantleable {

	public BlockConduitRoot(int id) {

		super(id, Material.glass);
		setHardness(3.0F);
		setResistance(10.0F);

		setStepSound(soundStoneFootstep);
		setTextureFile(PropsCore.textureBlocks);
		setCreativeTab(ThermalExpansion.tabTE);
	}

	public boolean isOpaqueCube() {

		return false;
	}

	public boolean renderAsNormalBlock() {

		return false;
	}

	/* BREAKING */
	@Override
	public void breakBlock(World world, int x, int y, int z, int blockID, int meta) {

		// The tile must be told before super.breakBlock removes it.
		TileConduit tile = (TileConduit) world.getBlockTileEntity(x, y, z);
		tile.breakBlock();

		super.breakBlock(world, x, y, z, blockID, meta);
	}

	/* INTERACTION */
	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

		if (player.isSneaking()) {

			// Both wrench branches return true on the client as well, so the click is consumed
			// there while only the server acts.
			if (Utils.isHoldingWrench(player)) {
				if (Utils.isServerWorld(world)) {
					dismantleBlock(world, x, y, z, false);
				}
				return true;
			}
			return false;
		}

		if (Utils.isHoldingWrench(player)) {

			if (Utils.isServerWorld(world)) {
				TileConduit tile = (TileConduit) world.getBlockTileEntity(x, y, z);
				tile.changeMode(player);
			}
			return true;
		}
		return false;
	}

	/* NEIGHBOR UPDATE */
	public void onNeighborBlockChange(World world, int x, int y, int z, int blockID) {

		TileConduit tile = (TileConduit) world.getBlockTileEntity(x, y, z);
		tile.onNeighborBlockChange();
	}

	/* COLLISION: center box plus one arm per connected side */
	@Override
	public void addCollidingBlockToList(World world, int x, int y, int z, AxisAlignedBB min, List list, Entity entity) {

		// Adds the central core first, then one extra box per connected face, each stretching the
		// core to that face of the block: 0 toward y=0, 1 toward y=1, 2 toward z=0, 3 toward z=1,
		// 4 toward x=0 and 5 toward x=1.
		setBlockBounds(0.25f, 0.25f, 0.25f, 0.75f, 0.75f, 0.75f);
		super.addCollidingBlockToList(world, x, y, z, min, list, entity);
		TileConduit theTile = (TileConduit) world.getBlockTileEntity(x, y, z);

		if (theTile.sideConfig[0] != 0) {
			setBlockBounds(0.25f, 0, 0.25f, 0.75f, 0.75f, 0.75f);
			super.addCollidingBlockToList(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[1] != 0) {
			setBlockBounds(0.25f, 0.25f, 0.25f, 0.75f, 1, 0.75f);
			super.addCollidingBlockToList(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[2] != 0) {
			setBlockBounds(0.25f, 0.25f, 0, 0.75f, 0.75f, 0.75f);
			super.addCollidingBlockToList(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[3] != 0) {
			setBlockBounds(0.25f, 0.25f, 0.25f, 0.75f, 0.75f, 1);
			super.addCollidingBlockToList(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[4] != 0) {
			setBlockBounds(0, 0.25f, 0.25f, 0.75f, 0.75f, 0.75f);
			super.addCollidingBlockToList(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[5] != 0) {
			setBlockBounds(0.25f, 0.25f, 0.25f, 1, 0.75f, 0.75f);
			super.addCollidingBlockToList(world, x, y, z, min, list, entity);
		}
	}

	public AxisAlignedBB getSelectedBoundingBoxFromPool(World world, int x, int y, int z) {

		// Starts as the full block and pulls each unconnected face in by 0.25; with only face 1
		// connected, y runs from y+0.25 to y+1 while x and z run from 0.25 to 0.75.
		double[] bounds = new double[] { x, y, z, x + 1, y + 1, z + 1 };
		TileConduit theTile = (TileConduit) world.getBlockTileEntity(x, y, z);

		if (theTile != null) {

			if (theTile.sideConfig[0] == 0) {
				bounds[1] += 0.25f;
			}
			if (theTile.sideConfig[1] == 0) {
				bounds[4] -= 0.25f;
			}
			if (theTile.sideConfig[2] == 0) {
				bounds[2] += 0.25f;
			}
			if (theTile.sideConfig[3] == 0) {
				bounds[5] -= 0.25f;
			}
			if (theTile.sideConfig[4] == 0) {
				bounds[0] += 0.25f;
			}
			if (theTile.sideConfig[5] == 0) {
				bounds[3] -= 0.25f;
			}
		}
		return AxisAlignedBB.getBoundingBox(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
	}

	/* DISMANTLEABLE */
	@Override
	public boolean canDismantle(World world, int x, int y, int z) {

		return true;
	}

	@Override
	public ItemStack dismantleBlock(World world, int x, int y, int z, boolean returnBlock) {

		// The tile is broken once, by breakBlock when the block is removed below.
		ItemStack dropBlock = new ItemStack(blockID, 1, 0);

		world.setBlockWithNotify(x, y, z, 0);

		if (dropBlock != null && !returnBlock) {
			// Each offset is rand*0.7 + 0.15, placing the drop between 0.15 and 0.85 inside the
			// block.
			float f = 0.7F;
			double d = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			double d1 = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			double d2 = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			EntityItem entityitem = new EntityItem(world, x + d, y + d1, z + d2, dropBlock);
			entityitem.delayBeforeCanPickup = 10;
			world.spawnEntityInWorld(entityitem);
		}
		// Returned whether or not it was dropped, so a caller passing returnBlock true receives
		// the item itself.
		return dropBlock;
	}

	/* META DEPENDENT FUNCTIONS */
	public int damageDropped(int md) {

		return md;
	}

}
