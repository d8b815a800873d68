// Stand-in for Minecraft's TileEntity (host program, not rebuilt): position, world, the tick hook, the NBT form with the registered ID, and Forge's hooks.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.world.World;

public class TileEntity {

	private static final Map<String, Class> nameToClassMap = new HashMap<String, Class>();
	private static final Map<Class, String> classToNameMap = new HashMap<Class, String>();

	public World worldObj;
	public int xCoord, yCoord, zCoord;
	protected boolean tileEntityInvalid;

	public static void addMapping(Class tileClass, String id) {

		nameToClassMap.put(id, tileClass);
		classToNameMap.put(tileClass, id);
	}

	public static TileEntity createAndLoadEntity(NBTTagCompound tag) {

		// Any failure here, whether an unknown ID or an exception from readFromNBT, gives null
		// with nothing logged, while Minecraft logs the skipped ID and lets readFromNBT errors
		// through.
		try {
			TileEntity tile = (TileEntity) nameToClassMap.get(tag.getString("id")).newInstance();
			tile.readFromNBT(tag);
			return tile;
		} catch (Exception e) {
			return null;
		}
	}

	public void readFromNBT(NBTTagCompound tag) {

		xCoord = tag.getInteger("x");
		yCoord = tag.getInteger("y");
		zCoord = tag.getInteger("z");
	}

	public void writeToNBT(NBTTagCompound tag) {

		String id = classToNameMap.get(getClass());
		if (id == null) {
			throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
		}
		tag.setString("id", id);
		tag.setInteger("x", xCoord);
		tag.setInteger("y", yCoord);
		tag.setInteger("z", zCoord);
	}

	public void updateEntity() {

	}

	public Packet getDescriptionPacket() {

		return null;
	}

	public void onInventoryChanged() {

	}

	public boolean isInvalid() {

		return tileEntityInvalid;
	}

	public void invalidate() {

		tileEntityInvalid = true;
	}

	public void validate() {

		tileEntityInvalid = false;
	}

	/* Forge */
	public void onChunkUnload() {

	}

	public boolean canUpdate() {

		return true;
	}
}
