/*
 * Glass-material block that drops nothing when broken normally but can be silk-harvested or taken
 * back whole with a wrench. Sneak-right-clicking with a wrench calls dismantleBlock on the server,
 * which clears the block and spawns it as an item. It uses one texture on every side and reports
 * itself non-opaque, so faces next to it are still drawn.
 */
package thermalexpansion.factory.block;

import java.util.List;
import java.util.Random;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.PropsFactory;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class BlockHardenedGlass extends Block implements IDismantleable {

	public BlockHardenedGlass(int id) {

		super(id, Material.glass);
		this.setHardness(3.0F);
		this.setResistance(155.0F);
		this.setStepSound(Block.soundStoneFootstep);
		this.setTextureFile(PropsCore.textureBlocks);
		setCreativeTab(ThermalExpansion.tabTE);
	}

	@Override
	public void getSubBlocks(int itemId, CreativeTabs tab, List list) {

		// The loop runs once, so only metadata 0 is listed.
		for (int i = 0; i < 1; i++) {
			list.add(new ItemStack(itemId, 1, i));
		}
	}

	@Override
	public int getBlockTextureFromSide(int side, int metadata) {

		return PropsFactory.GLASS_SPR_ID;
	}

	@Override
	public int getRenderBlockPass() {

		return 0;
	}

	@Override
	public boolean isOpaqueCube() {

		return false;
	}

	@Override
	public boolean renderAsNormalBlock() {

		return false;
	}

	@Override
	public int damageDropped(int metadata) {

		return metadata;
	}

	@Override
	public int quantityDropped(Random random) {

		// Zero drops on normal breaking; canSilkHarvest returning true leaves silk touch and the
		// wrench as ways to recover the block.
		return 0;
	}

	@Override
	protected boolean canSilkHarvest() {

		return true;
	}

	@Override
	public ItemStack dismantleBlock(World world, int x, int y, int z, boolean returnBlock) {

		// Metadata is read before the block is cleared, because the clear on the next steps turns
		// the position into air (ID 0).
		int metadata = world.getBlockMetadata(x, y, z);
		ItemStack dropBlock = new ItemStack(blockID, 1, metadata);

		world.setBlockWithNotify(x, y, z, 0);

		if (dropBlock != null && !returnBlock) {

			// Each offset is nextFloat times 0.7 plus 0.15, giving a range of 0.15 to 0.85 that
			// keeps the dropped item inside the block's space.
			float f = 0.7F;
			double offsetX = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			double offsetY = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			double offsetZ = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			EntityItem entity = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, dropBlock);
			// The short pickup delay stops the item being collected in the same instant it spawns.
			entity.delayBeforeCanPickup = 10;
			world.spawnEntityInWorld(entity);
		}
		return dropBlock;
	}

	@Override
	public boolean canDismantle(World world, int x, int y, int z) {

		return true;
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

		// Without sneaking the click is not handled. With sneak and a wrench it is reported
		// handled on both sides, but only the server removes the block.
		if (player.isSneaking()) {
			if (Utils.isHoldingWrench(player)) {
				if (Utils.isServerWorld(world)) {
					dismantleBlock(world, x, y, z, false);
				}
				return true;
			}
			return false;
		}
		return false;
	}
}
