/*
 * Kinds are registered by addItem into a map keyed by damage, and every lookup (icon, name,
 * rarity, creative list) goes through that map. A damage with no registered kind falls back to
 * icon 0, the base Item name and the first rarity.
 */
package thermalexpansion.core.item;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.utils.Utils;

/**
 * An item whose damage values are separate kinds, each with its name key, icon and rarity.
 */
public class ItemTE extends Item {

	static class Kind {

		String name;
		int icon;
		int rarity;
		boolean hidden;

		Kind(String name, int icon, int rarity, boolean hidden) {

			this.name = name;
			this.icon = icon;
			this.rarity = rarity;
			this.hidden = hidden;
		}
	}

	/**
	 * The TreeMap keeps the creative list in ascending damage order, whatever order the kinds were
	 * added in.
	 */
	Map<Integer, Kind> kinds = new TreeMap<Integer, Kind>();
	boolean hidden;

	public ItemTE(int id) {

		super(id);
		setHasSubtypes(true);
		setMaxDamage(0);
		setTextureFile(PropsCore.textureItems);
	}

	public ItemStack addItem(int damage, int iconIndex, String name) {

		return addItem(damage, iconIndex, name, 0, false);
	}

	// rarity is an EnumRarity ordinal: 0 common, 1 uncommon ...
	public ItemStack addItem(int damage, int iconIndex, String name, int rarity) {

		return addItem(damage, iconIndex, name, rarity, false);
	}

	// A hidden kind is left out of the creative list.
	public ItemStack addItem(int damage, int iconIndex, String name, boolean hidden) {

		return addItem(damage, iconIndex, name, 0, hidden);
	}

	/**
	 * Registering the same damage twice replaces the earlier kind; the returned stack is one item
	 * of that damage.
	 */
	ItemStack addItem(int damage, int iconIndex, String name, int rarity, boolean hidden) {

		kinds.put(damage, new Kind(name, iconIndex, rarity, hidden));
		return new ItemStack(this, 1, damage);
	}

	// Leaves every kind of this item out of the creative list.
	public ItemTE hide() {

		hidden = true;
		return this;
	}

	public boolean isHidden() {

		return hidden;
	}

	@Override
	public int getIconFromDamage(int damage) {

		Kind kind = kinds.get(damage);
		return kind == null ? 0 : kind.icon;
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {

		Kind kind = kinds.get(stack.getItemDamage());
		return kind == null ? super.getUnlocalizedName(stack) : kind.name;
	}

	@Override
	public String getItemDisplayName(ItemStack stack) {

		return Utils.localize(getUnlocalizedName(stack));
	}

	@Override
	public EnumRarity getRarity(ItemStack stack) {

		Kind kind = kinds.get(stack.getItemDamage());
		// rarity indexes EnumRarity.values(), so a rarity past the last constant throws when it is
		// asked for.
		return EnumRarity.values()[kind == null ? 0 : kind.rarity];
	}

	@Override
	public void getSubItems(int id, CreativeTabs tab, List list) {

		// An item hidden as a whole lists nothing, even its kinds not marked hidden.
		if (hidden) {
			return;
		}
		for (Map.Entry<Integer, Kind> entry : kinds.entrySet()) {
			if (!entry.getValue().hidden) {
				list.add(new ItemStack(this, 1, entry.getKey()));
			}
		}
	}

}
