// Stand-in for Minecraft's GLAllocation (host program, not rebuilt): hands out display list IDs from a counter.
package net.minecraft.client.renderer;

public class GLAllocation {

	private static int nextList = 1;

	public static synchronized int generateDisplayLists(int count) {

		int first = nextList;
		nextList += count;
		return first;
	}
}
