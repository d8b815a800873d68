package thermalexpansion.api.crafting;

/**
 * Set by the factory module at the end of its init; null before that or without it.
 */
public class CraftingManagers {

	public static IFillerManager fillerManager;
	public static IFurnaceManager furnaceManager;
	public static ICrucibleManager crucibleManager;
	public static IPulverizerManager pulverizerManager;
	public static ISawmillManager sawmillManager;
	public static ISmelterManager smelterManager;

}
