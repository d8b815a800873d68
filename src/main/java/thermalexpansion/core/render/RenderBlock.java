package thermalexpansion.core.render;

/**
 * A box to draw through RenderUtils.renderBlock: its bounds within the block and one texture index
 * of textureFile on every face.
 */
public class RenderBlock {

	public double minX, minY, minZ, maxX, maxY, maxZ;
	public int texture;
	public String textureFile;

	public void setBlockBounds(double minX, double maxX, double minY, double maxY, double minZ, double maxZ) {

		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
		this.minZ = minZ;
		this.maxZ = maxZ;
	}

}
