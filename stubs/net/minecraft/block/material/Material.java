// Stand-in for Minecraft's Material (host program, not rebuilt): what a block is made of, compared by identity.
package net.minecraft.block.material;

public class Material {

	public static final Material wood = new Material(MapColor.woodColor), rock = new Material(MapColor.stoneColor),
			iron = new Material(MapColor.stoneColor), water = new Material(MapColor.stoneColor), lava = new Material(MapColor.stoneColor),
			plants = new Material(MapColor.stoneColor), sand = new Material(MapColor.stoneColor), cloth = new Material(MapColor.clothColor),
			glass = new Material(MapColor.airColor), ice = new Material(MapColor.stoneColor);

	public final MapColor materialMapColor;

	public Material(MapColor color) {

		materialMapColor = color;
	}
}
