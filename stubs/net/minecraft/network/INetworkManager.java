// Stand-in for Minecraft's INetworkManager (host program, not rebuilt): the connection a packet came in on.
package net.minecraft.network;

public interface INetworkManager {
}
