package thermalexpansion.core.gui;

import net.minecraft.creativetab.CreativeTabs;

import thermalexpansion.ThermalExpansion;

// The tab's name key is "itemGroup.ThermalExpansion"; its icon is the wrench.
public class CreativeTabTE extends CreativeTabs {

	public CreativeTabTE() {

		super("ThermalExpansion");
	}

	@Override
	public int getTabIconItemIndex() {

		return ThermalExpansion.itemWrench.itemID;
	}

}
