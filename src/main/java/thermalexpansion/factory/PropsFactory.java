/*
 * Holds shared constants for the factory machines and the liquid grid, plus a small enum with int
 * conversions for update states.
 */
package thermalexpansion.factory;

public class PropsFactory {

	public static String pathGuiFactory = "/thermalexpansion/gfx/gui/factory/";

	/**
	 * Each entry lines up by index with the Machines ordinals, both in the same nine-entry order.
	 */
	public static String[] nameMachine = new String[] { "furnace", "pulverizer", "sawmill", "smelter", "crucible",
			"filler", "iceGen", "rockGen", "waterGen" };

	public static enum Machines {
		FURNACE,
		PULVERIZER,
		SAWMILL,
		SMELTER,
		CRUCIBLE,
		FILLER,
		ICE_GEN,
		ROCK_GEN,
		WATER_GEN
	};

	public static final int MACHINE_TEX_ID = 48;
	public static final int TANK_TEX_ID = 160;
	public static final int MACHINE_SPR_ID = 208;
	public static final int GLASS_SPR_ID = 224;

	/**
	 * Values read from TileLiquidConduit.myType by GridLiquid.makeType to pick a member list.
	 */
	public static class LiquidTypeInfo {

		public static final byte CONDUIT = 0;
		public static final byte OUTPUT = 1;
		public static final byte INPUT = 2;
	};

	/**
	 * The grid uses these as capacity per member, reserve per member, the cap on each output's
	 * share per tick, and the minimum stored energy for an input.
	 */
	public static final int LIQUID_GRID_STORAGE = 750;
	public static final int LIQUID_GRID_REQUIRED = 25;
	public static final int INPUT_ENERGY_REQUIRED = 1;
	public static final int LIQUID_GRID_OUTPUT_TICK = 100;

	public enum UpdateType {
		HALF_FULL,
		FULL,
		EMPTY,
		NONE;

		public static int toInt(UpdateType type) {
			switch (type) {
			case EMPTY:
				return 0;
			case HALF_FULL:
				return 1;
			case FULL:
				return 2;
			default:
				break;
			}
			// NONE also maps to 0, so it comes back from toEnum as EMPTY.
			return 0;
		}

		public static UpdateType toEnum(int value) {
			switch (value) {
			case 0:
				return EMPTY;
			case 1:
				return HALF_FULL;
			case 2:
				return FULL;
			default:
				break;
			}
			// Any value other than 0, 1 or 2 becomes HALF_FULL.
			return HALF_FULL;
		}
	};

}
