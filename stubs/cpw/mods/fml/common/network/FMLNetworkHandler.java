// Stand-in for FML's FMLNetworkHandler (host part, not rebuilt): opens a mod's screen through the mod's IGuiHandler.
package cpw.mods.fml.common.network;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.world.World;

public class FMLNetworkHandler {

	/** A server world opens the handler's container for the player; a client world shows its screen on the client. */
	public static void openGui(EntityPlayer player, Object mod, int modGuiId, World world, int x, int y, int z) {

		IGuiHandler handler = NetworkRegistry.instance().guiHandlers.get(mod);
		if (world.isRemote) {
			FMLClientHandler.instance().getClient().displayGuiScreen((GuiScreen) handler.getClientGuiElement(modGuiId, player, world, x, y, z));
			return;
		}
		Container container = (Container) handler.getServerGuiElement(modGuiId, player, world, x, y, z);
		if (container != null) {
			player.openContainer = container;
			container.addCraftingToCrafters((ICrafting) player);
		}
	}
}
