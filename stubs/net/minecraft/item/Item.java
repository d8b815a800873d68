// Stand-in for Minecraft's Item (host program, not rebuilt): the registry, the vanilla items the mod names (real IDs), settings and hooks.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.StringTranslate;
import net.minecraft.world.World;

public class Item {

	public static Item[] itemsList = new Item[32000];

	/* VANILLA ITEMS: ID = 256 + the constructor's argument */
	public static final Item axeSteel = new Item(2).setMaxStackSize(1), coal = new Item(7).setHasSubtypes(true), diamond = new Item(8),
			ingotIron = new Item(9), ingotGold = new Item(10), stick = new Item(24), gunpowder = new Item(33), flint = new Item(62),
			porkRaw = new Item(63), porkCooked = new Item(64), bucketEmpty = new Item(69).setMaxStackSize(1),
			bucketWater = new Item(70).setMaxStackSize(1), bucketLava = new Item(71).setMaxStackSize(1), redstone = new Item(75),
			snowball = new Item(76).setMaxStackSize(16), reed = new Item(82), paper = new Item(83), lightStoneDust = new Item(92),
			fishRaw = new Item(93), fishCooked = new Item(94), dyePowder = new Item(95).setHasSubtypes(true), bone = new Item(96),
			sugar = new Item(97), beefRaw = new Item(107), beefCooked = new Item(108), chickenRaw = new Item(109),
			chickenCooked = new Item(110), blazeRod = new Item(113), blazePowder = new Item(121), emerald = new Item(132),
			potato = new Item(136), bakedPotato = new Item(137);

	static {
		// Each vanilla block has its item; planks, saplings, logs, sandstone and wool have kinds.
		for (int id = 0; id < 256; id++) {
			if (Block.blocksList[id] != null && itemsList[id] == null) {
				new ItemBlock(id - 256).setHasSubtypes(id == 5 || id == 6 || id == 17 || id == 24 || id == 35);
			}
		}
	}

	public final int itemID;
	protected int maxStackSize = 64;
	protected int iconIndex;
	protected boolean hasSubtypes;
	private int maxDamage;
	private CreativeTabs tabToDisplayOn;
	private String unlocalizedName;
	private String textureFile = "/gui/items.png";

	/**
	 * A taken ID is overwritten silently here, while Minecraft's Item constructor prints a
	 * conflict message first.
	 */
	public Item(int id) {

		itemID = 256 + id;
		itemsList[itemID] = this;
	}

	public Item setUnlocalizedName(String name) {

		unlocalizedName = "item." + name;
		return this;
	}

	/**
	 * The vanilla items declared above get no name in this stub, unlike Minecraft's, so for them
	 * this returns null.
	 */
	public String getUnlocalizedName(ItemStack stack) {

		return unlocalizedName;
	}

	public String getItemDisplayName(ItemStack stack) {

		return StringTranslate.getInstance().translateNamedKey(getUnlocalizedName(stack)).trim();
	}

	public Item setHasSubtypes(boolean subtypes) {

		hasSubtypes = subtypes;
		return this;
	}

	public boolean getHasSubtypes() {

		return hasSubtypes;
	}

	public Item setMaxDamage(int damage) {

		maxDamage = damage;
		return this;
	}

	public Item setMaxStackSize(int size) {

		maxStackSize = size;
		return this;
	}

	public int getItemStackLimit() {

		return maxStackSize;
	}

	public Item setCreativeTab(CreativeTabs tab) {

		tabToDisplayOn = tab;
		return this;
	}

	public CreativeTabs getCreativeTab() {

		return tabToDisplayOn;
	}

	public int getIconFromDamage(int damage) {

		return iconIndex;
	}

	public Item setTextureFile(String file) {

		textureFile = file;
		return this;
	}

	public String getTextureFile() {

		return textureFile;
	}

	public int getMetadata(int damage) {

		return 0;
	}

	/**
	 * Always common in this stub, while Minecraft's Item gives rare for an enchanted stack.
	 */
	public EnumRarity getRarity(ItemStack stack) {

		return EnumRarity.common;
	}

	public boolean isItemTool(ItemStack stack) {

		return maxStackSize == 1 && maxDamage > 0 && !hasSubtypes;
	}

	public void addInformation(ItemStack stack, EntityPlayer player, List list, boolean advanced) {

	}

	public void getSubItems(int id, CreativeTabs tab, List list) {

		list.add(new ItemStack(id, 1, 0));
	}

	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

		return false;
	}
}
