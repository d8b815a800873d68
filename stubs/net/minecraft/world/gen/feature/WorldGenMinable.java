// Stand-in for Minecraft's WorldGenMinable (host program, not rebuilt): an ore vein, a random walk turning the stone it meets into ore.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class WorldGenMinable {

	private final int minableBlockId, minableBlockMeta, numberOfBlocks;

	/* Forge */
	public WorldGenMinable(int id, int meta, int count) {

		minableBlockId = id;
		minableBlockMeta = meta;
		numberOfBlocks = count;
	}

	public boolean generate(World world, Random random, int x, int y, int z) {

		for (int i = 0; i < numberOfBlocks; i++) {
			if (world.getBlockId(x, y, z) == Block.stone.blockID) {
				world.setBlockAndMetadata(x, y, z, minableBlockId, minableBlockMeta);
			}
			x += random.nextInt(3) - 1;
			y += random.nextInt(3) - 1;
			z += random.nextInt(3) - 1;
		}
		return true;
	}
}
