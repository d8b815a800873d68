/*
 * Item form of the portable tank, named liquid.tank for every stack. placeBlockAt lets the parent
 * place the block first and reads the stack's liquid only afterwards, so the fill always goes into
 * a tile that already exists.
 */
package thermalexpansion.factory.item;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.item.ItemBlockTE;
import thermalexpansion.factory.TilePortableTank;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Item form of the portable tank. A stack tagged by BlockTank.dismantleBlock places a tank holding that liquid.
 */
public class ItemBlockTank extends ItemBlockTE {

	public ItemBlockTank(int index) {

		super(index);
	}

	@Override
	public String getUnlocalizedName(ItemStack itemStack) {

		return "liquid.tank";
	}

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {

		if (!super.placeBlockAt(stack, player, world, x, y, z, side, hitX, hitY, hitZ, metadata)) {
			return false;
		}
		// An untagged stack places an empty tank, and the fill is skipped when the block now at x,
		// y, z is not this item's block.
		if (stack.stackTagCompound != null && world.getBlockId(x, y, z) == getBlockID()) {
			NBTTagCompound tag = stack.stackTagCompound;
			TilePortableTank tile = (TilePortableTank) world.getBlockTileEntity(x, y, z);
			// The three keys rebuild the liquid by id, amount and metadata; an absent key reads as
			// 0, and true commits the fill rather than simulating it.
			tile.fill(ForgeDirection.UNKNOWN, new LiquidStack(tag.getInteger("liquid.itemID"), tag.getInteger("liquid.amount"), tag.getInteger("liquid.itemMeta")), true);
		}
		return true;
	}
}
