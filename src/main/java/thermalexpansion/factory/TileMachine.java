/*
 * Base for processing machines that take all their settings from a ConfigMachine: name, GUI id,
 * light, textures, per-side slot groups and power limits. Subclasses supply the process cycle
 * through the abstract start, finish and transfer hooks, and processCur against processEnd tracks
 * its progress. Each side's sideConfig entry picks a group that sets both that side's texture and
 * the slots automation sees there. config must be set before NBT is read, since readFromNBT sizes
 * processInv from it.
 */
package thermalexpansion.factory;

import buildcraft.api.core.SafeTimeTracker;
import buildcraft.api.gates.IOverrideDefaultTriggers;
import buildcraft.api.power.IPowerReceptor;

import java.util.LinkedList;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.TileReconfigInv;
import thermalexpansion.core.utils.BlockUtils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public abstract class TileMachine extends TileReconfigInv implements IOverrideDefaultTriggers, ISidedInventory {

	public static class ConfigMachine {

		String name;
		int guiId;
		int lightValue;

		int processInvSize; // Number of slots in processInv.
		/**
		 * Group count reported by getNumSides; startGroup, sizeGroup and showGroup are indexed by
		 * a side's group.
		 */
		int numGroup;
		int[] startGroup;
		int[] sizeGroup;
		boolean[] showGroup;

		/**
		 * Indexed by group; getBlockTexture adds 16 for the top and 32 for the other sides.
		 */
		int[] sideTex;
		int activeTex;
		int inactiveTex;

		float minPower;
		int maxPower;
		public int maxEnergy;
		float energyRamp;

	}

	ConfigMachine config;
	ItemStack[] processInv;

	/**
	 * Progress of the current process; getScaledProgress scales their ratio.
	 */
	float processCur;
	float processEnd;

	SafeTimeTracker tracker = new SafeTimeTracker();

	protected abstract boolean canStart(); // Checks whether a new process should start.

	protected abstract boolean canFinish(); // Checks whether the current process should finish.

	protected abstract void processStart(); // Called when a new process begins.

	protected abstract void processFinish(); // Called when the current process completes.

	protected abstract void transferProducts();

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);

		processCur = data.getFloat("process.cur");
		processEnd = data.getFloat("process.end");

		NBTTagList list = data.getTagList("process.inv");
		// Saved slots whose index is outside the current size are dropped.
		processInv = new ItemStack[config.processInvSize];

		for (int i = 0; i < list.tagCount(); i++) {
			NBTTagCompound compound = (NBTTagCompound) list.tagAt(i);

			int slot = compound.getInteger("slot");

			if (slot >= 0 && slot < processInv.length) {
				processInv[slot] = ItemStack.loadItemStackFromNBT(compound);
			}
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);

		data.setFloat("process.cur", processCur);
		data.setFloat("process.end", processEnd);

		NBTTagList list = new NBTTagList();

		// Only filled slots are written, each tagged with its index.
		for (int i = 0; i < config.processInvSize; i++) {
			if (processInv[i] != null) {
				NBTTagCompound compound = new NBTTagCompound();

				compound.setInteger("slot", i);
				processInv[i].writeToNBT(compound);

				list.appendTag(compound);
			}
		}

		data.setTag("process.inv", list);
	}

	public int getScaledProgress(int scale) {

		// A zero end gives 0 instead of dividing by zero; otherwise 30 of 120 at scale 24 gives 6.
		if (processEnd == 0) {
			return 0;
		}

		return (int) (processCur * scale / processEnd);
	}

	@Override
	public int getBlockTexture(int side) {

		if (side == 0) {
			return config.sideTex[sideConfig[0]];
		} else if (side == 1) {
			return config.sideTex[sideConfig[1]] + 16;
		} else {
			// The front face shows the active or inactive texture whatever its group.
			if (side == facing) {
				if (isActive) {
					return config.activeTex;
				} else {
					return config.inactiveTex;
				}
			}
			return config.sideTex[sideConfig[side]] + 32;
		}
	}

	@Override
	public String getInvName() {

		return config.name;
	}

	@Override
	public int getLightValue() {

		return isActive ? config.lightValue : 0;
	}

	@Override
	public int getNumSides() {

		return config.numGroup;
	}

	@Override
	public boolean openGui(EntityPlayer player) {

		player.openGui(ThermalExpansionFactory.instance, config.guiId, worldObj, xCoord, yCoord, zCoord);
		return true;
	}

	@Override
	public boolean setFacing(int side) {

		// Front becomes group 0, and rear and left become group 1; the other sides keep their
		// groups.
		sideConfig[side] = 0; // Front
		sideConfig[BlockUtils.SIDE_OPPOSITE[side]] = 1; // Rear
		sideConfig[BlockUtils.SIDE_LEFT[side]] = 1; // Left

		facing = (byte) side;

		needsUpdate = true;
		return true;
	}

	@Override
	public LinkedList getTriggers() {

		LinkedList triggers = new LinkedList();

		// Energy triggers are offered only by machines that take power.
		if (this instanceof IPowerReceptor) {
			triggers.add(ThermalExpansion.triggerEmptyEnergy);
			triggers.add(ThermalExpansion.triggerContainsEnergy);
			triggers.add(ThermalExpansion.triggerSpaceEnergy);
			triggers.add(ThermalExpansion.triggerFullEnergy);
		}
		return triggers;
	}

	@Override
	public int getStartInventorySide(ForgeDirection side) {

		// An unknown side exposes no slots.
		if (side == ForgeDirection.UNKNOWN) {
			return 0;
		}

		return config.startGroup[sideConfig[side.ordinal()]];
	}

	@Override
	public int getSizeInventorySide(ForgeDirection side) {

		if (side == ForgeDirection.UNKNOWN) {
			return 0;
		}

		// A hidden group exposes no slots, even if it has a size.
		if (config.showGroup[sideConfig[side.ordinal()]]) {
			return config.sizeGroup[sideConfig[side.ordinal()]];
		} else {
			return 0;
		}
	}
}
