// Stand-in for FML's RenderingRegistry (host API, not rebuilt): hands out block render ids and keeps the handler of each.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

public class RenderingRegistry {

	/** The block rendering handler of each render id. */
	public static final Map<Integer, ISimpleBlockRenderingHandler> blockHandlers = new HashMap<Integer, ISimpleBlockRenderingHandler>();

	// The ids below 40 are the host's own block render types.
	private static int nextRenderId = 40;

	public static int getNextAvailableRenderId() {

		return nextRenderId++;
	}

	public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {

		blockHandlers.put(handler.getRenderId(), handler);
	}
}
