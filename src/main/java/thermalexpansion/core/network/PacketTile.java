package thermalexpansion.core.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * A payload addressed to the tile at x, y, z. The packet id tells the tile which of its packets
 * this is.
 */
public class PacketTile {

	int packetId;
	int x;
	int y;
	int z;
	public Payload payload;

	public PacketTile(int packetId, int x, int y, int z, Payload payload) {

		this.packetId = packetId;
		this.x = x;
		this.y = y;
		this.z = z;
		this.payload = payload;
	}

	PacketTile(byte[] bytes) throws IOException {

		DataInputStream data = new DataInputStream(new ByteArrayInputStream(bytes));
		packetId = data.readInt();
		x = data.readInt();
		y = data.readInt();
		z = data.readInt();
		payload = Payload.readData(data);
	}

	public int getPacketId() {

		return packetId;
	}

	public Packet250CustomPayload getPacket() {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);

		try {
			data.writeInt(packetId);
			data.writeInt(x);
			data.writeInt(y);
			data.writeInt(z);
			payload.writeData(data);
		} catch (IOException e) {
			// A byte array stream does not throw.
		}
		return new Packet250CustomPayload(PacketHandler.CHANNEL, bytes.toByteArray());
	}

}
