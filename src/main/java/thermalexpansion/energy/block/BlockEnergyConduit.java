/*
 * Conduit block that gives each placement a fresh TileEnergyConduit and calls its placeBlock,
 * glows at light level 7 and resists blasts at 150. It lists one creative variant, metadata 0,
 * only while enable is set.
 */
package thermalexpansion.energy.block;

import java.util.List;

import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.block.BlockConduitRoot;
import thermalexpansion.energy.ProxyEnergy;
import thermalexpansion.energy.TileEnergyConduit;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockEnergyConduit extends BlockConduitRoot implements IDismantleable {

	public static boolean enable;

	public BlockEnergyConduit(int i) {

		super(i);
		setResistance(150F);
	}

	@Override
	public TileEntity createNewTileEntity(World world) {

		return new TileEnergyConduit();
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void getSubBlocks(int itemId, CreativeTabs tab, List list) {

		if (enable) {
			list.add(new ItemStack(itemId, 1, 0));
		}
	}

	@Override
	public void onBlockAdded(World world, int i, int j, int k) {

		// The fresh tile is stored first and read back from the world, so placeBlock runs on the
		// tile the world actually holds.
		world.setBlockTileEntity(i, j, k, new TileEnergyConduit());
		TileEnergyConduit tile = (TileEnergyConduit) world.getBlockTileEntity(i, j, k);
		tile.placeBlock();
	}

	@Override
	public int getLightValue(IBlockAccess world, int i, int j, int k) {

		return 7;
	}

	/* RENDERING */
	@Override
	public int getRenderType() {

		return ProxyEnergy.modelEnergyConduit;
	}

}
