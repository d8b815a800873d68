/*
 * Client proxy that, when render information is registered, preloads the block and item texture
 * sheets currently named in PropsCore.
 */
package thermalexpansion.core;

import net.minecraftforge.client.MinecraftForgeClient;

public class ProxyCoreClient extends ProxyCore {

	@Override
	public void registerRenderInformation() {

		MinecraftForgeClient.preloadTexture(PropsCore.textureBlocks);
		MinecraftForgeClient.preloadTexture(PropsCore.textureItems);
	}

}
