// Stand-in for Forge's OreDictionary (host API, not rebuilt): stacks registered under shared ore names.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class OreDictionary {

	/** A registered damage that matches every damage. */
	public static final int WILDCARD_VALUE = -1;

	private static final List<String> names = new ArrayList<String>();
	private static final Map<String, ArrayList<ItemStack>> ores = new HashMap<String, ArrayList<ItemStack>>();

	/** The name's id; an unknown name gets the next id and an empty list. */
	public static int getOreID(String name) {

		int id = names.indexOf(name);
		if (id < 0) {
			id = names.size();
			names.add(name);
			ores.put(name, new ArrayList<ItemStack>());
		}
		return id;
	}

	/** The id of the first name the stack is registered under, or -1. */
	public static int getOreID(ItemStack stack) {

		for (int id = 0; stack != null && id < names.size(); id++) {
			for (ItemStack ore : ores.get(names.get(id))) {
				if (ore.itemID == stack.itemID && (ore.getItemDamage() == WILDCARD_VALUE || ore.getItemDamage() == stack.getItemDamage())) {
					return id;
				}
			}
		}
		return -1;
	}

	/** The live list of stacks registered under the name. */
	public static ArrayList<ItemStack> getOres(String name) {

		getOreID(name);
		return ores.get(name);
	}

	public static void registerOre(String name, ItemStack ore) {

		getOres(name).add(ore.copy());
	}
}
