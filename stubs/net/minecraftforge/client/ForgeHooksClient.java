// Stand-in for Forge's ForgeHooksClient (host API, not rebuilt): texture binding, which draws nothing here.
package net.minecraftforge.client;

public class ForgeHooksClient {

	public static void bindTexture(String texture, int subID) {

	}
}
