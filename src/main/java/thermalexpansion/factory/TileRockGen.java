/*
 * Makes cobblestone, stone or obsidian without power, from a lava tank and a water tank that are
 * filled from outside and never drained. Its own updateEntity runs the process on the server:
 * progress rises by one per tick to TIME, then the product goes to slot 0 and is ejected, and a
 * new process starts at once if redstone allows and canStart passes. While idle it ejects every 40
 * ticks and tries to start. The liquid cost of the selection is taken at start. Selection, tanks
 * and progress share one tile packet, sent to an open screen and sent back by the client to set
 * the selection.
 */
package thermalexpansion.factory;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.LiquidTankSingle;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.PropsFactory.Machines;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;

/**
 * Needs no power: with lava and water in its tanks it makes the selected rock into slot 0, one
 * every TIME ticks.
 */
public class TileRockGen extends TileMachine implements ITankContainer {

	/**
	 * No power is set up by this constructor. One slot, all of it output, and one process slot for
	 * the product.
	 */
	static ConfigMachine cfg = TileProcess.config(Machines.ROCK_GEN, 0, 1, 0, 1, 0, 0);

	/**
	 * Read when each tile's tanks are built, so a change only affects tiles built after it.
	 */
	public static int maxLiquid = 4000;
	// Liquid used per product: cobblestone, stone, obsidian. As in the world: flowing lava on water
	// costs nothing, stone costs water, obsidian costs lava.
	public static int[] processLava = { 0, 0, 1000 };
	/**
	 * Both arrays are indexed by selection, like product.
	 */
	public static int[] processWater = { 0, 1000, 0 };

	/**
	 * Shared stacks; processStart gives each process its own copy.
	 */
	static final ItemStack[] product = { new ItemStack(Block.cobblestone), new ItemStack(Block.stone), new ItemStack(Block.obsidian) };
	/**
	 * Ticks per product, used as processEnd.
	 */
	static final int TIME = 20;

	private static int packetId;

	public static boolean setPacketId(int id) {

		if (id == 0) {
			return false;
		}
		packetId = id;
		return true;
	}

	public static boolean setGuiId(int id) {

		return TileProcess.setGuiId(cfg, id);
	}

	LiquidTankSingle lavaTank = new LiquidTankSingle(PropsCore.LAVA_ID, 0, maxLiquid);
	LiquidTankSingle waterTank = new LiquidTankSingle(PropsCore.WATER_ID, 0, maxLiquid);

	/**
	 * Index into product, processLava and processWater.
	 */
	public int selection;

	public TileRockGen() {

		TileProcess.init(this, cfg);
	}

	/**
	 * From a screen: 0 cobblestone, 1 stone, 2 obsidian; the client sends it to the server.
	 */
	public void setSelection(int selection) {

		this.selection = selection;
		if (Utils.isClientWorld(worldObj)) {
			PacketUtils.sendToServer(getRockGenPacket());
		}
	}

	/* LOGIC: progress is one per tick */
	@Override
	public void updateEntity() {

		if (Utils.isServerWorld(worldObj)) {
			// Kept so a change of activity can set needsUpdate at the end.
			boolean wasActive = isActive;

			if (isActive) {
				// One tick of progress; after TIME ticks canFinish holds if slot 0 has room.
				processCur++;
				if (canFinish()) {
					processFinish();
					// The product is ejected right after it lands in slot 0.
					transferProducts();
					processCur = 0;
					// Starting again in the same tick keeps the machine active with no idle tick
					// between products.
					if (redstoneControlOrDisable() && canStart()) {
						processStart();
					} else {
						isActive = false;
					}
				}
			} else if (redstoneControlOrDisable()) {
				// While idle, ejection is retried only on world ticks divisible by 40.
				if (worldObj.getWorldTime() % 40 == 0) {
					transferProducts();
				}
				if (canStart()) {
					processStart();
					isActive = true;
				}
			}
			needsUpdate |= wasActive != isActive;
		}
		// Runs on both sides, after the server logic.
		super.updateEntity();
	}

	@Override
	protected boolean canStart() {

		// The floor of 1 means even a free product needs both liquids present: cobblestone costs
		// nothing but needs at least 1 lava and 1 water.
		return lavaTank.getLiquid().amount >= Math.max(1, processLava[selection])
				&& waterTank.getLiquid().amount >= Math.max(1, processWater[selection]) && TileProcess.fits(this, product[selection]);
	}

	@Override
	protected boolean canFinish() {

		return TileProcess.canFinish(this);
	}

	@Override
	protected void processStart() {

		// The cost is taken at start, so a selection change during a process does not refund it.
		lavaTank.getLiquid().amount -= processLava[selection];
		waterTank.getLiquid().amount -= processWater[selection];
		// No items are taken; the product copy goes to processInv[0] and processEnd becomes TIME.
		TileProcess.begin(this, TIME, new int[0], product[selection].copy());
	}

	@Override
	protected void processFinish() {

		TileProcess.finish(this);
	}

	@Override
	protected void transferProducts() {

		TileProcess.eject(this);
	}

	/**
	 * Tank 0 lava, tank 1 water.
	 */
	public int getScaledLiquid(int tank, int scale) {

		// Any index other than 0 reads the water tank.
		return TileProcess.getScaled(tank == 0 ? lavaTank : waterTank, scale);
	}

	/* NETWORK: progress, tanks and selection for the screen; the client sends the selection */
	Packet getRockGenPacket() {

		// Carries isActive, the selection, both amounts and the progress.
		Payload payload = new Payload(1, 0, 3, 2, 0);

		payload.boolPayload[0] = isActive;
		payload.intPayload[0] = selection;
		payload.intPayload[1] = lavaTank.getLiquid().amount;
		payload.intPayload[2] = waterTank.getLiquid().amount;
		payload.floatPayload[0] = processCur;
		payload.floatPayload[1] = processEnd;
		return new PacketTile(packetId, xCoord, yCoord, zCoord, payload).getPacket();
	}

	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		if (iCrafting instanceof EntityPlayer && Utils.isServerWorld(worldObj)) {
			// No base data follows, since the packet already carries the progress.
			PacketUtils.sendToPlayer((EntityPlayer) iCrafting, getRockGenPacket());
		}
	}

	@Override
	public void receiveGuiNetworkData(int id, int value) {

	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		if (packet.getPacketId() != packetId) {
			super.handleTilePacket(packet);
			return;
		}
		// Both sides take the selection, which is how the client's choice reaches the server; only
		// the client takes the rest, so a client packet never overwrites the server's tanks or
		// progress.
		selection = packet.payload.intPayload[0];
		if (Utils.isClientWorld(worldObj)) {
			isActive = packet.payload.boolPayload[0];
			lavaTank.getLiquid().amount = packet.payload.intPayload[1];
			waterTank.getLiquid().amount = packet.payload.intPayload[2];
			processCur = packet.payload.floatPayload[0];
			processEnd = packet.payload.floatPayload[1];
		}
	}

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);
		// Only amounts are stored; each tank's liquid is fixed when it is built.
		lavaTank.getLiquid().amount = data.getInteger("qty.lava");
		waterTank.getLiquid().amount = data.getInteger("qty.water");
		selection = data.getInteger("selection");
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);
		data.setInteger("qty.lava", lavaTank.getLiquid().amount);
		data.setInteger("qty.water", waterTank.getLiquid().amount);
		data.setInteger("selection", selection);
	}

	/* ITankContainer: lava and water go in, nothing comes out */
	LiquidTankSingle tankFor(LiquidStack liquid) {

		// Anything that is not lava, null included, goes to the water tank.
		return liquid != null && liquid.itemID == PropsCore.LAVA_ID ? lavaTank : waterTank;
	}

	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		return tankFor(resource).fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		return tankFor(resource).fill(resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		// Every drain returns null; liquid leaves only through processStart.
		return null;
	}

	@Override
	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		return null;
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		// Index 0 is lava and index 1 water, as in getScaledLiquid.
		return new ILiquidTank[] { lavaTank, waterTank };
	}

	@Override
	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		// Chooses the tank by liquid, as fill does.
		return tankFor(type);
	}

}
