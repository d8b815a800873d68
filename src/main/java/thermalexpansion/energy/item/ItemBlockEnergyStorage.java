package thermalexpansion.energy.item;

import java.util.List;

import thermalexpansion.core.utils.Utils;
import thermalexpansion.energy.TileEnergyStorage;

import unnamed.amj;
import unnamed.bq;
import unnamed.qx;
import unnamed.um;
import unnamed.uw;
import unnamed.vl;
import unnamed.xv;

/**
 * Item form of energy storage. A stack without a tag has its charge derived from j(); a tagged
 * stack carries energy, send and receive.
 */
public class ItemBlockEnergyStorage extends vl {

    public ItemBlockEnergyStorage(int index) {

        super(index);
        // Uses the same ENERGY_SCALE + 1 as the default-charge formula below, so the two must
        // change together.
        e(ENERGY_SCALE + 1);
        d(1);
    }

    @Override
    public String j(um itemStack) {

        return Utils.localize(c_(itemStack));
    }

    @Override
    public String c_(um itemStack) {

        return "energy.storage";
    }

    @Override
    public int a(int metadata) {

        return 0;
    }

    @Override
    public uw e(um itemStack) {

        return uw.b;
    }

    @Override
    public boolean k(um stack) {

        return false;
    }

    @Override
    public void a(um stack, qx player, List list, boolean check) {

        int energy = 0;
        int send = 0;
        int receive = 0;

        // A stack without a tag gets one here, so the reads below always find all three keys.
        // Charge is (151 - j()) * 4000: j() of 1 gives 600000, j() of 151 gives 0.
        if (stack.d == null) {
            stack.d(new bq());
            stack.d.a("energy.stored", (float) ((ENERGY_SCALE + 1 - stack.j()) * 4000));
            stack.d.a("energy.send", 50);
            stack.d.a("energy.receive", 100);
        }
        // Charge is written as a float and read back as an int, so any fraction is dropped.
        energy = (int) stack.d.g("energy.stored");
        send = stack.d.e("energy.send");
        receive = stack.d.e("energy.receive");

        list.add("Charge: " + energy + " MJ");
        list.add("Send/Receive: " + send + "/" + receive);
    }

    @Override
    public boolean placeBlockAt(um stack, qx player, xv world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {

        // If world.d reports false, nothing else happens and placement fails.
        if (!world.d(x, y, z, g(), 0)) {
            return false;
        } else {
            // The tile is only set up if g() is found at the position; the method still returns
            // true either way.
            if (world.a(x, y, z) == g()) {
                amj.p[g()].a(world, x, y, z, player);

                TileEnergyStorage tile = (TileEnergyStorage) world.q(x, y, z);
                int energy = 0;
                int send = 50;
                int recv = 100;

                // An untagged stack starts the tile at 0 charge with 50/100, the same send/receive
                // defaults the tooltip writes.
                if (stack.d != null) {
                    energy = (int) stack.d.g("energy.stored");
                    send = stack.d.e("energy.send");
                    recv = stack.d.e("energy.receive");
                }
                tile.setEnergyStored(energy);
                tile.send = send;
                tile.receive = recv;
            }
            return true;
        }
    }

    /**
     * RenderItemEnergyStorage writes 150 as a literal, so keep the two in step.
     */
    public static final int ENERGY_SCALE = 150;
}
