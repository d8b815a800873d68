// Stand-in for Minecraft's World (host program, not rebuilt): blocks, metadata and tiles by position, block hooks, neighbour notices, powered positions and a tick.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;

public class World implements IBlockAccess {

	private static final int[] SIDE_OFFSETS = { 0, -1, 0, 0, 1, 0, 0, 0, -1, 0, 0, 1, -1, 0, 0, 1, 0, 0 };

	public final boolean isRemote;
	public Random rand = new Random();
	public WorldProvider provider = new WorldProvider();
	public List<Entity> loadedEntityList = new ArrayList<Entity>();
	private long worldTime;
	/** ID in the low 12 bits, metadata above them. */
	private final Map<Long, Integer> blocks = new HashMap<Long, Integer>();
	private final Map<Long, TileEntity> tiles = new LinkedHashMap<Long, TileEntity>();
	private final Set<Long> powered = new HashSet<Long>();

	/** A client world when isRemote is true, a server world otherwise. */
	public World(boolean isRemote) {

		this.isRemote = isRemote;
	}

	private static Long key(int x, int y, int z) {

		return ((long) x & 0x3ffffff) << 38 | ((long) y & 0xfff) << 26 | z & 0x3ffffff;
	}

	public long getSeed() {

		return 0;
	}

	/* BLOCKS */
	public int getBlockId(int x, int y, int z) {

		Integer block = blocks.get(key(x, y, z));
		return block == null ? 0 : block & 4095;
	}

	@Override
	public int getBlockMetadata(int x, int y, int z) {

		Integer block = blocks.get(key(x, y, z));
		return block == null ? 0 : block >> 12;
	}

	public boolean isAirBlock(int x, int y, int z) {

		return getBlockId(x, y, z) == 0;
	}

	public boolean setBlock(int x, int y, int z, int id) {

		return setBlockAndMetadata(x, y, z, id, 0);
	}

	public boolean setBlockWithNotify(int x, int y, int z, int id) {

		return setBlockAndMetadataWithNotify(x, y, z, id, 0);
	}

	/**
	 * As the host's chunk does: on a server world the old block's breakBlock and the new block's onBlockAdded run; a
	 * BlockContainer gets its tile entity from createNewTileEntity(world, metadata) unless onBlockAdded set one.
	 */
	public boolean setBlockAndMetadata(int x, int y, int z, int id, int metadata) {

		int oldId = getBlockId(x, y, z), oldMetadata = getBlockMetadata(x, y, z);
		metadata &= 15;
		if (oldId == id && oldMetadata == metadata) {
			return false;
		}
		if (id == 0) {
			blocks.remove(key(x, y, z));
		} else {
			blocks.put(key(x, y, z), id | metadata << 12);
		}
		if (Block.blocksList[oldId] != null) {
			if (!isRemote) {
				Block.blocksList[oldId].breakBlock(this, x, y, z, oldId, oldMetadata);
			} else if (Block.blocksList[oldId] instanceof BlockContainer) {
				removeBlockTileEntity(x, y, z);
			}
		}
		Block block = Block.blocksList[id];
		if (block != null) {
			if (!isRemote) {
				block.onBlockAdded(this, x, y, z);
			}
			if (block instanceof BlockContainer && getBlockTileEntity(x, y, z) == null) {
				setBlockTileEntity(x, y, z, ((BlockContainer) block).createNewTileEntity(this, metadata));
			}
		}
		return true;
	}

	public boolean setBlockAndMetadataWithNotify(int x, int y, int z, int id, int metadata) {

		if (!setBlockAndMetadata(x, y, z, id, metadata)) {
			return false;
		}
		notifyBlocksOfNeighborChange(x, y, z, id);
		return true;
	}

	/* NOTICES (the host's client-side redraw and relight calls do nothing here) */
	public void notifyBlocksOfNeighborChange(int x, int y, int z, int id) {

		for (int i = 0; i < SIDE_OFFSETS.length; i += 3) {
			notifyBlockOfNeighborChange(x + SIDE_OFFSETS[i], y + SIDE_OFFSETS[i + 1], z + SIDE_OFFSETS[i + 2], id);
		}
	}

	public void notifyBlockOfNeighborChange(int x, int y, int z, int id) {

		Block block = Block.blocksList[getBlockId(x, y, z)];
		if (!isRemote && block != null) {
			block.onNeighborBlockChange(this, x, y, z, id);
		}
	}

	public void markBlockForUpdate(int x, int y, int z) {

	}

	public void markBlockForRenderUpdate(int x, int y, int z) {

	}

	public void updateAllLightTypes(int x, int y, int z) {

	}

	public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {

	}

	/* TILE ENTITIES */
	@Override
	public TileEntity getBlockTileEntity(int x, int y, int z) {

		return tiles.get(key(x, y, z));
	}

	public void setBlockTileEntity(int x, int y, int z, TileEntity tile) {

		if (tile == null || tile.isInvalid()) {
			return;
		}
		tile.worldObj = this;
		tile.xCoord = x;
		tile.yCoord = y;
		tile.zCoord = z;
		TileEntity old = tiles.put(key(x, y, z), tile);
		if (old != null && old != tile) {
			old.invalidate();
		}
		tile.validate();
	}

	public void removeBlockTileEntity(int x, int y, int z) {

		TileEntity tile = tiles.remove(key(x, y, z));
		if (tile != null) {
			tile.invalidate();
		}
	}

	/* ENTITIES */
	public boolean spawnEntityInWorld(Entity entity) {

		return loadedEntityList.add(entity);
	}

	/* TIME */
	public long getWorldTime() {

		return worldTime;
	}

	/** Time advances; each valid tile is updated, in placing order. */
	public void tick() {

		worldTime++;
		for (TileEntity tile : new ArrayList<TileEntity>(tiles.values())) {
			if (!tile.isInvalid() && tile.canUpdate()) {
				tile.updateEntity();
			}
		}
	}

	/* REDSTONE */
	/** On a change the block there hears of it as from a neighbour. */
	public void setRedstonePower(int x, int y, int z, boolean power) {

		if (power ? powered.add(key(x, y, z)) : powered.remove(key(x, y, z))) {
			notifyBlockOfNeighborChange(x, y, z, 0);
		}
	}

	public boolean isBlockIndirectlyGettingPowered(int x, int y, int z) {

		return powered.contains(key(x, y, z));
	}
}
