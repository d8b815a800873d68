package thermalexpansion.energy.render;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.render.TextureLiquidFX;

public class TextureRedstoneFX extends TextureLiquidFX {

    public TextureRedstoneFX(int i) {

        // The parameters grow with i: i = 2 passes 34 and 120, and texture getIconFromDamage(2).
        super(30 + 2 * i, 100 + 10 * i, 0, 10, 0, 10, ThermalExpansionEnergy.itemLiquidRedstone.getIconFromDamage(i), ThermalExpansionEnergy.itemLiquidRedstone
                .getTextureFile());
    }
}
