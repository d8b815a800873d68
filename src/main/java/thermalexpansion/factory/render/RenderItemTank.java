/*
 * Draws the tank item by reading its liquid from the stack's NBT tag, then reusing the shared tank
 * renderer with a fixed capacity of 8000 and the first texture variant.
 */
package thermalexpansion.factory.render;

import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.factory.ProxyFactoryClient;

import net.minecraft.item.ItemStack;

public class RenderItemTank implements IItemRenderer {

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {

		switch (type) {
		case ENTITY:
			return true;
		case EQUIPPED:
			return true;
		case INVENTORY:
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {

		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {

		LiquidStack theLiquid = null;
		// With no tag, the liquid stays null and only the shell is drawn. A tag missing the keys
		// reads 0, which renderLiquid also skips.
		if (item.stackTagCompound != null) {
			theLiquid = new LiquidStack(item.stackTagCompound.getInteger("liquid.itemID"), item.stackTagCompound.getInteger("liquid.amount"), item.stackTagCompound
					.getInteger("liquid.itemMeta"));
		}
		switch (type) {
		case ENTITY:
			// Entity and inventory views shift by -0.5 to center the tank, while the held view
			// draws from its corner.
			ProxyFactoryClient.rendererTank.render(false, null, -0.5D, -0.5D, -0.5D);
			ProxyFactoryClient.rendererTank.renderLiquid(theLiquid, null, 8000, -0.5D, -0.5D, -0.5D);
			return;
		case EQUIPPED:
			ProxyFactoryClient.rendererTank.render(false, null, 0,0,0);
			ProxyFactoryClient.rendererTank.renderLiquid(theLiquid, null, 8000, 0,0,0);
			return;
		case INVENTORY:
			ProxyFactoryClient.rendererTank.render(false, null, -0.5D, -0.5D, -0.5D);
			ProxyFactoryClient.rendererTank.renderLiquid(theLiquid, null, 8000, -0.5D, -0.5D, -0.5D);
			return;
		default:
		}
	}
}
