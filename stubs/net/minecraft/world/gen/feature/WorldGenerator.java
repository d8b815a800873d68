// Stand-in for Minecraft's WorldGenerator (host program, not rebuilt): a feature placed into a world at a position.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.world.World;

public abstract class WorldGenerator {

	public abstract boolean generate(World world, Random random, int x, int y, int z);
}
