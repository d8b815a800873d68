// Stand-in for Forge's IItemRenderer (host API, not rebuilt): a mod's own drawing of an item in each render context.
package net.minecraftforge.client;

import net.minecraft.item.ItemStack;

public interface IItemRenderer {

	enum ItemRenderType {
		ENTITY, EQUIPPED, INVENTORY
	}

	enum ItemRendererHelper {
	}

	boolean handleRenderType(ItemStack item, ItemRenderType type);

	boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper);

	void renderItem(ItemRenderType type, ItemStack item, Object... data);
}
