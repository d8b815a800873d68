// Stand-in for Minecraft's NBTTagCompound (host program, not rebuilt): values by key; absent keys read as 0, "" or empty; another type throws ClassCastException.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class NBTTagCompound extends NBTBase {

	/**
	 * Values are kept as plain boxed Java objects and arrays, not as typed, named NBT tags, so
	 * this stub neither reads nor writes the binary NBT form as Minecraft's class does.
	 */
	private final Map<String, Object> tagMap = new HashMap<String, Object>();

	private Object get(String key, Object absent) {

		Object value = tagMap.get(key);
		return value == null ? absent : value;
	}

	public boolean hasKey(String key) {

		return tagMap.containsKey(key);
	}

	public void setByte(String key, byte value) {

		tagMap.put(key, value);
	}

	public void setShort(String key, short value) {

		tagMap.put(key, value);
	}

	public void setInteger(String key, int value) {

		tagMap.put(key, value);
	}

	public void setFloat(String key, float value) {

		tagMap.put(key, value);
	}

	public void setString(String key, String value) {

		tagMap.put(key, value);
	}

	public void setByteArray(String key, byte[] value) {

		tagMap.put(key, value);
	}

	public void setBoolean(String key, boolean value) {

		setByte(key, (byte) (value ? 1 : 0));
	}

	public void setTag(String key, NBTBase tag) {

		tagMap.put(key, tag);
	}

	public byte getByte(String key) {

		return (Byte) get(key, (byte) 0);
	}

	public short getShort(String key) {

		return (Short) get(key, (short) 0);
	}

	public int getInteger(String key) {

		return (Integer) get(key, 0);
	}

	public float getFloat(String key) {

		return (Float) get(key, 0F);
	}

	public String getString(String key) {

		return (String) get(key, "");
	}

	public byte[] getByteArray(String key) {

		return (byte[]) get(key, new byte[0]);
	}

	public boolean getBoolean(String key) {

		return getByte(key) != 0;
	}

	public NBTTagCompound getCompoundTag(String key) {

		return (NBTTagCompound) get(key, new NBTTagCompound());
	}

	public NBTTagList getTagList(String key) {

		return (NBTTagList) get(key, new NBTTagList());
	}

	@Override
	public NBTBase copy() {

		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, Object> e : tagMap.entrySet()) {
			Object v = e.getValue();
			copy.tagMap.put(e.getKey(), v instanceof NBTBase ? ((NBTBase) v).copy() : v instanceof byte[] ? ((byte[]) v).clone() : v);
		}
		return copy;
	}

	@Override
	public boolean equals(Object o) {

		if (!(o instanceof NBTTagCompound) || ((NBTTagCompound) o).tagMap.size() != tagMap.size()) {
			return false;
		}
		for (Map.Entry<String, Object> e : tagMap.entrySet()) {
			if (!Objects.deepEquals(e.getValue(), ((NBTTagCompound) o).tagMap.get(e.getKey()))) {
				return false;
			}
		}
		return true;
	}
}
