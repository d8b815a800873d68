// Stand-in for Minecraft's NBTBase (host program, not rebuilt): the tag kinds that hold other tags.
package net.minecraft.nbt;

public abstract class NBTBase {

	public abstract NBTBase copy();
}
