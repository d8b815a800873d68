// Stand-in for Minecraft's ItemBlock (host program, not rebuilt): the item of a block; using it places the block beside the clicked side.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemBlock extends Item {

	private final int blockID;

	public ItemBlock(int id) {

		super(id);
		blockID = id + 256;
	}

	public int getBlockID() {

		return blockID;
	}

	@Override
	public String getTextureFile() {

		return Block.blocksList[blockID].getTextureFile();
	}

	@Override
	public CreativeTabs getCreativeTab() {

		return Block.blocksList[blockID].getCreativeTabToDisplayOn();
	}

	@Override
	public void getSubItems(int id, CreativeTabs tab, List list) {

		Block.blocksList[blockID].getSubBlocks(id, tab, list);
	}

	@Override
	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

		x += side == 4 ? -1 : side == 5 ? 1 : 0;
		y += side == 0 ? -1 : side == 1 ? 1 : 0;
		z += side == 2 ? -1 : side == 3 ? 1 : 0;
		// Placement here needs only air at the target, while Minecraft's ItemBlock also checks
		// edit permission, world height and canPlaceEntityOnSide, and plays a sound.
		if (stack.stackSize == 0 || !world.isAirBlock(x, y, z)) {
			return false;
		}
		if (placeBlockAt(stack, player, world, x, y, z, side, hitX, hitY, hitZ, getMetadata(stack.getItemDamage()))) {
			stack.stackSize--;
		}
		return true;
	}

	/* Forge */
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {

		if (!world.setBlockAndMetadataWithNotify(x, y, z, blockID, metadata)) {
			return false;
		}
		if (world.getBlockId(x, y, z) == blockID) {
			Block.blocksList[blockID].onBlockPlacedBy(world, x, y, z, player);
		}
		return true;
	}
}
