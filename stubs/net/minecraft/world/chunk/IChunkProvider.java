// Stand-in for Minecraft's IChunkProvider (host program, not rebuilt): handed to world generators, which here call nothing on it.
package net.minecraft.world.chunk;

public interface IChunkProvider {
}
