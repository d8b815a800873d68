/*
 * Liquid tank block backed by a TilePortableTank. Right-clicking either dismantles it, pours a
 * filled container in, draws liquid into an empty container, or changes the tile's mode with a
 * wrench. Dismantling stores the tank's liquid as item ID, amount and metadata in the dropped
 * stack's NBT. Light level and neighbour reactions come from the tile.
 */
package thermalexpansion.factory.block;

import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.PropsFactory;
import thermalexpansion.factory.ProxyFactory;
import thermalexpansion.factory.TilePortableTank;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockTank extends BlockContainer implements IDismantleable {

	/**
	 * While false, the tank is left out of the creative list.
	 */
	public static boolean enable = false;

	public BlockTank(int id) {

		super(id, Material.glass);
		// The bounds are inset by 2/16 on each horizontal side and span the full height.
		this.setBlockBounds(0.125F, 0.0F, 0.125F, 0.875F, 1.0F, 0.875F);
		this.setHardness(3.0F);
		this.setResistance(150.0F);
		this.setStepSound(Block.soundStoneFootstep);
		this.setTextureFile(PropsCore.textureBlocks);
		this.setCreativeTab(ThermalExpansion.tabTE);
	}

	@Override
	public TileEntity createNewTileEntity(World world) {

		return new TilePortableTank();
	}

	@Override
	public void getSubBlocks(int itemId, CreativeTabs tab, List list) {

		if (enable) {
			list.add(new ItemStack(itemId, 1, 0));
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		
        // As with placement elsewhere, the tile is stored and then read back before placeBlock is
        // called.
        world.setBlockTileEntity(x, y, z, new TilePortableTank());
        TilePortableTank tile = (TilePortableTank)world.getBlockTileEntity(x, y, z);
        tile.placeBlock();
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

		// A sneak-click returns before any container handling, so it either dismantles with a
		// wrench or does nothing.
		if (player.isSneaking()) {
			if (Utils.isHoldingWrench(player)) {
				if (Utils.isServerWorld(world)) {
					dismantleBlock(world, x, y, z, false);
				}
				return true;
			}
			return false;
		}

		ItemStack theContainer = player.getHeldItem();
		LiquidStack theLiquid = LiquidContainerRegistry.getLiquidForFilledItem(theContainer);
		TilePortableTank theTile = (TilePortableTank)world.getBlockTileEntity(x, y, z);
		
		if (theLiquid != null) {

			// The fill is simulated first with doFill false, and the real fill happens only if the
			// whole amount fits, so a container is never partly emptied. Example: a tank that can
			// take only 400 of a 1000-unit bucket returns 400, so nothing changes, though the
			// click is still reported handled.
			if (theTile.fill(ForgeDirection.UNKNOWN, theLiquid, false) == theLiquid.amount){

			    theTile.fill(ForgeDirection.UNKNOWN, theLiquid, true);

			    ItemStack returnStack = theContainer.copy();
			    // A bucket is swapped for an empty bucket. Any other container loses one from the
			    // stack, and the slot becomes null when that was the last one.
			    if (LiquidContainerRegistry.isBucket(theContainer)){

			        returnStack = new ItemStack(Item.bucketEmpty);
			    }else{

			        returnStack.stackSize--;
			        if (returnStack.stackSize <= 0){

			            returnStack = null;
			        }
			    }
			    // In creative mode the held item stays unchanged while the tank is still filled.
			    if (!player.capabilities.isCreativeMode){

			        player.inventory.setInventorySlotContents(player.inventory.currentItem, returnStack);
			    }

			}

			return true;

		}else if (LiquidContainerRegistry.isEmptyContainer(theContainer)){

			// A null result means the tank's liquid could not fill this container, and the click
			// then does nothing further.
			ItemStack returnStack = LiquidContainerRegistry.fillLiquidContainer(theTile.myTank.getLiquid(), theContainer);

			if (returnStack != null){

			    // When the stack holds one container, the slot is cleared so the filled item can
			    // go there, and a copy is kept for restoring it.
			    if (theContainer.stackSize == 1){

			        theContainer = theContainer.copy();
			        player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
			    }

			    if (!player.inventory.addItemStackToInventory(returnStack)){

			        // If the filled item does not fit, the original is put back and false is
			        // returned. The tank keeps its liquid because draining comes later.
			        player.inventory.setInventorySlotContents(player.inventory.currentItem, theContainer);
			        return false;
			    }

			    // The drain amount is read from the filled item, so the tank loses exactly what
			    // the container now holds.
			    theLiquid = LiquidContainerRegistry.getLiquidForFilledItem(returnStack);
			    theTile.drain(ForgeDirection.UNKNOWN, theLiquid.amount, true);

			    // With more than one container, this reduces the stack still in the player's slot.
			    theContainer.stackSize--;
			    if (theContainer.stackSize <= 0){

			        theContainer = null;
			    }
			}

		}else if (Utils.isHoldingWrench(player)) {
			// Mode changes run on the server only.
			if (Utils.isServerWorld(world)) {
				theTile = (TilePortableTank)world.getBlockTileEntity(x, y, z);
				theTile.changeMode(player);
			}
			
		}else{
			
			return false;
		}

		return true;
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int blockID) {

		TilePortableTank tile = (TilePortableTank) world.getBlockTileEntity(x, y, z);
		tile.onNeighborBlockChange();
	}

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z) {

		// The instanceof check returns light 0 when the position holds no tank tile.
		TileEntity tile = world.getBlockTileEntity(x, y, z);
		if (tile instanceof TilePortableTank) {
			return ((TilePortableTank) tile).getLightValue();
		}
		return 0;

	}

	@Override
	public int getRenderType() {

		return ProxyFactory.modelTank;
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
	public int getBlockTextureFromSide(int side, int metadata) {

		return PropsFactory.GLASS_SPR_ID;
	}

	/* IDismantleable */
	@Override
	public ItemStack dismantleBlock(World world, int x, int y, int z, boolean returnBlock) {

		TilePortableTank tile = (TilePortableTank) world.getBlockTileEntity(x, y, z);
		// The drop is a copy of the shared liquidTank stack, so writing NBT to it leaves that
		// template unchanged.
		ItemStack dropBlock = ThermalExpansionFactory.liquidTank.copy();

		// An empty tank writes no liquid keys, so its drop carries no contents.
		if (tile.myTank.getLiquid() != null){

			if (dropBlock.stackTagCompound == null){

				dropBlock.setTagCompound(new NBTTagCompound());
			}

		    LiquidStack myLiquid = tile.myTank.getLiquid().copy();
		    dropBlock.stackTagCompound.setInteger("liquid.itemID", myLiquid.itemID);
		    dropBlock.stackTagCompound.setInteger("liquid.amount", myLiquid.amount);
		    dropBlock.stackTagCompound.setInteger("liquid.itemMeta", myLiquid.itemMeta);
		}

		// Tank contents are read before the block is cleared, while the tile is still there.
		world.setBlockWithNotify(x, y, z, 0);

		if (dropBlock != null && !returnBlock) {

			// With f at 0.3, each offset falls between 0.35 and 0.65, close to the block's centre.
			float f = 0.3F;
			double offsetX = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			double offsetY = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			double offsetZ = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
			EntityItem entity = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, dropBlock);
			entity.delayBeforeCanPickup = 10;
			world.spawnEntityInWorld(entity);
		}
		return dropBlock;
	}

	@Override
	public boolean canDismantle(World world, int x, int y, int z) {

		return true;
	}
}
