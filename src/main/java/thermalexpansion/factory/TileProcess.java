package thermalexpansion.factory;

import java.util.Arrays;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

import thermalexpansion.core.PowerProviderTE;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.Payload;
import thermalexpansion.factory.PropsFactory.Machines;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.tileentity.TileEntity;

/**
 * The shared part of the machines. Every machine has three side groups: 0 none (hidden), 1 input
 * (slots 0 .. the first output slot), 2 output (the rest). A process keeps its inputs at the
 * front of processInv and the products it will give behind them.
 */
abstract class TileProcess extends TileMachinePower {

	static final int OUTPUT = 2;

	TileProcess(ConfigMachine cfg) {

		init(this, cfg);
		myProvider = new PowerProviderTE();
		myProvider.configure(cfg.maxPower * 10, cfg.maxEnergy);
	}

	@Override
	protected boolean canFinish() {

		return canFinish(this);
	}

	@Override
	protected void processFinish() {

		finish(this);
	}

	@Override
	protected void transferProducts() {

		eject(this);
	}

	/* HELPERS, also used by the machines without power */
	static ConfigMachine config(Machines m, int light, int invSize, int outSlot, int processInvSize, int maxPower, int maxEnergy) {

		ConfigMachine c = new ConfigMachine();
		c.name = "machine." + PropsFactory.nameMachine[m.ordinal()];
		c.lightValue = light;
		c.processInvSize = processInvSize;
		c.numGroup = 3;
		c.startGroup = new int[] { 0, 0, outSlot };
		c.sizeGroup = new int[] { 0, outSlot, invSize - outSlot };
		c.showGroup = new boolean[] { false, outSlot > 0, invSize > outSlot };
		c.sideTex = new int[] { 0, 1, 2 };
		c.inactiveTex = PropsFactory.MACHINE_TEX_ID + m.ordinal();
		c.activeTex = c.inactiveTex + 16;
		// Full speed from half the store on.
		c.minPower = maxPower / 10F;
		c.maxPower = maxPower;
		c.maxEnergy = maxEnergy;
		c.energyRamp = maxEnergy / (2F * maxPower);
		return c;
	}

	static void init(TileMachine t, ConfigMachine cfg) {

		t.config = cfg;
		t.inventory = new ItemStack[cfg.startGroup[OUTPUT] + cfg.sizeGroup[OUTPUT]];
		t.processInv = new ItemStack[cfg.processInvSize];
	}

	static boolean setGuiId(ConfigMachine cfg, int id) {

		// As the engines: the first non-zero id stays.
		if (cfg.guiId != 0) {
			return false;
		}
		cfg.guiId = id;
		return true;
	}

	/**
	 * Whether each product fits the output slot of its index.
	 */
	static boolean fits(TileMachine t, ItemStack... products) {

		for (int i = 0; i < products.length; i++) {
			ItemStack slot = t.inventory[t.config.startGroup[OUTPUT] + i];
			ItemStack product = products[i];

			if (product != null && slot != null && !(slot.isItemEqual(product) && slot.stackSize + product.stackSize <= slot.getMaxStackSize())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether the process under way is through and its products, kept behind its inputs, fit their output slots.
	 */
	static boolean canFinish(TileMachine t) {

		return t.processCur >= t.processEnd && fits(t, Arrays.copyOfRange(t.processInv, t.processInv.length - t.config.sizeGroup[OUTPUT], t.processInv.length));
	}

	/**
	 * Moves take[i] items of input slot i into processInv[i] and keeps the products behind them.
	 */
	static void begin(TileMachine t, int energy, int[] take, ItemStack... products) {

		t.processEnd = energy;
		for (int i = 0; i < take.length; i++) {
			t.processInv[i] = t.inventory[i].splitStack(take[i]);
			if (t.inventory[i].stackSize <= 0) {
				t.inventory[i] = null;
			}
		}
		for (int i = 0; i < products.length; i++) {
			t.processInv[take.length + i] = products[i];
		}
	}

	static void finish(TileMachine t) {

		int out = t.config.startGroup[OUTPUT];
		int first = t.processInv.length - t.config.sizeGroup[OUTPUT];

		for (int i = first; i < t.processInv.length; i++) {
			ItemStack product = t.processInv[i];
			if (product != null) {
				if (t.inventory[out + i - first] == null) {
					t.inventory[out + i - first] = product;
				} else {
					t.inventory[out + i - first].stackSize += product.stackSize;
				}
			}
		}
		Arrays.fill(t.processInv, null);
	}

	/**
	 * Puts the output slots into what sits on each output side.
	 */
	static void eject(TileMachine t) {

		for (int side = 0; side < 6; side++) {
			if (t.sideConfig[side] == OUTPUT) {
				for (int i = t.config.startGroup[OUTPUT]; i < t.inventory.length; i++) {
					t.ejectItem(i, 64, side);
				}
			}
		}
	}

	/**
	 * Offers the tank's liquid to the tank containers on the output sides; the machine drains
	 * itself by what they take.
	 */
	static void pushLiquid(TileMachine t, ILiquidTank tank) {

		for (int side = 0; side < 6; side++) {
			ForgeDirection dir = ForgeDirection.getOrientation(side);
			TileEntity tile = t.worldObj.getBlockTileEntity(t.xCoord + dir.offsetX, t.yCoord + dir.offsetY, t.zCoord + dir.offsetZ);

			if (t.sideConfig[side] == OUTPUT && tile instanceof ITankContainer && tank.getLiquid() != null) {
				((ITankContainer) t).drain(0, ((ITankContainer) tile).fill(dir.getOpposite(), tank.getLiquid().copy(), true), true);
			}
		}
	}

	static int getScaled(ILiquidTank tank, int scale) {

		LiquidStack liquid = tank.getLiquid();
		return liquid == null ? 0 : liquid.amount * scale / tank.getCapacity();
	}

	/* Tanks of any liquid: saved under the keys of the tank item (BlockTank), sent with a mode flag */
	static void setTank(LiquidTank tank, int itemID, int amount, int itemMeta) {

		tank.setLiquid(amount > 0 ? new LiquidStack(itemID, amount, itemMeta) : null);
	}

	static void readTank(NBTTagCompound data, LiquidTank tank) {

		setTank(tank, data.getInteger("liquid.itemID"), data.getInteger("liquid.amount"), data.getInteger("liquid.itemMeta"));
	}

	static void writeTank(NBTTagCompound data, LiquidTank tank) {

		LiquidStack liquid = tank.getLiquid();
		if (liquid != null) {
			data.setInteger("liquid.itemID", liquid.itemID);
			data.setInteger("liquid.amount", liquid.amount);
			data.setInteger("liquid.itemMeta", liquid.itemMeta);
		}
	}

	static Packet getTankPacket(TileEntity tile, int packetId, boolean mode, LiquidTank tank) {

		Payload payload = new Payload(1, 0, 3, 0, 0);
		LiquidStack liquid = tank.getLiquid();

		payload.boolPayload[0] = mode;
		if (liquid != null) {
			payload.intPayload[0] = liquid.itemID;
			payload.intPayload[1] = liquid.amount;
			payload.intPayload[2] = liquid.itemMeta;
		}
		return new PacketTile(packetId, tile.xCoord, tile.yCoord, tile.zCoord, payload).getPacket();
	}

	static void readTank(PacketTile packet, LiquidTank tank) {

		int[] data = packet.payload.intPayload;
		setTank(tank, data[0], data[1], data[2]);
	}

}
