// Stand-in for Forge's LiquidContainerRegistry (host API, not rebuilt): which item holds how much of which liquid.
package net.minecraftforge.liquids;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The host registers the vanilla water and lava buckets (one bucket each of still water and still lava)
 * before any mod loads.
 */
public class LiquidContainerRegistry {

	public static final int BUCKET_VOLUME = 1000;

	private static final List<LiquidContainerData> containers = new ArrayList<LiquidContainerData>();

	static {
		registerLiquid(new LiquidContainerData(new LiquidStack(Block.waterStill, BUCKET_VOLUME), new ItemStack(Item.bucketWater), new ItemStack(Item.bucketEmpty)));
		registerLiquid(new LiquidContainerData(new LiquidStack(Block.lavaStill, BUCKET_VOLUME), new ItemStack(Item.bucketLava), new ItemStack(Item.bucketEmpty)));
	}

	public static void registerLiquid(LiquidContainerData data) {

		containers.add(data);
	}

	public static LiquidContainerData[] getRegisteredLiquidContainerData() {

		return containers.toArray(new LiquidContainerData[containers.size()]);
	}

	/** A copy of the liquid a filled container holds, or null. */
	public static LiquidStack getLiquidForFilledItem(ItemStack filled) {

		LiquidContainerData data = getDataForFilled(filled);
		return data == null ? null : data.stillLiquid.copy();
	}

	public static boolean containsLiquid(ItemStack filled, LiquidStack liquid) {

		LiquidContainerData data = getDataForFilled(filled);
		return data != null && data.stillLiquid.isLiquidEqual(liquid);
	}

	/** The filled container for this empty one and liquid, when the liquid amounts to a full container; else null. */
	public static ItemStack fillLiquidContainer(LiquidStack liquid, ItemStack empty) {

		for (LiquidContainerData data : containers) {
			if (liquid != null && empty != null && data.container.isItemEqual(empty) && data.stillLiquid.isLiquidEqual(liquid)
					&& liquid.amount >= data.stillLiquid.amount) {
				return data.filled.copy();
			}
		}
		return null;
	}

	/** An empty bucket, or a container whose empty form is a bucket. */
	public static boolean isBucket(ItemStack stack) {

		if (stack != null && stack.itemID == Item.bucketEmpty.itemID) {
			return true;
		}
		LiquidContainerData data = getDataForFilled(stack);
		return data != null && data.container.itemID == Item.bucketEmpty.itemID;
	}

	public static boolean isEmptyContainer(ItemStack stack) {

		for (LiquidContainerData data : containers) {
			if (stack != null && data.container.isItemEqual(stack)) {
				return true;
			}
		}
		return false;
	}

	private static LiquidContainerData getDataForFilled(ItemStack filled) {

		for (LiquidContainerData data : containers) {
			if (filled != null && data.filled.isItemEqual(filled)) {
				return data;
			}
		}
		return null;
	}
}
