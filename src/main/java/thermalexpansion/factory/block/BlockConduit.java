/*
 * Liquid conduit block whose placement, light level, creative listing and right-click behaviour
 * are fixed here, while grid logic lives in the tile. Placing the block creates a
 * TileLiquidConduit and calls its placeBlock. Right-clicking prints the tile's grid figures to
 * chat and then passes the click to the parent class.
 */
package thermalexpansion.factory.block;

import java.util.List;

import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.block.BlockConduitRoot;
import thermalexpansion.factory.ProxyFactory;
import thermalexpansion.factory.TileLiquidConduit;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockConduit extends BlockConduitRoot implements IDismantleable {

	/**
	 * Starts false, and while false getSubBlocks adds nothing, so the conduit has no creative-menu
	 * entry.
	 */
	public static boolean enable = false;

	public BlockConduit(int id) {
		super(id);
	}

	@Override
	public TileEntity createNewTileEntity(World world) {

		return new TileLiquidConduit();
	}

	@Override
	public void getSubBlocks(int itemId, CreativeTabs tab, List list) {

		if (enable) {
			list.add(new ItemStack(itemId, 1, 0));
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {

        // The tile is stored first and then read back, so placeBlock runs on the instance the
        // world now holds.
        world.setBlockTileEntity(x, y, z, new TileLiquidConduit());
        TileLiquidConduit tile = (TileLiquidConduit)world.getBlockTileEntity(x, y, z);
        tile.placeBlock();

	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

        TileLiquidConduit tile = (TileLiquidConduit)world.getBlockTileEntity(x, y, z);

        // Debug output of the conduit's grid state
        if(tile.myGrid == null)
        {
            // Reached only when myGrid is null, so this message always reads "Grid: false".
            player.addChatMessage("Grid: " + (tile.myGrid != null));
        }else{
            player.addChatMessage("MyMode: " + tile.myType + "MaxLiquid: " + tile.myGrid.myTank.getCapacity() + 
                    " - CurAmount: " + tile.myGrid.getLiquidAmount() +
                    " - Con: " + tile.myGrid.theConduit.size() + 
                    " - Output: " + tile.myGrid.theOutputs.size() +
                    " - Input: " + tile.myGrid.theInputs.size());
        }

		// The parent class's result decides whether the click counts as handled.
		return super.onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ);
	}

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z) {

		return 7;

	}

	public int getRenderType() {

		return ProxyFactory.modelLiquidConduit;
	}
}
