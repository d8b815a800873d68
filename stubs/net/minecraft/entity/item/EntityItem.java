// Stand-in for Minecraft's EntityItem (host program, not rebuilt): a dropped stack at a position.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {

	public ItemStack item;
	public int delayBeforeCanPickup;

	public EntityItem(World world, double x, double y, double z, ItemStack item) {

		super(world);
		posX = x;
		posY = y;
		posZ = z;
		this.item = item;
	}
}
