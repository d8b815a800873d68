package thermalexpansion.energy.item;

import thermalexpansion.core.utils.Utils;
import thermalexpansion.energy.PropsEnergy;

import unnamed.um;
import unnamed.vl;

public class ItemBlockEngine extends vl {

    public ItemBlockEngine(int index) {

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

        // j() indexes PropsEnergy.nameEngine directly; a value outside that array throws.
        return "engine." + PropsEnergy.nameEngine[itemStack.j()];
    }

    @Override
    public int a(int metadata) {

        return metadata;
    }
}
