package thermalexpansion.core.utils;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class BlockUtils {

	/* SIDES: 0 down, 1 up, 2 -z, 3 +z, 4 -x, 5 +x */
	public static final int[][] SIDE_COORD_MOD = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };
	public static final int[] SIDE_OPPOSITE = { 1, 0, 3, 2, 5, 4 };
	// Where each side goes when a block turns once about the vertical axis (TileReconfig.rotateBlock).
	public static final int[] SIDE_LEFT = { 0, 1, 5, 4, 2, 3 };

	public static int[] getAdjacentCoordinatesForSide(int x, int y, int z, int side) {

		return new int[] { x + SIDE_COORD_MOD[side][0], y + SIDE_COORD_MOD[side][1], z + SIDE_COORD_MOD[side][2] };
	}

	/* TEXTURES: an ID naming a block gives the block's, any other the item's */
	public static int getBlockOrItemTexture(int id, int meta) {

		if (id < Block.blocksList.length && Block.blocksList[id] != null) {
			return Block.blocksList[id].getBlockTextureFromSide(0, meta);
		}
		return Item.itemsList[id].getIconFromDamage(meta);
	}

	public static String getBlockOrItemTextureFile(int id) {

		if (id < Block.blocksList.length && Block.blocksList[id] != null) {
			return Block.blocksList[id].getTextureFile();
		}
		return Item.itemsList[id].getTextureFile();
	}

}
