// Stand-in for Minecraft's Packet (host program, not rebuilt): the base of network packets.
package net.minecraft.network.packet;

public abstract class Packet {
}
