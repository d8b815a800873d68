// Stand-in for Forge's LiquidStack (host API, not rebuilt): an amount of a liquid named by item ID and metadata.
package net.minecraftforge.liquids;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class LiquidStack {

	public int itemID;
	public int amount;
	public int itemMeta;

	public LiquidStack(int itemID, int amount) {

		this(itemID, amount, 0);
	}

	public LiquidStack(int itemID, int amount, int itemMeta) {

		this.itemID = itemID;
		this.amount = amount;
		this.itemMeta = itemMeta;
	}

	public LiquidStack(Item item, int amount) {

		this(item.itemID, amount, 0);
	}

	public LiquidStack(Block block, int amount) {

		this(block.blockID, amount, 0);
	}

	public LiquidStack copy() {

		return new LiquidStack(itemID, amount, itemMeta);
	}

	/** Same liquid (ID and metadata), whatever the amounts. */
	public boolean isLiquidEqual(LiquidStack other) {

		return other != null && itemID == other.itemID && itemMeta == other.itemMeta;
	}
}
