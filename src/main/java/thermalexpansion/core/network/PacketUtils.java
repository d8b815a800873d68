/*
 * Thin wrappers over FML's PacketDispatcher that send a packet to the server, to one player, or
 * around a point.
 */
package thermalexpansion.core.network;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.world.World;

public class PacketUtils {

	public static void sendToServer(Packet packet) {

		PacketDispatcher.sendPacketToServer(packet);
	}

	public static void sendToPlayer(EntityPlayer player, Packet packet) {

		PacketDispatcher.sendPacketToPlayer(packet, (Player) player);
	}

	// Every player within range blocks of x, y, z in the world's dimension.
	public static void sendToPlayers(Packet packet, World world, int x, int y, int z, int range) {

		// The dimension comes from the world's provider, so players at the same coordinates in
		// other dimensions get nothing.
		PacketDispatcher.sendPacketToAllAround(x, y, z, range, world.provider.dimensionId, packet);
	}

}
