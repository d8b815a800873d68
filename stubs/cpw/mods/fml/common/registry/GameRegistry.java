// Stand-in for FML's GameRegistry (host API, not rebuilt): blocks with their items, tile entities, recipes and world generators.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cpw.mods.fml.common.IWorldGenerator;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

public class GameRegistry {

	private static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();

	public static void registerBlock(Block block) {

		new ItemBlock(block.blockID - 256);
	}

	/** Builds the block's item through the class's (int) constructor, as the host does. */
	public static void registerBlock(Block block, Class<? extends ItemBlock> itemClass) {

		try {
			itemClass.getConstructor(int.class).newInstance(block.blockID - 256);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot build " + itemClass.getName() + " for block " + block.blockID, e);
		}
	}

	public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id) {

		TileEntity.addMapping(tileEntityClass, id);
	}

	public static void addRecipe(ItemStack output, Object... params) {

		CraftingManager.getInstance().addRecipe(output, params);
	}

	public static void addShapelessRecipe(ItemStack output, Object... params) {

		CraftingManager.getInstance().addShapelessRecipe(output, params);
	}

	public static void addRecipe(IRecipe recipe) {

		CraftingManager.getInstance().getRecipeList().add(recipe);
	}

	/** Burn time from the mods' fuel handlers; no mod here registers one. */
	public static int getFuelValue(ItemStack fuel) {

		return 0;
	}

	public static void registerWorldGenerator(IWorldGenerator generator) {

		worldGenerators.add(generator);
	}

	/** What the host does when it populates a chunk: each generator gets a Random seeded from the world seed and the chunk. */
	public static void generateWorld(int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {

		Random random = new Random(world.getSeed());
		long seed = (random.nextLong() / 2 * 2 + 1) * chunkX + (random.nextLong() / 2 * 2 + 1) * chunkZ ^ world.getSeed();
		for (IWorldGenerator generator : worldGenerators) {
			random.setSeed(seed);
			generator.generate(random, chunkX, chunkZ, world, chunkGenerator, chunkProvider);
		}
	}
}
