// Stand-in for Minecraft's WorldProvider (host program, not rebuilt): the world's dimension.
package net.minecraft.world;

public class WorldProvider {

	public int dimensionId;
}
