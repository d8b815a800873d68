// Stand-in for Minecraft's EntityPlayer (host program, not rebuilt): inventory, creative mode, open container, chat kept in a list, FML's openGui; an ICrafting that sends nothing.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.network.FMLNetworkHandler;
import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.EntityLiving;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLiving implements ICrafting, Player {

	public final String username;
	public InventoryPlayer inventory = new InventoryPlayer();
	public PlayerCapabilities capabilities = new PlayerCapabilities();
	public Container inventoryContainer = new Container() {

		@Override
		public boolean canInteractWith(EntityPlayer player) {

			return true;
		}
	};
	public Container openContainer = inventoryContainer;
	public List<String> chatMessages = new ArrayList<String>();

	public EntityPlayer(World world, String username) {

		super(world);
		this.username = username;
	}

	public ItemStack getHeldItem() {

		return inventory.getCurrentItem();
	}

	public void addChatMessage(String message) {

		chatMessages.add(message);
	}

	/* FML */
	public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {

		FMLNetworkHandler.openGui(this, mod, modGuiId, world, x, y, z);
	}

	/* ICrafting */
	@Override
	public void sendContainerAndContentsToPlayer(Container container, List contents) {

	}

	/**
	 * Container updates sent to this player are dropped in this stub, while Minecraft's server
	 * player (EntityPlayerMP) sends each one to its client as a packet.
	 */
	@Override
	public void sendSlotContents(Container container, int slot, ItemStack stack) {

	}

	@Override
	public void sendProgressBarUpdate(Container container, int id, int value) {

	}
}
