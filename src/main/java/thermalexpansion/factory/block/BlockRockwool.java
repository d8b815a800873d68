/*
 * Fireproof cloth block with 16 metadata variants that reuse vanilla wool's texture for the same
 * side and metadata. Because it drops its metadata, each variant is kept when broken.
 */
package thermalexpansion.factory.block;

import java.util.List;

import thermalexpansion.ThermalExpansion;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class BlockRockwool extends Block {

	public BlockRockwool(int id) {

		super(id, ThermalExpansion.clothFireproof);
		this.setHardness(0.8F);
		this.setResistance(10.0F);
		this.setStepSound(Block.soundGrassFootstep);
		setCreativeTab(ThermalExpansion.tabTE);
	}

	@Override
	public void getSubBlocks(int itemId, CreativeTabs tab, List list) {

		// Sixteen entries, matching the metadata range of wool whose textures are borrowed.
		for (int i = 0; i < 16; i++) {
			list.add(new ItemStack(itemId, 1, i));
		}
	}

	@Override
	public int getBlockTextureFromSide(int side, int metadata) {

		return Block.wool.getBlockTextureFromSide(side, metadata);
	}

	@Override
	public int damageDropped(int metadata) {

		return metadata;
	}
}
