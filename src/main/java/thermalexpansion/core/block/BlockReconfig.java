/*
 * Block base for reconfigurable machines whose behaviour is delegated to a TileReconfig. A wrench
 * rotates the machine on a plain click and dismantles it on a sneak click, while other clicks ask
 * the tile to open its GUI. Breaking the block spills any TileReconfigInv contents before the tile
 * is removed.
 */
package thermalexpansion.core.block;

import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.TileReconfig;
import thermalexpansion.core.TileReconfigInv;
import thermalexpansion.core.utils.Utils;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class BlockReconfig extends BlockContainer implements IDismantleable {

	public BlockReconfig(int id, Material material) {

		super(id, material);
	}

	/* ACTIONS */
	@Override
	public void breakBlock(World world, int x, int y, int z, int id, int metadata) {

		TileEntity tile = world.getBlockTileEntity(x, y, z);

		if (tile != null && tile instanceof TileReconfigInv) {
			TileReconfigInv tileInv = (TileReconfigInv) tile;

			for (int i = 0; i < tileInv.getSizeInventory(); ++i) {
				ItemStack item = tileInv.getStackInSlot(i);

				if (item != null) {
					// Spawn point is rand*0.8 + 0.1 on each axis, so between 0.1 and 0.9 inside
					// the block.
					float f = world.rand.nextFloat() * 0.8F + 0.1F;
					float f1 = world.rand.nextFloat() * 0.8F + 0.1F;
					float f2 = world.rand.nextFloat() * 0.8F + 0.1F;

					int quantity = item.stackSize;
					// The slot's stack is emptied and a new stack carries the items, with its tag
					// compound copied so the dropped item keeps its data.
					item.stackSize -= quantity;
					EntityItem entityItem = new EntityItem(world, x + f, y + f1, z + f2, new ItemStack(item.itemID, quantity, item.getItemDamage()));

					if (item.hasTagCompound()) {
						entityItem.item.setTagCompound((NBTTagCompound) item.getTagCompound().copy());
					}

					float f3 = 0.05F;
					entityItem.motionX = (float) world.rand.nextGaussian() * f3;
					// A small random spread with an extra upward push of 0.2.
					entityItem.motionY = (float) world.rand.nextGaussian() * f3 + 0.2F;
					entityItem.motionZ = (float) world.rand.nextGaussian() * f3;
					world.spawnEntityInWorld(entityItem);
				}
			}
		}
		super.breakBlock(world, x, y, z, id, metadata);
	}

	public TileEntity createNewTileEntity(World world) {

		return null;
	}

	/* META DEPENDENT FUNCTIONS */
	public int damageDropped(int md) {

		return md;
	}

	public int getLightValue(IBlockAccess world, int x, int y, int z) {

		TileEntity tile = world.getBlockTileEntity(x, y, z);

		// Delegates light to the tile, whose base value is 0, and gives 0 when no reconfigurable
		// tile is present.
		if (tile instanceof TileReconfig) {
			return ((TileReconfig) tile).getLightValue();
		}
		return 0;
	}

	/* INTERACTION */
	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

		if (player.isSneaking()) {

			if (Utils.isHoldingWrench(player)) {
				if (Utils.isServerWorld(world)) {
					dismantleBlock(world, x, y, z, false);
				}
				return true;
			}
			return false;
		}

		// The client consumes the click without acting; rotation and GUI opening run on the server
		// only.
		if (Utils.isClientWorld(world)) {
			return true;
		}
		TileReconfig tile = (TileReconfig) world.getBlockTileEntity(x, y, z);

		if (Utils.isHoldingWrench(player)) {
			tile.rotateBlock();
			return true;
		}
		// The base tile returns false, so the click is not consumed unless a subclass opens a GUI.
		return tile.openGui(player);
	}

	/* DISMANTLE METHODS */
	@Override
	public boolean canDismantle(World world, int x, int y, int z) {

		return true;
	}

	@Override
	public ItemStack dismantleBlock(World world, int x, int y, int z, boolean returnBlock) {

		int metadata = world.getBlockMetadata(x, y, z);
		// Keeps the block's metadata in the drop, unlike the conduit version.
		ItemStack dropBlock = new ItemStack(blockID, 1, metadata);
		world.setBlockWithNotify(x, y, z, 0);

		if (dropBlock != null && !returnBlock) {
			// Offsets are rand*0.3 + 0.35, keeping the drop near the centre, between 0.35 and
			// 0.65.
			float f = 0.3F;
			double d = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			double d1 = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			double d2 = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			EntityItem entityitem = new EntityItem(world, x + d, y + d1, z + d2, dropBlock);
			entityitem.delayBeforeCanPickup = 10;
			world.spawnEntityInWorld(entityitem);
		}
		return dropBlock;
	}

}
