// Stand-in for Minecraft's Block (host program, not rebuilt): the registry, the vanilla blocks the mod names (real IDs), settings and hooks.
package net.minecraft.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Keeps each block in blocksList under its ID and refuses a second block on a taken ID; subclasses
 * override its settings, drop and collision hooks.
 */
public class Block {

	public static final Block[] blocksList = new Block[4096];
	public static final int[] lightValue = new int[4096];

	public static final StepSound soundGrassFootstep = new StepSound(), soundStoneFootstep = new StepSound(), soundMetalFootstep = new StepSound();

	/* VANILLA BLOCKS */
	public static final Block stone = new Block(1, Material.rock), cobblestone = new Block(4, Material.rock), planks = new Block(5, Material.wood),
			sapling = new Block(6, Material.plants), waterStill = new Block(9, Material.water), lavaStill = new Block(11, Material.lava),
			sand = new Block(12, Material.sand), gravel = new Block(13, Material.sand), oreGold = new Block(14, Material.rock),
			oreIron = new Block(15, Material.rock), oreCoal = new Block(16, Material.rock), wood = new Block(17, Material.wood),
			glass = new Block(20, Material.glass), oreLapis = new Block(21, Material.rock), sandStone = new Block(24, Material.rock),
			pistonBase = new Block(33, Material.rock), wool = new Block(35, Material.cloth), brick = new Block(45, Material.rock),
			obsidian = new Block(49, Material.rock), oreDiamond = new Block(56, Material.rock), oreRedstone = new Block(73, Material.rock),
			ice = new Block(79, Material.ice), blockSnow = new Block(80, Material.rock), cactus = new Block(81, Material.plants),
			netherrack = new Block(87, Material.rock), glowStone = new Block(89, Material.glass), netherBrick = new Block(112, Material.rock),
			oreEmerald = new Block(129, Material.rock);

	public final int blockID;
	public final Material blockMaterial;
	public int blockIndexInTexture;
	public StepSound stepSound = soundStoneFootstep;
	public float blockHardness, blockResistance;
	public double minX, minY, minZ, maxX, maxY, maxZ;
	private CreativeTabs displayOnCreativeTab;
	private String textureFile = "/terrain.png";

	public Block(int id, Material material) {

		if (blocksList[id] != null) {
			throw new IllegalArgumentException("Slot " + id + " is already occupied by " + blocksList[id] + " when adding " + this);
		}
		blockID = id;
		blockMaterial = material;
		blocksList[id] = this;
		setBlockBounds(0, 0, 0, 1, 1, 1);
	}

	/* SETTINGS */
	public Block setHardness(float hardness) {

		// The hardness is stored as given, and the resistance is left alone; the game's
		// setHardness also raises the resistance to at least five times the hardness.
		blockHardness = hardness;
		return this;
	}

	public Block setResistance(float resistance) {

		// The value is stored as given, while the game's setResistance stores three times it.
		blockResistance = resistance;
		return this;
	}

	public Block setStepSound(StepSound sound) {

		stepSound = sound;
		return this;
	}

	public Block setCreativeTab(CreativeTabs tab) {

		displayOnCreativeTab = tab;
		return this;
	}

	public CreativeTabs getCreativeTabToDisplayOn() {

		return displayOnCreativeTab;
	}

	public void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {

		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/* TEXTURES (the texture file is Forge's) */
	public Block setTextureFile(String file) {

		textureFile = file;
		return this;
	}

	public String getTextureFile() {

		return textureFile;
	}

	public int getBlockTextureFromSide(int side, int metadata) {

		return blockIndexInTexture;
	}

	public int getBlockTexture(IBlockAccess world, int x, int y, int z, int side) {

		return getBlockTextureFromSide(side, world.getBlockMetadata(x, y, z));
	}

	/* RENDERING */
	public boolean isOpaqueCube() {

		return true;
	}

	public boolean renderAsNormalBlock() {

		return true;
	}

	public int getRenderType() {

		return 0;
	}

	public int getRenderBlockPass() {

		return 0;
	}

	/* Forge */
	public int getLightValue(IBlockAccess world, int x, int y, int z) {

		return lightValue[blockID];
	}

	public void randomDisplayTick(World world, int x, int y, int z, Random random) {

	}

	/* ITEMS AND DROPS */
	public void getSubBlocks(int id, CreativeTabs tab, List list) {

		list.add(new ItemStack(id, 1, 0));
	}

	public int damageDropped(int metadata) {

		return 0;
	}

	public int quantityDropped(Random random) {

		return 1;
	}

	public int idDropped(int metadata, Random random, int fortune) {

		return blockID;
	}

	/** The drops of normal breaking. */
	public void dropBlockAsItem(World world, int x, int y, int z, int metadata, int fortune) {

		if (world.isRemote) {
			return;
		}
		// Fortune does not change the count here, and each drop appears at the block's centre; the
		// game uses quantityDroppedWithBonus and scatters the drops slightly.
		for (int n = quantityDropped(world.rand); n > 0; n--) {
			int id = idDropped(metadata, world.rand, fortune);
			if (id > 0) {
				world.spawnEntityInWorld(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, new ItemStack(id, 1, damageDropped(metadata))));
			}
		}
	}

	protected boolean canSilkHarvest() {

		return renderAsNormalBlock();
	}

	/* WORLD HOOKS */
	public void onBlockAdded(World world, int x, int y, int z) {

	}

	public void breakBlock(World world, int x, int y, int z, int id, int metadata) {

	}

	public void onNeighborBlockChange(World world, int x, int y, int z, int id) {

	}

	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

		return false;
	}

	public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving living) {

	}

	/* COLLISION */
	public void addCollidingBlockToList(World world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {

		// The box is always built from the bounds, while the game asks
		// getCollisionBoundingBoxFromPool, which can give null for a block with no collision.
		AxisAlignedBB box = AxisAlignedBB.getBoundingBox(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
		if (mask.intersectsWith(box)) {
			list.add(box);
		}
	}

	public AxisAlignedBB getSelectedBoundingBoxFromPool(World world, int x, int y, int z) {

		return AxisAlignedBB.getBoundingBox(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
	}
}
