// Stand-in for IC2's item lookup (ic2.api.Items): IC2 puts each stack it registers into `items` under its name.
package ic2.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public final class Items {

	public static final Map<String, ItemStack> items = new HashMap<String, ItemStack>();

	public static ItemStack getItem(String name) {

		return items.get(name);
	}
}
