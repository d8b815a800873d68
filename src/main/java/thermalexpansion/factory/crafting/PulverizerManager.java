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

import unnamed.amj;
import unnamed.uk;
import unnamed.um;

public class PulverizerManager implements IPulverizerManager {

	public class PulverizerRecipe implements IPulverizerRecipe {

		final um input;
		final um primaryOutput;
		final um secondaryOutput;
		final int secondaryChance;
		final int energy;

		PulverizerRecipe(um input, um primaryOutput, um secondaryOutput, int secondaryChance, int energy) {

			this.input = input;
			this.primaryOutput = primaryOutput;
			this.secondaryOutput = secondaryOutput;
			this.secondaryChance = secondaryChance;
			this.energy = energy;
		}

		@Override
		public um getInput() {

			return input.l();
		}

		@Override
		public um getPrimaryOutput() {

			return primaryOutput.l();
		}

		@Override
		public um getSecondaryOutput() {

			if (secondaryOutput == null) {
				return null;
			}
			return secondaryOutput.l();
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
	 * These switches are read only inside loadDefaultRecipes, so they must be set before it runs.
	 * Changing them afterwards neither adds nor removes recipes.
	 */
	public static boolean recipeSandstone = true;
	public static boolean recipeNetherrack = true;
	public static boolean recipeReed = true;
	public static boolean recipeBone = true;
	public static boolean recipeBlazeRod = true;

	private static PulverizerManager instance = new PulverizerManager();

	private static Map recipeMap = new HashMap();
	private static List recipeList = new ArrayList();

	public static IPulverizerManager getInstance() {

		return instance;
	}

	public static PulverizerRecipe getRecipe(um input) {

		if (input == null) {
			return null;
		}
		return (PulverizerRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() }));
	}

	public static boolean recipeExists(um input) {

		if (input == null) {
			return true;
		}
		PulverizerRecipe recipe = (PulverizerRecipe) recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() }));
		return recipe != null;
	}

	/**
	 * The first registration for a key wins, so inputs taken here cannot be overridden by
	 * loadOreDictionaryRecipes or by later callers.
	 */
	public static void loadDefaultRecipes() {

		getInstance().addRecipe(320, new um(amj.w), new um(amj.z));

		getInstance().addRecipe(320, new um(amj.z), new um(amj.H), new um(amj.I), 10);

		getInstance().addRecipe(320, new um(amj.I), new um(uk.ap));

		getInstance().addRecipe(320, new um(amj.P), new um(amj.H));

		if (recipeSandstone) {
			getInstance().addRecipe(320, new um(amj.T, 1, 0), new um(amj.H, 2), ThermalExpansion.crystalNiter, 10);
			getInstance().addRecipe(320, new um(amj.T, 1, 1), new um(amj.H, 2), ThermalExpansion.crystalNiter, 10);
			getInstance().addRecipe(320, new um(amj.T, 1, 2), new um(amj.H, 2), ThermalExpansion.crystalNiter, 10);
		}
		getInstance().addRecipe(800, new um(amj.as), ThermalExpansion.dustObsidian);
		if (recipeNetherrack) {
			getInstance().addRecipe(320, new um(amj.be), new um(amj.z), ThermalExpansion.crystalSulfur, 10);
		}
		getInstance().addRecipe(40, new um(amj.L), new um(uk.m, 1));
		getInstance().addRecipe(40, new um(amj.az), new um(uk.n));
		getInstance().addRecipe(40, new um(amj.bU), new um(uk.bH));
		getInstance().addRecipe(40, new um(amj.bg), new um(uk.aT, 4));

		getInstance().addRecipe(240, new um(amj.Q), new um(uk.aW, 8, 4));
		getInstance().addRecipe(240, new um(amj.aQ), new um(uk.aC, 8));

		getInstance().addRecipe(160, new um(amj.M, 1, 0), ThermalExpansion.woodchips);
		getInstance().addRecipe(160, new um(amj.M, 1, 1), ThermalExpansion.woodchips);
		getInstance().addRecipe(160, new um(amj.M, 1, 2), ThermalExpansion.woodchips);
		getInstance().addRecipe(160, new um(amj.M, 1, 3), ThermalExpansion.woodchips);

		if (recipeReed) {
			getInstance().addRecipe(40, new um(uk.aJ), new um(uk.aY, 2));
		}
		if (recipeBone) {
			getInstance().addRecipe(160, new um(uk.aX), new um(uk.aW, 6, 15));
		}
		if (recipeBlazeRod) {
			getInstance().addRecipe(160, new um(uk.bo), new um(uk.bw, 4), ThermalExpansion.crystalSulfur, 50);
		}
		// dust.a is raised to 2 on the value from l() before registering. The ingot recipe below
		// passes ThermalExpansion.dustGold unchanged.
		um dust = ThermalExpansion.dustGold.l();
		dust.a = 2;
		getInstance().addRecipe(400, new um(amj.J), dust);
		getInstance().addRecipe(240, new um(uk.p), ThermalExpansion.dustGold);

		dust = ThermalExpansion.dustIron.l();
		dust.a = 2;
		getInstance().addRecipe(400, new um(amj.K), dust);
		getInstance().addRecipe(240, new um(uk.o), ThermalExpansion.dustIron);
	}

	public static void loadOreDictionaryRecipes() {

		ArrayList registeredOres;
		um dustSulfur = null;
		um dustSaltpeter = null;
		registeredOres = OreDictionary.getOres("oreCopper");
		// Every ore dictionary entry under the name gets a recipe. Entries whose key is already
		// registered are skipped silently, because addRecipe returns false.
		for (int i = 0; i < registeredOres.size(); i++) {
			um dust = ThermalExpansion.dustCopper.l();
			dust.a = 2;
			getInstance().addRecipe(400, (um) registeredOres.get(i), dust, ThermalExpansion.dustGold, 5);
		}
		registeredOres = OreDictionary.getOres("ingotCopper");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(240, (um) registeredOres.get(i), ThermalExpansion.dustCopper);
		}
		registeredOres = OreDictionary.getOres("oreTin");
		for (int i = 0; i < registeredOres.size(); i++) {
			um dust = ThermalExpansion.dustTin.l();
			dust.a = 2;
			getInstance().addRecipe(400, (um) registeredOres.get(i), dust, ThermalExpansion.dustIron, 5);
		}
		registeredOres = OreDictionary.getOres("ingotTin");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(240, (um) registeredOres.get(i), ThermalExpansion.dustTin);
		}
		registeredOres = OreDictionary.getOres("oreSilver");
		for (int i = 0; i < registeredOres.size(); i++) {
			um dust = ThermalExpansion.dustSilver.l();
			dust.a = 2;
			getInstance().addRecipe(400, (um) registeredOres.get(i), dust, ThermalExpansion.dustLead, 5);
		}
		registeredOres = OreDictionary.getOres("ingotSilver");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(240, (um) registeredOres.get(i), ThermalExpansion.dustSilver);
		}
		registeredOres = OreDictionary.getOres("oreLead");
		for (int i = 0; i < registeredOres.size(); i++) {
			um dust = ThermalExpansion.dustLead.l();
			dust.a = 2;
			getInstance().addRecipe(400, (um) registeredOres.get(i), dust, ThermalExpansion.dustSilver, 5);
		}
		registeredOres = OreDictionary.getOres("ingotLead");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(240, (um) registeredOres.get(i), ThermalExpansion.dustLead);
		}
		// Only the first registered dustSulfur entry is used. This lookup must come before the
		// oreSulfur loop, which builds its output from it.
		registeredOres = OreDictionary.getOres("dustSulfur");
		if (registeredOres.size() > 0) {
			dustSulfur = ((um) registeredOres.get(0)).l();
			dustSulfur.a = 2;
			getInstance().addRecipe(160, ThermalExpansion.crystalSulfur, dustSulfur);
		}
		registeredOres = OreDictionary.getOres("dustSaltpeter");
		if (registeredOres.size() > 0) {
			dustSaltpeter = ((um) registeredOres.get(0)).l();
			dustSaltpeter.a = 2;
			getInstance().addRecipe(160, ThermalExpansion.crystalNiter, dustSaltpeter);
		}
		registeredOres = OreDictionary.getOres("oreSulfur");
		for (int i = 0; i < registeredOres.size(); i++) {
			// With no dustSulfur registered, oreSulfur items get no recipe at all. The same holds
			// for oreSaltpeter without dustSaltpeter.
			if (dustSulfur != null) {
				um dustSulfurOre = dustSulfur.l();
				// Sets 5 on a fresh value from dustSulfur.l(), replacing the 2 that was set on
				// dustSulfur for the crystal recipe.
				dustSulfurOre.a = 5;
				getInstance().addRecipe(240, (um) registeredOres.get(i), dustSulfurOre, ThermalExpansion.crystalSulfur, 30);
			}
		}
		registeredOres = OreDictionary.getOres("oreSaltpeter");
		for (int i = 0; i < registeredOres.size(); i++) {
			if (dustSaltpeter != null) {
				um dustSaltpeterOre = dustSaltpeter.l();
				dustSaltpeterOre.a = 3;
				getInstance().addRecipe(240, (um) registeredOres.get(i), dustSaltpeterOre, ThermalExpansion.crystalNiter, 15);
			}
		}
	}

	@Override
	public boolean addRecipe(int energy, um input, um primaryOutput) {

		// No secondary output: null with chance 0.
		return addRecipe(energy, input, primaryOutput, null, 0);
	}

	@Override
	public boolean addRecipe(int energy, um input, um primaryOutput, um secondaryOutput) {

		// A secondary output given without a chance is registered with 100.
		return addRecipe(energy, input, primaryOutput, secondaryOutput, 100);
	}

	@Override
	public boolean addRecipe(int energy, um input, um primaryOutput, um secondaryOutput, int secondaryChance) {

		// Only input, primaryOutput and energy are validated. secondaryOutput may be null, and
		// secondaryChance is stored without a range check.
		if (input == null || primaryOutput == null || energy <= 0) {
			return false;
		}
		// Null was rejected above, so here recipeExists reports true only for a key that is
		// already taken.
		if (recipeExists(input)) {
			return false;
		}
		PulverizerRecipe recipe = new PulverizerRecipe(input, primaryOutput, secondaryOutput, secondaryChance, energy);
		recipeMap.put(Arrays.asList(new Integer[] { input.c, input.j() }), recipe);
		recipeList.add(recipe);
		return true;
	}

	@Override
	public IPulverizerRecipe[] getRecipeList() {

		return (IPulverizerRecipe[]) recipeList.toArray(new PulverizerRecipe[0]);
	}

}
