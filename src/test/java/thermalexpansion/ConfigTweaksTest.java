/*
 * Each test checks one setting of the edited config: tin leaves both the creative tab and the
 * generator, the lava figure reaches PropsCore, texture paths switch to _cb files that exist on
 * the classpath, and bronze dust smelts to the stack registered before start.
 */
package thermalexpansion;

import static org.junit.Assert.*;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.core.PropsCore;

// A start on an edited config file, after another mod registered its ingotBronze.
public class ConfigTweaksTest {

	@BeforeClass
	public static void start() {

		// This must run before TestHost.start so that the mod finds ingotBronze already taken; the
		// last test expects this flint stack back from the furnace.
		OreDictionary.registerOre("ingotBronze", new ItemStack(Item.flint));
		// The strings after the mod list are the config file's lines: three categories, each
		// closed by a brace.
		TestHost.start(Side.CLIENT, new String[0], "world.gen {", "B:ore.tin=false", "}", "tweak {", "I:core.lava.mj=5000", "}", "general {",
				"B:graphics.colorblind=true", "}");
	}

	@Test
	public void disabledTinIsNeitherListedNorGenerated() {

		List<ItemStack> list = new ArrayList<ItemStack>();
		ThermalExpansion.tabTE.displayAllReleventItems(list);
		assertTrue(list.toString().contains("ore.copper"));
		assertFalse(list.toString().contains("ore.tin"));
		// generateOres counts ore blocks by metadata; metadata 0 must still appear, while metadata
		// 1 must not.
		int[] found = CoreTest.generateOres();
		assertTrue(found[0] > 0);
		assertEquals(0, found[1]);
	}

	@Test
	public void lavaEnergyFromTheFile() {

		assertEquals(5000, PropsCore.lavaMJ);
	}

	@Test
	public void colourBlindTextures() {

		assertEquals("/thermalexpansion/gfx/block_textures_cb.png", ThermalExpansion.blockOre.getTextureFile());
		assertNotNull(getClass().getResource(PropsCore.textureBlocks));
		assertEquals("/thermalexpansion/gfx/gui/common_cb.png", PropsCore.textureGuiCommon);
		assertNotNull(getClass().getResource(PropsCore.textureGuiCommon));
	}

	@Test
	public void bronzeDustSmeltsToTheOtherModsIngot() {

		// Because ingotBronze already had an entry, bronze dust smelts to that flint stack;
		// CoreTest, which has no such entry, expects no result.
		assertTrue(FurnaceRecipes.smelting().getSmeltingResult(ThermalExpansion.dustBronze).isItemEqual(new ItemStack(Item.flint)));
	}

}
