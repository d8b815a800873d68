/*
 * Each instance tests one State against a tile's power provider; a tile that is not an
 * IPowerReceptor never activates it.
 */
package thermalexpansion.core.triggers;

import buildcraft.api.gates.ITriggerParameter;
import buildcraft.api.gates.Trigger;
import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import net.minecraft.tileentity.TileEntity;

/**
 * Gate trigger on the energy a powered tile holds; its icon is the state's index in the trigger sheet.
 */
public class TriggerEnergyStored extends Trigger {

	public static enum State {
		Empty, Contains, Space, Full
	}

	/**
	 * Indexed by the State ordinal, so the entries must follow the enum's order.
	 */
	static final String[] DESCRIPTION = { "Energy Empty", "Contains Energy", "Space for Energy", "Energy Full" };

	State state;

	public TriggerEnergyStored(int id, State state) {

		super(id);
		this.state = state;
	}

	@Override
	public String getTextureFile() {

		return "/thermalexpansion/gfx/triggers.png";
	}

	@Override
	public int getIndexInTexture() {

		return state.ordinal();
	}

	@Override
	public String getDescription() {

		return DESCRIPTION[state.ordinal()];
	}

	@Override
	public boolean isTriggerActive(TileEntity tile, ITriggerParameter parameter) {

		if (!(tile instanceof IPowerReceptor)) {
			return false;
		}
		IPowerProvider provider = ((IPowerReceptor) tile).getPowerProvider();
		float stored = provider.getEnergyStored();

		// Empty and Contains split at zero, Space and Full at the maximum. With 0 stored of 100,
		// Empty and Space are active; with 100 of 100, Contains and Full are.
		switch (state) {
		case Empty:
			return stored <= 0;
		case Contains:
			return stored > 0;
		case Space:
			return stored < provider.getMaxEnergyStored();
		default:
			return stored >= provider.getMaxEnergyStored();
		}
	}
}
