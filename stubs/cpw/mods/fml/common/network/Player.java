// Stand-in for FML's Player (host API, not rebuilt): marks the host's player as a packet's sender or receiver.
package cpw.mods.fml.common.network;

public interface Player {
}
