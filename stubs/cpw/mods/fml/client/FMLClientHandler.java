// Stand-in for FML's FMLClientHandler (host part, not rebuilt): the one client, made on first use with a client world.
package cpw.mods.fml.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class FMLClientHandler {

	private static final FMLClientHandler instance = new FMLClientHandler();

	private Minecraft client;

	public static FMLClientHandler instance() {

		return instance;
	}

	public Minecraft getClient() {

		if (client == null) {
			client = new Minecraft();
			client.theWorld = new World(true);
		}
		return client;
	}
}
