package thermalexpansion.energy.item;

import thermalexpansion.core.utils.Utils;

import unnamed.um;
import unnamed.uw;
import unnamed.vl;

/**
 * Item form of the energy conduit; every stack gets the same name key whatever its value.
 */
public class ItemBlockEnergyConduit extends vl {

    public ItemBlockEnergyConduit(int index) {

        super(index);
        a(true);
        e(0);
    }

    @Override
    public String j(um itemStack) {

        return Utils.localize(c_(itemStack));
    }

    @Override
    public String c_(um itemStack) {

        return "energy.conduit";
    }

    @Override
    public int a(int metadata) {

        // Ignores its argument, so every stack yields 0 here.
        return 0;
    }

    @Override
    public uw e(um itemStack) {

        return uw.b;
    }
}
