// Stand-in for BuildCraft's gate trigger interface (ITrigger): a condition a gate reads from the tile beside it.
package buildcraft.api.gates;

import net.minecraft.tileentity.TileEntity;

public interface ITrigger {

	String getTextureFile();

	int getIndexInTexture();

	String getDescription();

	boolean isTriggerActive(TileEntity tile, ITriggerParameter parameter);
}
