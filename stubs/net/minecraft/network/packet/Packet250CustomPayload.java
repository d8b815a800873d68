// Stand-in for Minecraft's Packet250CustomPayload (host program, not rebuilt): a mod's bytes on a named channel.
package net.minecraft.network.packet;

public class Packet250CustomPayload extends Packet {

	public String channel;
	public byte[] data;

	public Packet250CustomPayload(String channel, byte[] data) {

		this.channel = channel;
		this.data = data;
	}
}
