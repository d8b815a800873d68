/*
 * Shared constants for the energy module; the Engines ordinals index nameEngine and the client's
 * engine texture array.
 */
package thermalexpansion.energy;

public class PropsEnergy {

	public static enum Engines {
		STEAM,
		MAGMATIC
	}

	public static String pathGuiEnergy = "/thermalexpansion/gfx/gui/energy/";
	public static String[] nameEngine = {"steam", "magmatic"};

	public static final int LIQUID_REDSTONE_SPR_ID = 240;
	public static final int NUM_REDSTONE = 16;
}
