/*
 * Shared settings of the core module: texture sheet paths, option values, and the vanilla lava and
 * water liquids as ids and stacks. The path and option fields are public non-final statics, read
 * wherever they are used.
 */
package thermalexpansion.core;

import net.minecraft.block.Block;
import net.minecraftforge.liquids.LiquidStack;

public class PropsCore {

	/* TEXTURES: ThermalExpansion.preInit swaps in the colour-blind paths */
	public static String textureBlocks = "/thermalexpansion/gfx/block_textures.png";
	public static String textureItems = "/thermalexpansion/gfx/item_textures.png";
	public static String textureGuiCommon = "/thermalexpansion/gfx/gui/common.png";

	/* OPTIONS */
	public static boolean drawGuiBorders = true;
	public static boolean enableUpdateNotice = true;
	public static int lavaMJ = 20000;

	/* LIQUIDS */
	public static final int LAVA_ID = Block.lavaStill.blockID;
	public static final int WATER_ID = Block.waterStill.blockID;
	public static final LiquidStack LAVA = new LiquidStack(LAVA_ID, 1000);
	public static final LiquidStack WATER = new LiquidStack(WATER_ID, 1000);

}
