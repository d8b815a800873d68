// Stand-in for Minecraft's EnumRarity (host program, not rebuilt).
package net.minecraft.item;

public enum EnumRarity {
	common, uncommon
}
