package thermalexpansion.plugins.nei;

import codechicken.nei.api.API;

import net.minecraft.item.Item;

import thermalexpansion.core.item.ItemTE;

/**
 * Client side: also keeps the mod's hidden items (the liquid redstone) out of NEI's item list.
 */
public class ProxyNEIClient extends ProxyNEI {

	@Override
	public void loadModuleNEI() {

		for (Item item : Item.itemsList) {
			if (item instanceof ItemTE && ((ItemTE) item).isHidden()) {
				API.hideItem(item.itemID);
			}
		}
	}
}
