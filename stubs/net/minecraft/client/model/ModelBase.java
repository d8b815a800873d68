// Stand-in for Minecraft's ModelBase (host program, not rebuilt): a model's texture size.
package net.minecraft.client.model;

public abstract class ModelBase {

	public int textureWidth = 64;
	public int textureHeight = 32;
}
