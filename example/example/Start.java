package example;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.Collections;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.ThermalExpansionNEI;

/**
 * The start: does the host's part only. Hands the four mods to the stand-in loader (stubs/) on the server side, or the
 * client side when the first argument is "client", with the config folder given last (default run/config).
 */
public class Start {

	public static void main(String[] args) {

		boolean client = args.length > 0 && args[0].equals("client");
		File configDir = new File(args.length > (client ? 1 : 0) ? args[args.length - 1] : "run/config");

		Loader loader = Loader.load(client ? Side.CLIENT : Side.SERVER, configDir, Collections.<String> emptyList(), ThermalExpansion.class,
				ThermalExpansionFactory.class, ThermalExpansionEnergy.class, ThermalExpansionNEI.class);

		System.out.println("Side: " + (client ? "client" : "server") + ", config: " + new File(configDir, "cofh/thermalexpansion.cfg"));
		System.out.println("Mods: " + loader.getModList());

		for (Block block : Block.blocksList) {
			if (block != null && block.getClass().getName().startsWith("thermalexpansion")) {
				System.out.println("Block " + block.blockID + ": " + block.getClass().getSimpleName());
			}
		}
		for (Item item : Item.itemsList) {
			if (item != null && item.getClass().getName().startsWith("thermalexpansion")) {
				System.out.println("Item " + item.itemID + ": " + item.getUnlocalizedName(new ItemStack(item)));
			}
		}
		for (Object recipe : CraftingManager.getInstance().getRecipeList()) {
			System.out.println("Recipe: " + ((IRecipe) recipe).getRecipeOutput());
		}
	}

}
