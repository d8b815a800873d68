/*
 * Keeps a static registry of crushing recipes keyed on item id and damage, each with a primary
 * output, an optional secondary output with a chance value, and an energy cost. Two loaders fill
 * it through the singleton's addRecipe: loadDefaultRecipes for fixed vanilla items, gated by the
 * public recipe flags, and loadOreDictionaryRecipes for items found under ore dictionary names.
 * Because the first registration for a key wins, whichever loader runs first owns any key both
 * touch, and the flags only have effect if set before loadDefaultRecipes runs. The shorter
 * addRecipe overloads both funnel into the five-argument one.
 */
package thermalexpansion.factory.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.oredict.OreDictionary;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.crafting.IPulverizerManager;
import thermalexpansion.api.crafting.IPulverizerRecipe;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class PulverizerManager implements IPulverizerManager {

	public class PulverizerRecipe implements IPulverizerRecipe {

		final ItemStack input;
		final ItemStack primaryOutput;
		final ItemStack secondaryOutput;
		final int secondaryChance;
		final int energy;

		PulverizerRecipe(ItemStack input, ItemStack primaryOutput, ItemStack secondaryOutput, int secondaryChance, int energy) {

			this.input = input;
			this.primaryOutput = primaryOutput;
			this.secondaryOutput = secondaryOutput;
			this.secondaryChance = secondaryChance;
			this.energy = energy;
		}

		@Override
		public ItemStack getInput() {

			return input.copy();
		}

		@Override
		public ItemStack getPrimaryOutput() {

			return primaryOutput.copy();
		}

		@Override
		public ItemStack getSecondaryOutput() {

			// Single-output recipes store null here, coming from the three-argument addRecipe.
			if (secondaryOutput == null) {
				return null;
			}
			return secondaryOutput.copy();
		}

		@Override
		public int getSecondaryOutputChance() {

			return secondaryChance;
		}

		@Override
		public int getEnergy() {

			return energy;
		}
	}

	/**
	 * Read only inside loadDefaultRecipes; changing them afterwards neither adds nor removes
	 * recipes.
	 */
	public static boolean recipeSandstone = true;
	public static boolean recipeNetherrack = true;
	public static boolean recipeReed = true;
	public static boolean recipeBone = true;
	public static boolean recipeBlazeRod = true;

	private static PulverizerManager instance = new PulverizerManager();

	/**
	 * Keys are Integer lists of item id and damage, compared by contents.
	 */
	private static Map recipeMap = new HashMap();
	private static List recipeList = new ArrayList();

	public static IPulverizerManager getInstance() {

		return instance;
	}

	public static PulverizerRecipe getRecipe(ItemStack input) {

		if (input == null) {
			return null;
		}
		return (PulverizerRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }));
	}

	public static boolean recipeExists(ItemStack input) {

		if (input == null) {
			// Null reports true; addRecipe checks for null before calling this.
			return true;
		}
		return recipeMap.get(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() })) != null;
	}

	public static void loadDefaultRecipes() {

		getInstance().addRecipe(320, new ItemStack(Block.stone), new ItemStack(Block.cobblestone));

		// Multi-output form with gravel as secondary at chance 10; the four-argument overload
		// would have used 100 instead.
		getInstance().addRecipe(320, new ItemStack(Block.cobblestone), new ItemStack(Block.sand), new ItemStack(Block.gravel), 10);

		getInstance().addRecipe(320, new ItemStack(Block.gravel), new ItemStack(Item.flint));

		getInstance().addRecipe(320, new ItemStack(Block.glass), new ItemStack(Block.sand));

		if (recipeSandstone) {
			// Damage is part of the key, so each sandstone variant 0 to 2 needs its own entry; a
			// variant left out would have no recipe.
			getInstance().addRecipe(320, new ItemStack(Block.sandStone, 1, 0), new ItemStack(Block.sand, 2), ThermalExpansion.crystalNiter, 10);
			getInstance().addRecipe(320, new ItemStack(Block.sandStone, 1, 1), new ItemStack(Block.sand, 2), ThermalExpansion.crystalNiter, 10);
			getInstance().addRecipe(320, new ItemStack(Block.sandStone, 1, 2), new ItemStack(Block.sand, 2), ThermalExpansion.crystalNiter, 10);
		}
		// Obsidian costs 800, the highest energy among the default recipes.
		getInstance().addRecipe(800, new ItemStack(Block.obsidian), ThermalExpansion.dustObsidian);
		if (recipeNetherrack) {
			getInstance().addRecipe(320, new ItemStack(Block.netherrack), new ItemStack(Block.cobblestone), ThermalExpansion.crystalSulfur, 10);
		}
		getInstance().addRecipe(40, new ItemStack(Block.oreCoal), new ItemStack(Item.coal, 1));
		getInstance().addRecipe(40, new ItemStack(Block.oreDiamond), new ItemStack(Item.diamond));
		getInstance().addRecipe(40, new ItemStack(Block.oreEmerald), new ItemStack(Item.emerald));
		getInstance().addRecipe(40, new ItemStack(Block.glowStone), new ItemStack(Item.lightStoneDust, 4));

		getInstance().addRecipe(240, new ItemStack(Block.oreLapis), new ItemStack(Item.dyePowder, 8, 4));
		getInstance().addRecipe(240, new ItemStack(Block.oreRedstone), new ItemStack(Item.redstone, 8));

		// Same per-damage registration for the four wood variants, all sharing
		// ThermalExpansion.woodchips as output.
		getInstance().addRecipe(160, new ItemStack(Block.wood, 1, 0), ThermalExpansion.woodchips);
		getInstance().addRecipe(160, new ItemStack(Block.wood, 1, 1), ThermalExpansion.woodchips);
		getInstance().addRecipe(160, new ItemStack(Block.wood, 1, 2), ThermalExpansion.woodchips);
		getInstance().addRecipe(160, new ItemStack(Block.wood, 1, 3), ThermalExpansion.woodchips);

		if (recipeReed) {
			getInstance().addRecipe(40, new ItemStack(Item.reed), new ItemStack(Item.sugar, 2));
		}
		if (recipeBone) {
			getInstance().addRecipe(160, new ItemStack(Item.bone), new ItemStack(Item.dyePowder, 6, 15));
		}
		if (recipeBlazeRod) {
			getInstance().addRecipe(160, new ItemStack(Item.blazeRod), new ItemStack(Item.blazePowder, 4), ThermalExpansion.crystalSulfur, 50);
		}
		// dust.stackSize is raised to 2 on the value from copy() before registering. The ingot recipe below
		// passes ThermalExpansion.dustGold unchanged.
		ItemStack dust = ThermalExpansion.dustGold.copy();
		dust.stackSize = 2;
		getInstance().addRecipe(400, new ItemStack(Block.oreGold), dust);
		// Registered unchanged, so this recipe yields dustGold at its own stackSize, while the ore
		// above yields 2.
		getInstance().addRecipe(240, new ItemStack(Item.ingotGold), ThermalExpansion.dustGold);

		dust = ThermalExpansion.dustIron.copy();
		dust.stackSize = 2;
		getInstance().addRecipe(400, new ItemStack(Block.oreIron), dust);
		getInstance().addRecipe(240, new ItemStack(Item.ingotIron), ThermalExpansion.dustIron);
	}

	public static void loadOreDictionaryRecipes() {

		ArrayList registeredOres;
		ItemStack dustSulfur = null;
		ItemStack dustSaltpeter = null;
		// getOres gives the stacks registered under a name; an empty list simply skips the loop.
		registeredOres = OreDictionary.getOres("oreCopper");
		for (int i = 0; i < registeredOres.size(); i++) {
			// A new copy per ore variant, so each recipe owns its dust stack and setting stackSize
			// to 2 touches no shared stack.
			ItemStack dust = ThermalExpansion.dustCopper.copy();
			dust.stackSize = 2;
			// Copper ore gives 2 copper dust with gold dust as secondary at chance 5; tin, silver
			// and lead follow the same pattern below with their own secondaries.
			getInstance().addRecipe(400, (ItemStack) registeredOres.get(i), dust, ThermalExpansion.dustGold, 5);
		}
		registeredOres = OreDictionary.getOres("ingotCopper");
		for (int i = 0; i < registeredOres.size(); i++) {
			// Ingot recipes take no secondary and pass the shared dust stack with its own
			// stackSize.
			getInstance().addRecipe(240, (ItemStack) registeredOres.get(i), ThermalExpansion.dustCopper);
		}
		registeredOres = OreDictionary.getOres("oreTin");
		for (int i = 0; i < registeredOres.size(); i++) {
			ItemStack dust = ThermalExpansion.dustTin.copy();
			dust.stackSize = 2;
			getInstance().addRecipe(400, (ItemStack) registeredOres.get(i), dust, ThermalExpansion.dustIron, 5);
		}
		registeredOres = OreDictionary.getOres("ingotTin");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(240, (ItemStack) registeredOres.get(i), ThermalExpansion.dustTin);
		}
		registeredOres = OreDictionary.getOres("oreSilver");
		for (int i = 0; i < registeredOres.size(); i++) {
			ItemStack dust = ThermalExpansion.dustSilver.copy();
			dust.stackSize = 2;
			// Silver and lead name each other's dust as secondary.
			getInstance().addRecipe(400, (ItemStack) registeredOres.get(i), dust, ThermalExpansion.dustLead, 5);
		}
		registeredOres = OreDictionary.getOres("ingotSilver");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(240, (ItemStack) registeredOres.get(i), ThermalExpansion.dustSilver);
		}
		registeredOres = OreDictionary.getOres("oreLead");
		for (int i = 0; i < registeredOres.size(); i++) {
			ItemStack dust = ThermalExpansion.dustLead.copy();
			dust.stackSize = 2;
			getInstance().addRecipe(400, (ItemStack) registeredOres.get(i), dust, ThermalExpansion.dustSilver, 5);
		}
		registeredOres = OreDictionary.getOres("ingotLead");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(240, (ItemStack) registeredOres.get(i), ThermalExpansion.dustLead);
		}
		registeredOres = OreDictionary.getOres("dustSulfur");
		// Only the first stack under the name is used; its copy, sized 2, is kept in dustSulfur
		// for the sulfur ore loop below.
		if (registeredOres.size() > 0) {
			dustSulfur = ((ItemStack) registeredOres.get(0)).copy();
			dustSulfur.stackSize = 2;
			getInstance().addRecipe(160, ThermalExpansion.crystalSulfur, dustSulfur);
		}
		registeredOres = OreDictionary.getOres("dustSaltpeter");
		if (registeredOres.size() > 0) {
			dustSaltpeter = ((ItemStack) registeredOres.get(0)).copy();
			dustSaltpeter.stackSize = 2;
			getInstance().addRecipe(160, ThermalExpansion.crystalNiter, dustSaltpeter);
		}
		registeredOres = OreDictionary.getOres("oreSulfur");
		for (int i = 0; i < registeredOres.size(); i++) {
			// If no sulfur dust was registered the loop runs but adds nothing, so the dust lookups
			// above must come before the ore loops.
			if (dustSulfur != null) {
				ItemStack dustSulfurOre = dustSulfur.copy();
				// Sets 5 on a fresh value from dustSulfur.copy(), replacing the 2 that was set on
				// dustSulfur for the crystal recipe.
				dustSulfurOre.stackSize = 5;
				// Example: each sulfur ore gives 5 sulfur dust plus crystalSulfur at chance 30,
				// for 240 energy.
				getInstance().addRecipe(240, (ItemStack) registeredOres.get(i), dustSulfurOre, ThermalExpansion.crystalSulfur, 30);
			}
		}
		registeredOres = OreDictionary.getOres("oreSaltpeter");
		for (int i = 0; i < registeredOres.size(); i++) {
			if (dustSaltpeter != null) {
				ItemStack dustSaltpeterOre = dustSaltpeter.copy();
				// Saltpeter ore gives 3 dust, copied fresh from dustSaltpeter, with crystalNiter
				// as secondary at chance 15.
				dustSaltpeterOre.stackSize = 3;
				getInstance().addRecipe(240, (ItemStack) registeredOres.get(i), dustSaltpeterOre, ThermalExpansion.crystalNiter, 15);
			}
		}
	}

	@Override
	public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput) {

		// No secondary: a null output with chance 0.
		return addRecipe(energy, input, primaryOutput, null, 0);
	}

	@Override
	public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput, ItemStack secondaryOutput) {

		// A secondary given without a chance gets 100.
		return addRecipe(energy, input, primaryOutput, secondaryOutput, 100);
	}

	@Override
	public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput, ItemStack secondaryOutput, int secondaryChance) {

		// secondaryOutput may be null and secondaryChance is stored as given, with no range check.
		if (input == null || primaryOutput == null || energy <= 0) {
			return false;
		}
		if (recipeExists(input)) {
			return false;
		}
		PulverizerRecipe recipe = new PulverizerRecipe(input, primaryOutput, secondaryOutput, secondaryChance, energy);
		// Map first, then list, so each listed recipe is also reachable through getRecipe.
		recipeMap.put(Arrays.asList(new Integer[] { input.itemID, input.getItemDamage() }), recipe);
		recipeList.add(recipe);
		return true;
	}

	@Override
	public IPulverizerRecipe[] getRecipeList() {

		// A new array in registration order, empty before any loader has run.
		return (IPulverizerRecipe[]) recipeList.toArray(new PulverizerRecipe[0]);
	}

}
