// Stand-in for Minecraft's PlayerCapabilities (host program, not rebuilt).
package net.minecraft.entity.player;

public class PlayerCapabilities {

	public boolean isCreativeMode;
}
