package thermalexpansion.core;

import thermalexpansion.core.utils.Utils;

import unnamed.bq;
import unnamed.by;
import unnamed.la;
import unnamed.um;

public abstract class TileReconfigInv extends TileReconfig implements la {

	public um[] inventory = new um[0];

	public boolean ejectItem(int slot, int maxQty, int side) {

		if (slot < inventory.length && inventory[slot] != null) {

			um item = inventory[slot].l();
			int toSend = Math.min(maxQty, item.a);
			item.a = toSend;

			if (Utils.addToPipeEntry(this, side, item)) {
				inventory[slot].a -= toSend;

				if (inventory[slot].a <= 0) {
					inventory[slot] = null;
				}
				return true;
			}
			if (Utils.isAdjacentInventory(this, side)) {
				inventory[slot].a -= toSend - Utils.addToInventory(this, side, item);

				if (inventory[slot].a <= 0) {
					inventory[slot] = null;
				}
				return true;
			}
		}
		return false;
	}

	public int getSizeFullInventory() {

		return inventory.length;
	}

	/* LOADING & SAVING */
	@Override
	public void a(bq tag) {

		super.a(tag);

		by taglist = tag.m("inventory");
		inventory = new um[getSizeFullInventory()];

		for (int i = 0; i < taglist.c(); i++) {
			bq tag2 = (bq) taglist.b(i);
			int slot = tag2.e("slot");

			if (slot >= 0 && slot < inventory.length) {
				inventory[slot] = um.a(tag2);
			}
		}
	}

	@Override
	public void b(bq tag) {

		super.b(tag);

		by list = new by();

		for (int i = 0; i < getSizeFullInventory(); ++i) {
			if (inventory[i] != null) {
				bq tag2 = new bq();
				tag2.a("slot", i);
				inventory[i].b(tag2);
				list.a(tag2);
			}
		}
		tag.a("inventory", list);
	}

	/* IInventory */
	@Override
	public int k_() {

		return inventory.length;
	}

	@Override
	public um a(int slot) {

		return inventory[slot];
	}

	public um a(int slot, int quantity) {

		if (inventory[slot] != null) {

			if (inventory[slot].a <= quantity) {
				um itemStack = inventory[slot];
				inventory[slot] = null;
				return itemStack;
			}
			um itemStack = inventory[slot].a(quantity);

			if (inventory[slot].a == 0) {
				inventory[slot] = null;
			}
			return itemStack;
		} else
			return null;
	}

	public um a_(int slot) {

		if (inventory[slot] != null) {
			um itemStack = inventory[slot];
			inventory[slot] = null;
			return itemStack;
		}
		return null;
	}

	@Override
	public void a(int slot, um item) {

		inventory[slot] = item;

		if (item != null && item.a > c()) {
			item.a = c();
		}
	}

	public String b() {

		return null;
	}

	public int c() {

		return 64;
	}

	public void l_() {

	}

	public void f() {

	}

}
