// Stand-in for FML's PacketDispatcher (host API, not rebuilt): sent packets wait in a queue per direction until a run delivers them.
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;

public class PacketDispatcher {

	/** Packets on their way to the server, and to the clients. */
	public static final List<Packet250CustomPayload> toServer = new ArrayList<Packet250CustomPayload>();
	public static final List<Packet250CustomPayload> toClients = new ArrayList<Packet250CustomPayload>();

	public static void sendPacketToServer(Packet packet) {

		toServer.add((Packet250CustomPayload) packet);
	}

	public static void sendPacketToPlayer(Packet packet, Player player) {

		toClients.add((Packet250CustomPayload) packet);
	}

	public static void sendPacketToAllAround(double x, double y, double z, double range, int dimensionId, Packet packet) {

		toClients.add((Packet250CustomPayload) packet);
	}

	/** Hands each packet queued for the server to its channel's handler, as sent by this player, and empties the queue. */
	public static void deliverToServer(Player player) {

		deliver(toServer, player);
	}

	/** Hands each packet queued for the clients to its channel's handler, as received by this player, and empties the queue. */
	public static void deliverToClients(Player player) {

		deliver(toClients, player);
	}

	private static void deliver(List<Packet250CustomPayload> queue, Player player) {

		List<Packet250CustomPayload> packets = new ArrayList<Packet250CustomPayload>(queue);
		queue.clear();
		for (Packet250CustomPayload packet : packets) {
			IPacketHandler handler = NetworkRegistry.instance().packetHandlers.get(packet.channel);
			if (handler != null) {
				handler.onPacketData(null, packet, player);
			}
		}
	}
}
