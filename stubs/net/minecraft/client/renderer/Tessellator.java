// Stand-in for Minecraft's Tessellator (host program, not rebuilt): takes vertices and draws nothing.
package net.minecraft.client.renderer;

public class Tessellator {

	public static final Tessellator instance = new Tessellator();

	public void startDrawingQuads() {

	}

	public void addVertexWithUV(double x, double y, double z, double u, double v) {

	}

	public void setNormal(float x, float y, float z) {

	}

	public int draw() {

		return 0;
	}
}
