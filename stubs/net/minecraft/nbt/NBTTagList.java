// Stand-in for Minecraft's NBTTagList (host program, not rebuilt): an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

	private final List<NBTBase> tagList = new ArrayList<NBTBase>();

	public void appendTag(NBTBase tag) {

		tagList.add(tag);
	}

	public NBTBase tagAt(int index) {

		return tagList.get(index);
	}

	public int tagCount() {

		return tagList.size();
	}

	@Override
	public NBTBase copy() {

		NBTTagList copy = new NBTTagList();
		for (NBTBase tag : tagList) {
			copy.appendTag(tag.copy());
		}
		return copy;
	}

	@Override
	public boolean equals(Object o) {

		// Only the elements count here; Minecraft also compares name and tag type.
		return o instanceof NBTTagList && tagList.equals(((NBTTagList) o).tagList);
	}
}
