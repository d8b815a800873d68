// Stand-in for Minecraft's StepSound (host program, not rebuilt): a block's sound name, volume and pitch.
package net.minecraft.block;

public class StepSound {

	public final String stepSoundName;
	public final float stepSoundVolume, stepSoundPitch;

	public StepSound(String name, float volume, float pitch) {

		stepSoundName = name;
		stepSoundVolume = volume;
		stepSoundPitch = pitch;
	}
}
