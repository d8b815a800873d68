/*
 * Implemented by tiles that take a PacketTile sent to their position.
 */
package thermalexpansion.core.network;

public interface IPacketTileHandler {

	public void handleTilePacket(PacketTile packet);

}
