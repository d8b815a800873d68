// Stand-in for Forge's ForgeDirection (host API, not rebuilt): the six block sides in side order, then UNKNOWN.
package net.minecraftforge.common;

public enum ForgeDirection {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0), UNKNOWN(0, 0, 0);

	public final int offsetX;
	public final int offsetY;
	public final int offsetZ;

	ForgeDirection(int x, int y, int z) {

		offsetX = x;
		offsetY = y;
		offsetZ = z;
	}

	public static ForgeDirection getOrientation(int id) {

		return id >= 0 && id < 6 ? values()[id] : UNKNOWN;
	}

	public ForgeDirection getOpposite() {

		// Sides come in pairs (0/1, 2/3, 4/5); UNKNOWN stays UNKNOWN.
		return this == UNKNOWN ? UNKNOWN : values()[ordinal() ^ 1];
	}
}
