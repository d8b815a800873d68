/*
 * Engine block whose metadata picks the tile: STEAM makes a TileEngineSteam, MAGMATIC a
 * TileEngineMagmatic, and other values get no tile. Placing an engine sets facing 1 and rotates
 * it, a plain wrench click repairs a shut-down engine, and other clicks go to the reconfig base
 * block. Shut-down engines puff smoke on display ticks.
 */
package thermalexpansion.energy.block;

import java.util.List;
import java.util.Random;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.block.BlockReconfig;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.energy.PropsEnergy;
import thermalexpansion.energy.ProxyEnergy;
import thermalexpansion.energy.TileEngine;
import thermalexpansion.energy.TileEngineMagmatic;
import thermalexpansion.energy.TileEngineSteam;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockEngine extends BlockReconfig {

	/**
	 * Indexed by Engines ordinal, which is also the item metadata; only engines with true here
	 * appear in creative.
	 */
	public static boolean[] enable = new boolean[PropsEnergy.Engines.values().length];

	public BlockEngine(int i) {

		super(i, Material.iron);
		setHardness(0.5F);
		setCreativeTab(ThermalExpansion.tabTE);
	}

	@Override
	public TileEntity createNewTileEntity(World world, int metadata) {

		if (metadata == PropsEnergy.Engines.STEAM.ordinal())
			return new TileEngineSteam();
		if (metadata == PropsEnergy.Engines.MAGMATIC.ordinal())
			return new TileEngineMagmatic();
		return null;
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void getSubBlocks(int itemId, CreativeTabs tab, List list) {

		for (int i = 0; i < PropsEnergy.Engines.values().length; i++) {
			if (enable[i]) {
				list.add(new ItemStack(itemId, 1, i));
			}
		}
	}

	@Override
	public void onBlockPlacedBy(World world, int i, int j, int k, EntityLiving living) {

		TileEngine tile = (TileEngine) world.getBlockTileEntity(i, j, k);
		// Facing is reset to 1 before rotateBlock, so rotation always starts from the same
		// direction.
		tile.setFacing(1);
		tile.rotateBlock();
	}

	@Override
	public boolean onBlockActivated(World world, int i, int j, int k, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

		if (!player.isSneaking()) {
			if (Utils.isHoldingWrench(player)) {
				TileEngine tile = (TileEngine) world.getBlockTileEntity(i, j, k);
				// Only a shut-down engine is repaired; a running one falls through to the base
				// click handling.
				if (tile.isShutdown) {
					return tile.repairEngine();
				}
			}
		}
		return super.onBlockActivated(world, i, j, k, player, side, hitX, hitY, hitZ);
	}

	/* RENDERING */
	@Override
	public int getRenderType() {

		return ProxyEnergy.modelEngine;
	}

	@Override
	public boolean renderAsNormalBlock() {

		return false;
	}

	@Override
	public boolean isOpaqueCube() {

		return false;
	}

	/* PARTICLE FX */
	@Override
	public void randomDisplayTick(World world, int i, int j, int k, Random random) {

		TileEngine tile = (TileEngine) world.getBlockTileEntity(i, j, k);
		if (tile.isShutdown) {

			float x = i + 0.5F;
			// Smoke rises from the lower 6/16 of the block, just past the faces at 0.52 from
			// centre, shifted up to 0.3 along each face, on the -x, +x and -z sides.
			float y = j + 0.0F + random.nextFloat() * 6.0F / 16.0F;
			float z = k + 0.5F;
			float edge = 0.52F;
			float shift = random.nextFloat() * 0.6F - 0.3F;
			String particle = "smoke";

			world.spawnParticle(particle, x - edge, y, z + shift, 0.0D, 0.0D, 0.0D);
			world.spawnParticle(particle, x + edge, y, z + shift, 0.0D, 0.0D, 0.0D);
			world.spawnParticle(particle, x + shift, y, z - edge, 0.0D, 0.0D, 0.0D);
		}
	}

}
