package thermalexpansion.core.gui;

import cpw.mods.fml.common.network.IGuiHandler;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import thermalexpansion.core.utils.Utils;

/**
 * One id per container class, from 1 up: the server proxies register the container, the client
 * proxies the screen with it, in the same order, so both sides get the same ids. Containers and
 * screens are built with (InventoryPlayer, the tile at x, y, z).
 */
public class GuiHandler implements IGuiHandler {

	public static final GuiHandler instance = new GuiHandler();

	static List<Class> containers = new ArrayList<Class>();
	static List<Class> screens = new ArrayList<Class>();

	public static int registerServerGuiTile(Class containerClass) {

		return registerClientGuiTile(null, containerClass);
	}

	public static int registerClientGuiTile(Class guiClass, Class containerClass) {

		int index = containers.indexOf(containerClass);

		if (index < 0) {
			containers.add(containerClass);
			screens.add(guiClass);
			return containers.size();
		}
		if (guiClass != null) {
			screens.set(index, guiClass);
		}
		return index + 1;
	}

	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {

		return create(containers.get(id - 1), player, world.getBlockTileEntity(x, y, z));
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {

		return create(screens.get(id - 1), player, world.getBlockTileEntity(x, y, z));
	}

	static Object create(Class type, EntityPlayer player, TileEntity tile) {

		for (Constructor constructor : type.getConstructors()) {
			Class[] params = constructor.getParameterTypes();

			if (params.length == 2 && params[0].isInstance(player.inventory) && params[1].isInstance(tile)) {
				try {
					return constructor.newInstance(player.inventory, tile);
				} catch (Exception e) {
					Utils.coreLog.log(Level.SEVERE, "Could not open " + type.getSimpleName(), e);
				}
			}
		}
		return null;
	}

}
