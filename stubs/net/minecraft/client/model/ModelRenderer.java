// Stand-in for Minecraft's ModelRenderer (host program, not rebuilt): a model part's texture, rotation point and angles; its boxes draw nothing.
package net.minecraft.client.model;

public class ModelRenderer {

	public float textureWidth, textureHeight;
	public int textureOffsetX, textureOffsetY;
	public float rotationPointX, rotationPointY, rotationPointZ;
	public float rotateAngleX, rotateAngleY, rotateAngleZ;

	public ModelRenderer(ModelBase model, int textureOffsetX, int textureOffsetY) {

		textureWidth = model.textureWidth;
		textureHeight = model.textureHeight;
		this.textureOffsetX = textureOffsetX;
		this.textureOffsetY = textureOffsetY;
	}

	public ModelRenderer setTextureSize(int width, int height) {

		textureWidth = width;
		textureHeight = height;
		return this;
	}

	public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth) {

		return this;
	}

	public void setRotationPoint(float x, float y, float z) {

		rotationPointX = x;
		rotationPointY = y;
		rotationPointZ = z;
	}

	public void render(float scale) {

	}
}
