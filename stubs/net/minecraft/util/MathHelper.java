// Stand-in for Minecraft's MathHelper (host program, not rebuilt).
package net.minecraft.util;

public class MathHelper {

	public static int floor_double(double value) {

		return (int) Math.floor(value);
	}
}
