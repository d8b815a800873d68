// Stand-in for Minecraft's Entity (host program, not rebuilt): world, position, motion, facing and sneaking.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity {

	public World worldObj;
	public double posX, posY, posZ, motionX, motionY, motionZ;
	public float rotationYaw;
	private boolean sneaking;

	public Entity(World world) {

		worldObj = world;
	}

	public boolean isSneaking() {

		return sneaking;
	}

	public void setSneaking(boolean sneaking) {

		this.sneaking = sneaking;
	}
}
