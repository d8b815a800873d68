// Stand-in for Minecraft's MapColor (host program, not rebuilt): a material's colour on maps, compared by identity.
package net.minecraft.block.material;

public class MapColor {

	public static final MapColor airColor = new MapColor(), stoneColor = new MapColor(), woodColor = new MapColor(), clothColor = new MapColor();
}
