// Stand-in for Minecraft's ItemStack (host program, not rebuilt): item ID, size, damage and tag, with copy, split, compare and the NBT round trip.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {

	public int stackSize;
	public int itemID;
	public NBTTagCompound stackTagCompound;
	private int itemDamage;

	public ItemStack(Block block) {

		this(block.blockID, 1, 0);
	}

	public ItemStack(Block block, int size) {

		this(block.blockID, size, 0);
	}

	public ItemStack(Block block, int size, int damage) {

		this(block.blockID, size, damage);
	}

	public ItemStack(Item item) {

		this(item.itemID, 1, 0);
	}

	public ItemStack(Item item, int size) {

		this(item.itemID, size, 0);
	}

	public ItemStack(Item item, int size, int damage) {

		this(item.itemID, size, damage);
	}

	public ItemStack(int id, int size, int damage) {

		itemID = id;
		stackSize = size;
		itemDamage = damage;
	}

	public Item getItem() {

		return Item.itemsList[itemID];
	}

	public int getItemDamage() {

		return itemDamage;
	}

	public int getMaxStackSize() {

		return getItem().getItemStackLimit();
	}

	/**
	 * Damage is ignored here, while Minecraft's ItemStack also treats a damaged stack of a
	 * damageable item as unstackable.
	 */
	public boolean isStackable() {

		return getMaxStackSize() > 1;
	}

	public boolean getHasSubtypes() {

		return getItem().getHasSubtypes();
	}

	public int getTextureIndex() {

		return getItem().getIconFromDamage(itemDamage);
	}

	public String getDisplayName() {

		return getItem().getItemDisplayName(this);
	}

	public ItemStack copy() {

		return splitCopy(stackSize);
	}

	public ItemStack splitStack(int amount) {

		stackSize -= amount;
		return splitCopy(amount);
	}

	private ItemStack splitCopy(int size) {

		ItemStack stack = new ItemStack(itemID, size, itemDamage);
		if (stackTagCompound != null) {
			stack.stackTagCompound = (NBTTagCompound) stackTagCompound.copy();
		}
		return stack;
	}

	public boolean isItemEqual(ItemStack other) {

		return itemID == other.itemID && itemDamage == other.itemDamage;
	}

	public static boolean areItemStacksEqual(ItemStack a, ItemStack b) {

		return a == null ? b == null : b != null && a.stackSize == b.stackSize && a.isItemEqual(b) && areItemStackTagsEqual(a, b);
	}

	public static boolean areItemStackTagsEqual(ItemStack a, ItemStack b) {

		return a == null ? b == null : b != null && (a.stackTagCompound == null ? b.stackTagCompound == null : a.stackTagCompound.equals(b.stackTagCompound));
	}

	public boolean hasTagCompound() {

		return stackTagCompound != null;
	}

	public NBTTagCompound getTagCompound() {

		return stackTagCompound;
	}

	public void setTagCompound(NBTTagCompound tag) {

		stackTagCompound = tag;
	}

	public NBTTagCompound writeToNBT(NBTTagCompound tag) {

		tag.setShort("id", (short) itemID);
		tag.setByte("Count", (byte) stackSize);
		tag.setShort("Damage", (short) itemDamage);
		if (stackTagCompound != null) {
			tag.setTag("tag", stackTagCompound);
		}
		return tag;
	}

	public static ItemStack loadItemStackFromNBT(NBTTagCompound tag) {

		ItemStack stack = new ItemStack(tag.getShort("id"), tag.getByte("Count"), tag.getShort("Damage"));
		if (tag.hasKey("tag")) {
			stack.stackTagCompound = tag.getCompoundTag("tag");
		}
		return stack.getItem() == null ? null : stack;
	}

	@Override
	public String toString() {

		return stackSize + "x" + getItem().getUnlocalizedName(this) + "@" + itemDamage;
	}
}
