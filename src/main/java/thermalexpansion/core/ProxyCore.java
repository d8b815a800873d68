package thermalexpansion.core;

import thermalexpansion.core.network.PacketHandler;

/**
 * Server side. The client proxy adds what only a client needs.
 */
public class ProxyCore {

	public void registerGuiInformation() {

	}

	public void registerPacketInformation() {

		TileReconfig.setPacketId(PacketHandler.getAvailablePacketId());
	}

	public void registerRenderInformation() {

	}

	public void modsLoaded() {

	}

}
