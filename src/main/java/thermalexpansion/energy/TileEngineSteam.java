/*
 * Turns solid fuel and stored water into energy for the engine's power provider, with one
 * inventory slot that takes both fuel and water containers. Water arrives through fill, or on
 * server ticks by emptying a water container placed in the slot. canProcess checks whether a new
 * fuel item can be started, processActive loads that item's energy, takes water, raises heat and
 * feeds power, and processIdle cools the engine and bleeds energy. Heat and stored energy together
 * set power output, cycle speed and render stage. The water amount is saved to NBT and sent to the
 * GUI as bar 0.
 */
package thermalexpansion.energy;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.LiquidTankSingle;
import thermalexpansion.core.PowerProviderTE;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.utils.Utils;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class TileEngineSteam extends TileEngine implements ITankContainer {

	/**
	 * One config shared by every steam engine; setGuiId writes its guiId for all instances at
	 * once.
	 */
	static ConfigEngine steamConfig = new ConfigEngine();
	static {
		steamConfig.name = "engine." + PropsEnergy.nameEngine[PropsEnergy.Engines.STEAM.ordinal()];
		steamConfig.maxEnergy = 5000;
		steamConfig.limitEnergy = 4000;
		steamConfig.minPower = 0.2F;
		steamConfig.maxPower = 2.0F;
		// 2.0 * 100 gives 200, so the constructor configures the provider with 100 per cycle and
		// 5000 stored.
		steamConfig.maxCycleEnergy = (int) (steamConfig.maxPower * 100.0F);
		steamConfig.maxHeat = 600;
	}

	static ItemStack coal = new ItemStack(Item.coal, 1, 0);
	static ItemStack charcoal = new ItemStack(Item.coal, 1, 1);

	public static int maxLiquid = 4000;

	/**
	 * Water-only tank that starts empty with room for maxLiquid (4000).
	 */
	LiquidTankSingle myTank = new LiquidTankSingle(PropsCore.WATER_ID, 0, maxLiquid);

	public TileEngineSteam() {

		config = steamConfig;
		inventory = new ItemStack[1];
		myProvider = new PowerProviderTE();
		myProvider.configure(config.maxCycleEnergy / 2, config.maxEnergy);
	}

	/**
	 * Only the first nonzero id is kept; later calls return false and change nothing, while an id
	 * of 0 leaves the slot open.
	 */
	public static boolean setGuiId(int id) {

		if (steamConfig.guiId != 0) {
			return false;
		}
		steamConfig.guiId = id;
		return true;
	}

	/**
	 * Fuel energy per item: null gives 0, coal 4800, charcoal 3200, wooden blocks 450, sticks and
	 * saplings 150. Any other item gets its registered fuel value times 1.5 in integer math, so
	 * 100 becomes 150 and 0 stays 0.
	 */
	public static int getItemEnergyValue(ItemStack fuel) {

		if (fuel == null) {
			return 0;
		}
		if (fuel.isItemEqual(coal)) {
			return 4800;
		}
		if (fuel.isItemEqual(charcoal)) {
			return 3200;
		}

		int itemId = fuel.getItem().itemID;

		// The ItemBlock test runs first, so blocksList is only indexed for block items.
		if (fuel.getItem() instanceof ItemBlock && Block.blocksList[itemId].blockMaterial == Material.wood) {
			return 450;
		}
		if (itemId == Item.stick.itemID) {
			return 150;
		}
		if (itemId == Block.sapling.blockID) {
			return 150;
		}
		return GameRegistry.getFuelValue(fuel) * 3 / 2;
	}

	@Override
	public void updateEntity() {

		// Clients only run the base update; the tank is filled from the slot on the server alone.
		if (Utils.isClientWorld(worldObj)) {
			super.updateEntity();
			return;
		}

		/* Fill the tank from a water container in the slot */
		if (LiquidContainerRegistry.containsLiquid(inventory[0], PropsCore.WATER)) {
			LiquidStack theLiquid = LiquidContainerRegistry.getLiquidForFilledItem(inventory[0]);
			// A simulated fill must take the whole container, so a 1000 container into a tank
			// holding 3500 of 4000 is accepted as 500, and nothing is used up.
			if (fill(ForgeDirection.UNKNOWN, theLiquid, false) == theLiquid.amount) {
				fill(ForgeDirection.UNKNOWN, theLiquid, true);
				// A bucket turns the slot into one empty bucket; other containers are just removed
				// from the stack, with no empty container given back.
				if (LiquidContainerRegistry.isBucket(inventory[0])) {
					inventory[0] = new ItemStack(Item.bucketEmpty);
				} else {
					inventory[0].stackSize--;
					if (inventory[0].stackSize <= 0) {
						inventory[0] = null;
					}
				}
			}
		}
		super.updateEntity();
	}

	@Override
	protected boolean canProcess() {

		// Fuel still burning allows processing whatever the slot holds.
		if (fuelMJ <= 0 && inventory[0] == null) {
			return false;
		}
		if (fuelMJ <= 0) {
			int fuel = getItemEnergyValue(inventory[0]);
			if (fuel <= 0) {
				return false;
			}
			// Water must be strictly more than a fifth of the item's energy: coal at 4800 needs
			// over 960.
			if (myTank.getLiquid().amount <= fuel / 5) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void processActive() {

		/* Get Energy */
		if (fuelMJ <= 0) {
			// Expects a fuel item in the slot whenever fuelMJ is spent, as canProcess requires;
			// the water removed is the same fifth that canProcess checked.
			fuelMJ += getItemEnergyValue(inventory[0]);
			myTank.getLiquid().amount -= getItemEnergyValue(inventory[0]) / 5;
			inventory[0].stackSize--;
			if (inventory[0].stackSize <= 0) {
				inventory[0] = null;
			}
		}

		/* Heat */
		if (heat < config.maxHeat) {
			// Heating slows near the top: from 0 it adds 0.75, at 480 it would add 0.15 but the
			// 0.2 floor applies, and heat is clamped at maxHeat.
			float heatChange = 0.75F * (config.maxHeat - heat) / config.maxHeat;
			if (heatChange < 0.2F) {
				heatChange = 0.2F;
			}
			heat += heatChange;
			if (heat > config.maxHeat) {
				heat = config.maxHeat;
			}
		}

		// fuelMJ can drop slightly below zero; the next item's energy is then added on top of that
		// deficit.
		if (fuelMJ > 0) {
			float energyToAdd = getPower();
			myProvider.addEnergy(energyToAdd);
			fuelMJ -= energyToAdd;
		}

		/* Shutdown if full */
		if (myProvider.getEnergyStored() >= myProvider.getMaxEnergyStored()) {
			shutdownEngine();
		}
	}

	@Override
	protected void processIdle() {

		if (heat > 0) {
			// Cooling is heat/3000, so 0.2 at 600 heat, with a floor of 0.05 below 150 heat; idle
			// engines also lose 0.2 stored energy each call.
			float heatChange = heat / (5 * config.maxHeat);
			if (heatChange < 0.05) {
				heatChange = 0.05F;
			}
			heat -= heatChange;
			if (heat <= 0) {
				heat = 0;
			}
		}
		myProvider.subtractEnergy(0.2F);
	}

	/* NETWORK METHODS */
	@Override
	public void receiveGuiNetworkData(int id, int value) {

		// Only id 0, the water amount, is read; it overwrites the tank amount on the client.
		switch (id) {
		case 0:
			myTank.getLiquid().amount = value;
			return;
		}
	}

	@Override
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		iCrafting.sendProgressBarUpdate(container, 0, myTank.getLiquid().amount);
		super.sendGuiNetworkData(container, iCrafting);
	}

	/* NBT METHODS */
	@Override
	public void readFromNBT(NBTTagCompound nbt) {

		super.readFromNBT(nbt);
		// A missing "qty.water" key reads as 0, leaving the tank empty.
		myTank.getLiquid().amount = nbt.getInteger("qty.water");
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt) {

		super.writeToNBT(nbt);
		nbt.setInteger("qty.water", myTank.getLiquid().amount);
	}

	/* HELPERS */
	@Override
	public float getCycleSpeed() {

		// Steps the cycle speed by stored energy: above 80% of max gives 0.1, falling to 0.04 at
		// or below 25%.
		float energy = getEnergy();
		float maxEnergy = getMaxEnergy();

		if (energy > 0.80F * maxEnergy) {
			return 0.1F;
		}
		if (energy > 0.50F * maxEnergy) {
			return 0.08F;
		}
		if (energy > 0.25F * maxEnergy) {
			return 0.06F;
		}
		return 0.04F;
	}

	@Override
	public float getPower() {

		if (!isActive || isShutdown) {
			return 0;
		}

		// Full heat with energy at or under 4000 gives the full 2.0. Otherwise power scales with
		// heat, so 300 heat gives 1.0.
		if (heat == config.maxHeat && getEnergy() <= config.limitEnergy) {
			return config.maxPower;
		}

		float power = heat * config.maxPower / config.maxHeat;

		/* Power cap */
		if (getEnergy() >= config.limitEnergy) {
			// Above 4000 stored, output falls by 2.0 for each 1000 of excess: at 600 heat and 4500
			// stored, power is 2.0 - 1.0 = 1.0. At 5000 it reaches 0 and is raised to minPower
			// 0.2.
			power -= config.maxPower * (getEnergy() - config.limitEnergy) / (config.maxEnergy - config.limitEnergy);
		}

		if (power < config.minPower) {
			power = config.minPower;
		}
		return power;
	}

	@Override
	public int getStage() {

		// Above 4000 gives stage 3, above 2000 stage 2, above 1000 stage 1, and a cold-energy
		// engine above 480 heat also shows stage 1.
		float energy = myProvider.getEnergyStored();
		if (energy > config.limitEnergy) {
			return 3;
		}
		if (energy > 0.4F * config.maxEnergy) {
			return 2;
		}
		if (energy > 0.2F * config.maxEnergy) {
			return 1;
		}
		if (heat > 0.80F * config.maxHeat) {
			return 1;
		}
		return 0;
	}

	/* ITankContainer */
	@Override
	public int getScaledLiquid(int id, int scale) {

		// Scales the water amount, so 2000 of 4000 at scale 60 gives 30; a full tank returns
		// scale, and any other liquid id returns 0.
		if (id == PropsCore.WATER_ID) {
			if (myTank.getLiquid().amount >= maxLiquid) {
				return scale;
			} else {
				return myTank.getLiquid().amount * scale / maxLiquid;
			}
		}
		return 0;
	}

	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Liquid from the facing side is refused; UNKNOWN, used by the slot-filling code, is
		// always accepted.
		if (from != ForgeDirection.UNKNOWN && from.ordinal() == facing) {
			return 0;
		}
		return myTank.fill(resource, doFill);
	}

	/**
	 * The tank index is ignored because there is only one tank.
	 */
	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		return myTank.fill(resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		// Both drain methods return null, so water can never be pulled out.
		return null;
	}

	@Override
	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		return null;
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		return new ILiquidTank[] { myTank };
	}

	@Override
	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		// Unlike fill, this returns null for UNKNOWN as well as for the facing side.
		if (direction == ForgeDirection.UNKNOWN || direction.ordinal() == facing) {
			return null;
		}
		return myTank;
	}

}
