// Stand-in for Minecraft's RenderEngine (host program, not rebuilt): a texture ID per path and the registered texture effects; binds nothing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenderEngine {

	public List<TextureFX> textureList = new ArrayList<TextureFX>();
	private final Map<String, Integer> textureMap = new HashMap<String, Integer>();

	public int getTexture(String path) {

		Integer id = textureMap.get(path);
		if (id == null) {
			textureMap.put(path, id = textureMap.size() + 1);
		}
		return id;
	}

	public void bindTexture(int id) {

	}

	public void registerTextureFX(TextureFX effect) {

		textureList.add(effect);
		effect.onTick();
	}
}
