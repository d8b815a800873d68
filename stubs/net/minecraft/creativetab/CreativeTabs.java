// Stand-in for Minecraft's CreativeTabs (host program, not rebuilt): a labelled tab listing the items and blocks set to show on it.
package net.minecraft.creativetab;

import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.util.StringTranslate;

public class CreativeTabs {

	private final String tabLabel;

	public CreativeTabs(String label) {

		tabLabel = label;
	}

	public String getTranslatedTabLabel() {

		return StringTranslate.getInstance().translateKey("itemGroup." + tabLabel);
	}

	public int getTabIconItemIndex() {

		return 1;
	}

	public void displayAllReleventItems(List list) {

		for (Item item : Item.itemsList) {
			if (item != null && item.getCreativeTab() == this) {
				item.getSubItems(item.itemID, this, list);
			}
		}
	}
}
