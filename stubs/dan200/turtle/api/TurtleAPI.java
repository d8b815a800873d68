// Stand-in for ComputerCraft's turtle API (TurtleAPI): keeps the registered upgrades by their ID.
package dan200.turtle.api;

import java.util.HashMap;
import java.util.Map;

public class TurtleAPI {

	public static final Map<Integer, ITurtleUpgrade> upgrades = new HashMap<Integer, ITurtleUpgrade>();

	public static void registerUpgrade(ITurtleUpgrade upgrade) {

		upgrades.put(upgrade.getUpgradeID(), upgrade);
	}
}
