package thermalexpansion.core.block;

import java.util.List;

import net.minecraftforge.common.MinecraftForge;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.PropsCore;

import unnamed.agb;
import unnamed.amj;
import unnamed.th;
import unnamed.um;

public class BlockOre extends amj {

	public static boolean[] enable = new boolean[4];

	public BlockOre(int id) {

		super(id, agb.e);
		c(3.0F);
		b(5F);

		a(h);
		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);

		MinecraftForge.setBlockHarvestLevel(this, 0, "pickaxe", 1);
		MinecraftForge.setBlockHarvestLevel(this, 1, "pickaxe", 1);
		MinecraftForge.setBlockHarvestLevel(this, 2, "pickaxe", 2);
		MinecraftForge.setBlockHarvestLevel(this, 3, "pickaxe", 2);

		cl = 16 * 15;
	}

	/* META DEPENDENT FUNCTIONS */
	public int b(int md) {

		return md;
	}

	@Override
	public int a(int side, int metadata) {

		return cl + metadata;
	}

	/* CREATIVE TAB ITEMS */
	public void a(int id, th tab, List list) {

		for (int i = 0; i < 4; i++)
			if (enable[i])
				list.add(new um(id, 1, i));
	}
}
