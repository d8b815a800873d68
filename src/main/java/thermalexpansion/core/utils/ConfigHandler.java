package thermalexpansion.core.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.common.Configuration;

/**
 * The mods' one config file. Block and item entries are collected in preInit; init() gives each its
 * ID: the one in the file, else the next free one from the default start.
 */
public class ConfigHandler {

	static Configuration config;
	static boolean initialized;

	// Entry name to the number of IDs it takes, in the order added.
	static Map<String, Integer> blockEntries = new LinkedHashMap<String, Integer>();
	static Map<String, Integer> itemEntries = new LinkedHashMap<String, Integer>();
	static Map<String, Integer> ids = new HashMap<String, Integer>();

	public static void setConfiguration(Configuration configuration) {

		config = configuration;
	}

	public static void addBlockEntry(String name) {

		addBlockEntry(name, 1);
	}

	public static void addBlockEntry(String name, int count) {

		blockEntries.put(name, count);
	}

	public static void addItemEntry(String name) {

		addItemEntry(name, 1);
	}

	public static void addItemEntry(String name, int count) {

		itemEntries.put(name, count);
	}

	/* OPTIONS: a key read after init() is written to the file at once */
	public static boolean get(String category, String key, boolean defaultValue) {

		boolean value = config.get(category, key, defaultValue).getBoolean(defaultValue);
		saveIfInitialized();
		return value;
	}

	public static int get(String category, String key, int defaultValue) {

		int value = config.get(category, key, defaultValue).getInt(defaultValue);
		saveIfInitialized();
		return value;
	}

	static void saveIfInitialized() {

		if (initialized) {
			config.save();
		}
	}

	/* IDS */
	public static void init() {

		ids.clear();
		assignIds("block", blockEntries, 2000, true);
		assignIds("item", itemEntries, 10000, false);
		config.save();
		initialized = true;
	}

	static void assignIds(String category, Map<String, Integer> entries, int nextId, boolean blocks) {

		Set<Integer> used = new HashSet<Integer>();

		// An entry not yet in the file reads as -1 until it gets its ID below.
		for (String name : entries.keySet()) {
			int id = config.get(category, name, -1).getInt(-1);

			if (id > 0) {
				ids.put(name, id);
				reserve(used, id, entries.get(name));
			}
		}
		for (String name : entries.keySet()) {
			if (!ids.containsKey(name)) {
				int count = entries.get(name);

				while (!isFree(used, nextId, count, blocks)) {
					nextId++;
				}
				config.get(category, name, -1).value = Integer.toString(nextId);
				ids.put(name, nextId);
				reserve(used, nextId, count);
			}
		}
	}

	static void reserve(Set<Integer> used, int id, int count) {

		for (int i = 0; i < count; i++) {
			used.add(id + i);
		}
	}

	// Item IDs are shifted by 256 in Item.itemsList, as Item's constructor places them.
	static boolean isFree(Set<Integer> used, int id, int count, boolean blocks) {

		for (int i = id; i < id + count; i++) {
			if (used.contains(i) || (blocks ? Block.blocksList[i] : Item.itemsList[i + 256]) != null) {
				return false;
			}
		}
		return true;
	}

	public static int getBlockId(String name) {

		return ids.get(name);
	}

	public static int getItemId(String name) {

		return ids.get(name);
	}

}
