// Stand-in for FML's Side (host API, not rebuilt): which side a run plays.
package cpw.mods.fml.relauncher;

public enum Side {
	CLIENT, SERVER
}
