package thermalexpansion.core.block;

import java.util.List;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.TileConduit;
import thermalexpansion.core.utils.Utils;

import unnamed.agb;
import unnamed.aju;
import unnamed.anw;
import unnamed.lq;
import unnamed.px;
import unnamed.qx;
import unnamed.um;
import unnamed.xv;

public abstract class BlockConduitRoot extends aju implements IDismantleable {

	public BlockConduitRoot(int id) {

		super(id, agb.r);
		c(3.0F);
		b(10.0F);

		a(h);
		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);
	}

	public boolean c() {

		return false;
	}

	public boolean b() {

		return false;
	}

	/* BREAKING */
	@Override
	public void a(xv world, int x, int y, int z, int blockID, int meta) {

		TileConduit tile = (TileConduit) world.q(x, y, z);
		tile.breakBlock();

		super.a(world, x, y, z, blockID, meta);
	}

	/* INTERACTION */
	@Override
	public boolean a(xv world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ) {

		if (player.ah()) {

			if (Utils.isHoldingWrench(player)) {
				if (Utils.isServerWorld(world)) {
					dismantleBlock(world, x, y, z, false);
				}
				return true;
			}
			return false;
		}

		if (Utils.isHoldingWrench(player)) {

			if (Utils.isServerWorld(world)) {
				TileConduit tile = (TileConduit) world.q(x, y, z);
				tile.changeMode(player);
			}
			return true;
		}
		return false;
	}

	/* NEIGHBOR UPDATE */
	public void a(xv world, int x, int y, int z, int blockID) {

		TileConduit tile = (TileConduit) world.q(x, y, z);
		tile.onNeighborBlockChange();
	}

	/* COLLISION: center box plus one arm per connected side */
	@Override
	public void a(xv world, int x, int y, int z, anw min, List list, lq entity) {

		a(0.25f, 0.25f, 0.25f, 0.75f, 0.75f, 0.75f);
		super.a(world, x, y, z, min, list, entity);
		TileConduit theTile = (TileConduit) world.q(x, y, z);

		if (theTile.sideConfig[0] != 0) {
			a(0.25f, 0, 0.25f, 0.75f, 0.75f, 0.75f);
			super.a(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[1] != 0) {
			a(0.25f, 0.25f, 0.25f, 0.75f, 1, 0.75f);
			super.a(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[2] != 0) {
			a(0.25f, 0.25f, 0, 0.75f, 0.75f, 0.75f);
			super.a(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[3] != 0) {
			a(0.25f, 0.25f, 0.25f, 0.75f, 0.75f, 1);
			super.a(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[4] != 0) {
			a(0, 0.25f, 0.25f, 0.75f, 0.75f, 0.75f);
			super.a(world, x, y, z, min, list, entity);
		}
		if (theTile.sideConfig[5] != 0) {
			a(0.25f, 0.25f, 0.25f, 1, 0.75f, 0.75f);
			super.a(world, x, y, z, min, list, entity);
		}
	}

	public anw b_(xv world, int x, int y, int z) {

		double[] bounds = new double[] { x, y, z, x + 1, y + 1, z + 1 };
		TileConduit theTile = (TileConduit) world.q(x, y, z);

		if (theTile != null) {

			if (theTile.sideConfig[0] == 0) {
				bounds[1] += 0.25f;
			}
			if (theTile.sideConfig[1] == 0) {
				bounds[4] -= 0.25f;
			}
			if (theTile.sideConfig[2] == 0) {
				bounds[2] += 0.25f;
			}
			if (theTile.sideConfig[3] == 0) {
				bounds[5] -= 0.25f;
			}
			if (theTile.sideConfig[4] == 0) {
				bounds[0] += 0.25f;
			}
			if (theTile.sideConfig[5] == 0) {
				bounds[3] -= 0.25f;
			}
		}
		return anw.a(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
	}

	/* DISMANTLEABLE */
	@Override
	public boolean canDismantle(xv world, int x, int y, int z) {

		return true;
	}

	@Override
	public um dismantleBlock(xv world, int x, int y, int z, boolean returnBlock) {

		TileConduit tile = (TileConduit) world.q(x, y, z);
		tile.breakBlock();

		um dropBlock = new um(cm, 1, 0);

		world.e(x, y, z, 0);

		if (dropBlock != null && !returnBlock) {
			float f = 0.7F;
			double d = world.u.nextFloat() * f + (1.0F - f) * 0.5D;
			double d1 = world.u.nextFloat() * f + (1.0F - f) * 0.5D;
			double d2 = world.u.nextFloat() * f + (1.0F - f) * 0.5D;
			px entityitem = new px(world, x + d, y + d1, z + d2, dropBlock);
			entityitem.c = 10;
			world.d(entityitem);
		}
		return dropBlock;
	}

	/* META DEPENDENT FUNCTIONS */
	public int b(int md) {

		return md;
	}

}
