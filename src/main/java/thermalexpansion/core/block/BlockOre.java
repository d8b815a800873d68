/*
 * Ore block with four metadata variants, each with its own texture and pickaxe harvest level. The
 * static enable flags decide which variants the creative tab lists.
 */
package thermalexpansion.core.block;

import java.util.List;

import net.minecraftforge.common.MinecraftForge;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.PropsCore;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class BlockOre extends Block {

	public static boolean[] enable = new boolean[4];

	public BlockOre(int id) {

		super(id, Material.rock);
		setHardness(3.0F);
		setResistance(5F);

		setStepSound(soundStoneFootstep);
		setTextureFile(PropsCore.textureBlocks);
		setCreativeTab(ThermalExpansion.tabTE);

		// Variants 0 and 1 need pickaxe level 1 and variants 2 and 3 need level 2.
		MinecraftForge.setBlockHarvestLevel(this, 0, "pickaxe", 1);
		MinecraftForge.setBlockHarvestLevel(this, 1, "pickaxe", 1);
		MinecraftForge.setBlockHarvestLevel(this, 2, "pickaxe", 2);
		MinecraftForge.setBlockHarvestLevel(this, 3, "pickaxe", 2);

		blockIndexInTexture = 16 * 15;
	}

	/* META DEPENDENT FUNCTIONS */
	public int damageDropped(int md) {

		return md;
	}

	@Override
	public int getBlockTextureFromSide(int side, int metadata) {

		// Variants sit side by side in the texture sheet: metadata 2 uses index 240 + 2 = 242.
		return blockIndexInTexture + metadata;
	}

	/* CREATIVE TAB ITEMS */
	public void getSubBlocks(int id, CreativeTabs tab, List list) {

		for (int i = 0; i < 4; i++)
			if (enable[i])
				list.add(new ItemStack(id, 1, i));
	}
}
