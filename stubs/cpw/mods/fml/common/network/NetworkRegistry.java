// Stand-in for FML's NetworkRegistry (host API, not rebuilt): the mods' GUI handlers and the packet handler of each channel.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public class NetworkRegistry {

	private static final NetworkRegistry instance = new NetworkRegistry();

	final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();
	final Map<String, IPacketHandler> packetHandlers = new HashMap<String, IPacketHandler>();

	public static NetworkRegistry instance() {

		return instance;
	}

	public void registerGuiHandler(Object mod, IGuiHandler handler) {

		guiHandlers.put(mod, handler);
	}

	public void registerChannel(IPacketHandler handler, String channel) {

		packetHandlers.put(channel, handler);
	}
}
