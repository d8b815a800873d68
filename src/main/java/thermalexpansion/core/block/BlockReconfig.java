package thermalexpansion.core.block;

import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.TileReconfig;
import thermalexpansion.core.TileReconfigInv;
import thermalexpansion.core.utils.Utils;

import unnamed.agb;
import unnamed.aju;
import unnamed.anq;
import unnamed.bq;
import unnamed.px;
import unnamed.qx;
import unnamed.um;
import unnamed.xv;
import unnamed.yf;

public abstract class BlockReconfig extends aju implements IDismantleable {

	public BlockReconfig(int id, agb material) {

		super(id, material);
	}

	/* ACTIONS */
	@Override
	public void a(xv world, int x, int y, int z, int id, int metadata) {

		anq tile = world.q(x, y, z);

		if (tile != null && tile instanceof TileReconfigInv) {
			TileReconfigInv tileInv = (TileReconfigInv) tile;

			for (int i = 0; i < tileInv.k_(); ++i) {
				um item = tileInv.a(i);

				if (item != null) {
					float f = world.u.nextFloat() * 0.8F + 0.1F;
					float f1 = world.u.nextFloat() * 0.8F + 0.1F;
					float f2 = world.u.nextFloat() * 0.8F + 0.1F;

					int quantity = item.a;
					item.a -= quantity;
					px entityItem = new px(world, x + f, y + f1, z + f2, new um(item.c, quantity, item.j()));

					if (item.o()) {
						entityItem.a.d((bq) item.p().b());
					}

					float f3 = 0.05F;
					entityItem.w = (float) world.u.nextGaussian() * f3;
					entityItem.x = (float) world.u.nextGaussian() * f3 + 0.2F;
					entityItem.y = (float) world.u.nextGaussian() * f3;
					world.d(entityItem);
				}
			}
		}
		super.a(world, x, y, z, id, metadata);
	}

	public anq a(xv world) {

		return null;
	}

	/* META DEPENDENT FUNCTIONS */
	public int b(int md) {

		return md;
	}

	public int getLightValue(yf world, int x, int y, int z) {

		anq tile = world.q(x, y, z);

		if (tile instanceof TileReconfig) {
			return ((TileReconfig) tile).getLightValue();
		}
		return 0;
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

		if (Utils.isClientWorld(world)) {
			return true;
		}
		TileReconfig tile = (TileReconfig) world.q(x, y, z);

		if (Utils.isHoldingWrench(player)) {
			tile.rotateBlock();
			return true;
		}
		return tile.openGui(player);
	}

	/* DISMANTLE METHODS */
	@Override
	public boolean canDismantle(xv world, int x, int y, int z) {

		return true;
	}

	@Override
	public um dismantleBlock(xv world, int x, int y, int z, boolean returnBlock) {

		int metadata = world.h(x, y, z);
		um dropBlock = new um(cm, 1, metadata);
		world.e(x, y, z, 0);

		if (dropBlock != null && !returnBlock) {
			float f = 0.3F;
			double d = world.u.nextFloat() * f + (1.0F - f) * 0.5D;
			double d1 = world.u.nextFloat() * f + (1.0F - f) * 0.5D;
			double d2 = world.u.nextFloat() * f + (1.0F - f) * 0.5D;
			px entityitem = new px(world, x + d, y + d1, z + d2, dropBlock);
			entityitem.c = 10;
			world.d(entityitem);
		}
		return dropBlock;
	}

}
