// Stand-in for Minecraft's Entity (host program, not rebuilt): world, position, motion, facing, death and sneaking.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity {

	public World worldObj;
	public double posX, posY, posZ, motionX, motionY, motionZ;
	public float rotationYaw;
	public boolean isDead;
	private boolean sneaking;

	public Entity(World world) {

		worldObj = world;
	}

	public void setDead() {

		isDead = true;
	}

	public boolean isSneaking() {

		return sneaking;
	}

	public void setSneaking(boolean sneaking) {

		this.sneaking = sneaking;
	}
}
