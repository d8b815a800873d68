// Stand-in for BuildCraft's IOverrideDefaultTriggers: a tile that lists the triggers its gates offer.
package buildcraft.api.gates;

import java.util.LinkedList;

public interface IOverrideDefaultTriggers {

	LinkedList<ITrigger> getTriggers();
}
