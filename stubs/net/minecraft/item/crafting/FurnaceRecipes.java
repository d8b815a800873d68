// Stand-in for Minecraft's FurnaceRecipes (host program, not rebuilt): the vanilla smelting list plus Forge's recipes by ID and metadata.
package net.minecraft.item.crafting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class FurnaceRecipes {

	private static final FurnaceRecipes smeltingBase = new FurnaceRecipes();

	private final Map<Integer, ItemStack> smeltingList = new HashMap<Integer, ItemStack>();
	private final Map<List<Integer>, ItemStack> metaSmeltingList = new HashMap<List<Integer>, ItemStack>();

	public static final FurnaceRecipes smelting() {

		return smeltingBase;
	}

	private FurnaceRecipes() {

		Object[] vanilla = { Block.oreIron, Item.ingotIron, Block.oreGold, Item.ingotGold, Block.oreDiamond, Item.diamond, Block.sand, Block.glass,
				Item.porkRaw, Item.porkCooked, Item.beefRaw, Item.beefCooked, Item.chickenRaw, Item.chickenCooked, Item.fishRaw, Item.fishCooked,
				Block.cobblestone, Block.stone, Block.oreEmerald, Item.emerald, Item.potato, Item.bakedPotato, Block.oreCoal, Item.coal,
				Block.oreRedstone, Item.redstone };
		for (int i = 0; i < vanilla.length; i += 2) {
			Object in = vanilla[i], out = vanilla[i + 1];
			addSmelting(in instanceof Block ? ((Block) in).blockID : ((Item) in).itemID, out instanceof Block ? new ItemStack((Block) out)
					: new ItemStack((Item) out), 0.1F);
		}
		addSmelting(Block.cactus.blockID, new ItemStack(Item.dyePowder, 1, 2), 0.2F);
		addSmelting(Block.wood.blockID, new ItemStack(Item.coal, 1, 1), 0.15F);
		addSmelting(Block.oreLapis.blockID, new ItemStack(Item.dyePowder, 1, 4), 0.2F);
	}

	/**
	 * The experience argument is dropped in this stub, while Minecraft's FurnaceRecipes keeps it
	 * for the furnace to award.
	 */
	public void addSmelting(int id, ItemStack result, float experience) {

		smeltingList.put(id, result);
	}

	public void addSmelting(int id, int metadata, ItemStack result, float experience) {

		metaSmeltingList.put(Arrays.asList(id, metadata), result);
	}

	public ItemStack getSmeltingResult(ItemStack item) {

		if (item == null) {
			return null;
		}
		ItemStack result = metaSmeltingList.get(Arrays.asList(item.itemID, item.getItemDamage()));
		return result != null ? result : smeltingList.get(item.itemID);
	}
}
