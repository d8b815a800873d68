package thermalexpansion.core.network;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.IOException;
import java.util.logging.Level;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

import thermalexpansion.core.utils.Utils;

/**
 * Hands each tile packet on the mod's channel to the tile at its position in the receiving
 * player's world.
 */
public class PacketHandler implements IPacketHandler {

	public static final String CHANNEL = "ThermalExpansion";

	private static int lastPacketId = 0;

	// Ids start at 1: the tiles' setPacketId methods refuse 0.
	public static int getAvailablePacketId() {

		return ++lastPacketId;
	}

	@Override
	public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player) {

		try {
			PacketTile tilePacket = new PacketTile(packet.data);
			TileEntity tile = ((EntityPlayer) player).worldObj.getBlockTileEntity(tilePacket.x, tilePacket.y, tilePacket.z);

			if (tile instanceof IPacketTileHandler) {
				((IPacketTileHandler) tile).handleTilePacket(tilePacket);
			}
		} catch (IOException e) {
			Utils.coreLog.log(Level.WARNING, "Unreadable packet on channel " + CHANNEL, e);
		}
	}

}
