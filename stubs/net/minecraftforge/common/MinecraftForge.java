// Stand-in for Forge's MinecraftForge (host API, not rebuilt): the tool harvest levels per block and metadata.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class MinecraftForge {

	private static final Map<String, Integer> harvestLevels = new HashMap<String, Integer>();

	public static void setBlockHarvestLevel(Block block, int metadata, String toolClass, int harvestLevel) {

		harvestLevels.put(block.blockID + ":" + metadata + ":" + toolClass, harvestLevel);
	}

	/** -1 when no level is set for this tool. */
	public static int getBlockHarvestLevel(Block block, int metadata, String toolClass) {

		Integer level = harvestLevels.get(block.blockID + ":" + metadata + ":" + toolClass);
		return level == null ? -1 : level;
	}
}
