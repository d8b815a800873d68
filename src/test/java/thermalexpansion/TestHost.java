package thermalexpansion;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Loads the four mods into the stand-in host once per JVM (each test class runs in a JVM of its own), the way the start
 * does, with a temporary config folder.
 */
public class TestHost {

	public static File configDir;

	/**
	 * Loads once. The config lines, if any, are written to cofh/thermalexpansion.cfg before the start, e.g.
	 * "tweak {", "I:core.lava.mj=5000", "}". Other installed mods (such as "CCTurtle" or "ic2") are named in presentMods.
	 */
	public static synchronized Loader start(Side side, String[] presentMods, String... config) {

		if (configDir == null) {
			try {
				configDir = Files.createTempDirectory("te-config").toFile();
				if (config.length > 0) {
					File file = new File(configDir, "cofh/thermalexpansion.cfg");
					file.getParentFile().mkdirs();
					Files.write(file.toPath(), Arrays.asList(config));
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			Loader.load(side, configDir, Arrays.asList(presentMods), ThermalExpansion.class, ThermalExpansionFactory.class, ThermalExpansionEnergy.class,
					ThermalExpansionNEI.class);
		}
		return Loader.instance();
	}

	public static Loader start() {

		return start(Side.CLIENT, new String[0]);
	}

	/* WORLD */
	public static TileEntity place(World world, int x, int y, int z, ItemStack stack) {

		world.setBlockAndMetadataWithNotify(x, y, z, stack.itemID, stack.getItemDamage());
		return world.getBlockTileEntity(x, y, z);
	}

	public static void tick(World world, int ticks) {

		for (int i = 0; i < ticks; i++) {
			world.tick();
		}
	}

	public static EntityPlayer player(World world, ItemStack held) {

		EntityPlayer player = new EntityPlayer(world, "tester");
		player.inventory.setInventorySlotContents(player.inventory.currentItem, held);
		return player;
	}

}
