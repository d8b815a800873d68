// Stand-in for Minecraft's StepSound (host program, not rebuilt): a block's sound, compared by identity.
package net.minecraft.block;

public class StepSound {
}
