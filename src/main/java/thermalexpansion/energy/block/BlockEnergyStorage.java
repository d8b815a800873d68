/*
 * Energy storage cell block whose item damage shows its charge: a full cell is damage 1 and an
 * empty one ENERGY_SCALE + 1. A wrench dismantles it into an item carrying stored energy and
 * send/receive rates in NBT; without a wrench, a right-click opens the tile's GUI. Ordinary drops
 * are always the empty variant.
 */
package thermalexpansion.energy.block;

import java.util.List;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.TileReconfig;
import thermalexpansion.core.block.BlockReconfig;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.energy.ProxyEnergy;
import thermalexpansion.energy.TileEnergyStorage;
import thermalexpansion.energy.item.ItemBlockEnergyStorage;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockEnergyStorage extends BlockReconfig {

	public static boolean enable;

	public BlockEnergyStorage(int i) {

		super(i, Material.iron);
		setHardness(20.0F);
		setResistance(150F);
		setStepSound(soundStoneFootstep);
		setTextureFile(PropsCore.textureBlocks);
		setCreativeTab(ThermalExpansion.tabTE);
	}

	@Override
	public TileEntity createNewTileEntity(World world) {

		return new TileEnergyStorage();
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void getSubBlocks(int itemId, CreativeTabs tab, List list) {

		if (enable) {
			// Creative lists an empty cell first, then a full one.
			list.add(new ItemStack(itemId, 1, ItemBlockEnergyStorage.ENERGY_SCALE + 1));
			list.add(new ItemStack(itemId, 1, 1));
		}
	}

	/* RENDERING */
	@Override
	public int getRenderType() {

		return ProxyEnergy.modelEnergyStorage;
	}

	@Override
	public boolean renderAsNormalBlock() {

		return false;
	}

	@Override
	public boolean isOpaqueCube() {

		return false;
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

		// Sneaking with a wrench dismantles on the server and returns true on both sides to use up
		// the click; sneaking without one returns false.
		if (player.isSneaking()) {
			if (Utils.isHoldingWrench(player)) {
				if (Utils.isServerWorld(world)) {
					dismantleBlock(world, x, y, z, false);
				}
				return true;
			} else {
				return false;
			}
		}

		// The client reports the click as handled and leaves the GUI and dismantling to the
		// server.
		if (Utils.isClientWorld(world)) {
			return true;
		}

		TileReconfig tile = (TileReconfig) world.getBlockTileEntity(x, y, z);
		// A plain wrench click dismantles only for players passing playerIsMod; anyone else gets
		// the GUI.
		if (Utils.isHoldingWrench(player) && Utils.playerIsMod(player)) {
			dismantleBlock(world, x, y, z, false);
			return true;
		}

		return tile.openGui(player);
	}

	/* DISMANTLING */
	@Override
	public int damageDropped(int i) {

		return ItemBlockEnergyStorage.ENERGY_SCALE + 1;
	}

	@Override
	public ItemStack dismantleBlock(World world, int i, int j, int k, boolean returnBlock) {

		TileEnergyStorage tile = (TileEnergyStorage) world.getBlockTileEntity(i, j, k);
		int energy = tile.getScaledEnergyStored(ItemBlockEnergyStorage.ENERGY_SCALE);
		// Damage runs opposite to charge: scaled energy equal to ENERGY_SCALE gives 1, zero gives
		// ENERGY_SCALE + 1.
		ItemStack dropBlock = new ItemStack(blockID, 1, ItemBlockEnergyStorage.ENERGY_SCALE - energy + 1);
		if (dropBlock.stackTagCompound == null) {
			dropBlock.setTagCompound(new NBTTagCompound());
		}
		// Values are copied from the tile before the block, and with it the tile, is removed
		// below.
		dropBlock.stackTagCompound.setFloat("energy.stored", tile.getEnergy());
		dropBlock.stackTagCompound.setInteger("energy.send", tile.send);
		dropBlock.stackTagCompound.setInteger("energy.receive", tile.receive);

		world.setBlockWithNotify(i, j, k, 0);

		if (dropBlock != null) {
			if (!returnBlock) {
				// Offsets land between 0.35 and 0.65, so the item spawns near the block's centre.
				float spread = 0.3F;
				double x = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
				double y = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
				double z = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
				EntityItem entity = new EntityItem(world, i + x, j + y, k + z, dropBlock);
				// The item can't be picked up for 10 ticks after spawning.
				entity.delayBeforeCanPickup = 10;
				world.spawnEntityInWorld(entity);
			}
		}
		// With returnBlock true nothing is spawned, and the caller receives the stack.
		return dropBlock;
	}

	@Override
	public boolean canDismantle(World world, int x, int y, int z) {

		return true;
	}

}
