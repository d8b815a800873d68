package thermalexpansion.core;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.feature.WorldGenMinable;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.block.BlockOre;

/**
 * Ore veins of each enabled ore in every chunk, placed in stone as the vanilla ores are.
 */
public class ResourceGenerator implements IWorldGenerator {

	public static final ResourceGenerator instance = new ResourceGenerator();

	// Per ore metadata (copper, tin, silver, lead): veins per chunk, blocks per vein, top height.
	static final int[][] VEINS = { { 8, 8, 64 }, { 7, 8, 64 }, { 3, 6, 32 }, { 4, 6, 32 } };

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {

		for (int i = 0; i < VEINS.length; i++) {
			if (BlockOre.enable[i]) {
				WorldGenMinable vein = new WorldGenMinable(ThermalExpansion.blockOre.blockID, i, VEINS[i][1]);

				for (int n = 0; n < VEINS[i][0]; n++) {
					vein.generate(world, random, chunkX * 16 + random.nextInt(16), random.nextInt(VEINS[i][2]), chunkZ * 16 + random.nextInt(16));
				}
			}
		}
	}

}
