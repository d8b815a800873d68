// Stand-in for BuildCraft's SafeTimeTracker (host API, not rebuilt): tells whether a delay in world ticks has passed since the last mark.
package buildcraft.api.core;

import net.minecraft.world.World;

public class SafeTimeTracker {

	private long lastMark = Long.MIN_VALUE;

	/** True, marking the time, when no mark was made yet or at least delay ticks passed since the last one. */
	public boolean markTimeIfDelay(World world, long delay) {

		if (world == null) {
			return false;
		}
		long now = world.getWorldTime();
		if (lastMark == Long.MIN_VALUE || now - lastMark >= delay) {
			lastMark = now;
			return true;
		}
		return false;
	}

	public void markTime(World world) {

		lastMark = world.getWorldTime();
	}
}
