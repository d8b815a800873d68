/*
 * Pools the liquid of a connected set of conduit tiles into one shared LiquidTank, sorting each
 * tile into a conduit, output or input list. Tiles join through makeConduit, makeOutput, makeInput
 * or makeType; each of these first empties the tile's own stored liquid into the tank and then
 * calls recalcTank to resize capacity. Each tick, only the first output runs doOutput and only the
 * first input runs doInput, and both spread their work across all members. JoinGrid merges this
 * grid into another, and destroy hands the pooled liquid back to the tiles.
 */
package thermalexpansion.factory;

import static thermalexpansion.factory.PropsFactory.INPUT_ENERGY_REQUIRED;
import static thermalexpansion.factory.PropsFactory.LIQUID_GRID_OUTPUT_TICK;
import static thermalexpansion.factory.PropsFactory.LIQUID_GRID_REQUIRED;
import static thermalexpansion.factory.PropsFactory.LIQUID_GRID_STORAGE;

import java.util.LinkedList;
import java.util.List;

import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

import thermalexpansion.factory.PropsFactory.LiquidTypeInfo;

public class GridLiquid {

	/**
	 * Starts at 250 but is resized by the first recalcTank, which every make* method calls.
	 */
	public LiquidTank myTank = new LiquidTank(250);
	/**
	 * Cached total of all three lists, refreshed only by recalcTank; the divisions and the reserve
	 * thresholds below read it.
	 */
	public int conduitCount = 0;
	/**
	 * When true, getAdjustedLiquidAmount stops holding back the per-member reserve.
	 */
	public boolean underPressure = false;
	/**
	 * Raw lists of TileLiquidConduit; the make* methods remove a tile from the other two lists
	 * before adding it, so it sits in at most one list, once.
	 */
	public List theConduit;
	public List theOutputs;
	public List theInputs;

	public GridLiquid() {
		theConduit = new LinkedList();
		theOutputs = new LinkedList();
		theInputs = new LinkedList();
	}

	public void makeInput(TileLiquidConduit theTile) {
		this.addLiquid(theTile);

		theConduit.remove(theTile);
		theOutputs.remove(theTile);
		if (!theInputs.contains(theTile)) {
			theInputs.add(theTile);
		}
		this.recalcTank();
	}

	public void makeOutput(TileLiquidConduit theTile) {
		this.addLiquid(theTile);

		theConduit.remove(theTile);
		theInputs.remove(theTile);
		if (!theOutputs.contains(theTile)) {
			theOutputs.add(theTile);
		}
		this.recalcTank();
	}

	public void makeConduit(TileLiquidConduit theTile) {
		this.addLiquid(theTile);
		theOutputs.remove(theTile);
		theInputs.remove(theTile);
		if (!theConduit.contains(theTile)) {
			theConduit.add(theTile);
		}
		this.recalcTank();
	}

	/**
	 * Leaves the tank's liquid in place; only membership and capacity change.
	 */
	public void makeGone(TileLiquidConduit theTile) {
		theConduit.remove(theTile);
		theOutputs.remove(theTile);
		theInputs.remove(theTile);
		this.recalcTank();
	}

	/**
	 * myType is one of PropsFactory.LiquidTypeInfo (CONDUIT, OUTPUT, INPUT). Any other value
	 * only absorbs the tile's liquid and leaves its membership unchanged.
	 */
	public void makeType(TileLiquidConduit theTile) {
		// Whichever make* method runs next calls addLiquid again, but that second call does
		// nothing because the tile's amount is already zero.
		this.addLiquid(theTile);
		switch (theTile.myType) {
		case LiquidTypeInfo.CONDUIT:
			this.makeConduit(theTile);
			break;

		case LiquidTypeInfo.OUTPUT:
			this.makeOutput(theTile);
			break;

		case LiquidTypeInfo.INPUT:
			this.makeInput(theTile);
			break;
		}
	}

	public void addLiquid(TileLiquidConduit theTile) {

		// Whenever the tile holds a positive amount, it ends at zero after this block, even on the
		// branch that creates no stack.
		if (theTile.internalLiquid > 0) {
			if (myTank.getLiquid() == null) {
				if (theTile.internalLiquidID > 0) {
					myTank.setLiquid(new LiquidStack(theTile.internalLiquidID, theTile.internalLiquid,
							theTile.internalLiquidMeta));
				}
			} else {
				// Adds to the existing stack's amount directly, without comparing the tile's
				// liquid ID or meta to the stack's, and without checking capacity.
				myTank.getLiquid().amount += theTile.internalLiquid;
			}
			theTile.internalLiquid = 0;
		}
	}

	public void killConduit(TileLiquidConduit theTile) {
		this.makeGone(theTile);
		// Capacity has already shrunk in makeGone; the tank then loses the amount recorded in the
		// tile's lastWriteStorage.
		myTank.drain(theTile.lastWriteStorage, true);
	}

	/**
	 * The first member in the order conduits, outputs, inputs is the one that receives remainders.
	 */
	public boolean isFirst(TileLiquidConduit theTile) {
		if (theConduit.size() > 0) {
			return theConduit.get(0).equals(theTile);
		} else if (theOutputs.size() > 0) {
			return theOutputs.get(0).equals(theTile);
		} else if (theInputs.size() > 0) {
			return theInputs.get(0).equals(theTile);
		} else
			return false;
	}

	/**
	 * conduitCount must be nonzero. With 1000 mB and 3 members, each gets 333 and the first member
	 * gets 333 + 1 = 334.
	 */
	public int getSharedAmount(TileLiquidConduit theTile) {
		return this.isFirst(theTile) ? this.getLiquidAmount() / conduitCount + this.getLiquidAmount()
				% conduitCount : this.getLiquidAmount() / conduitCount;
	}

	public boolean contains(TileLiquidConduit theTile) {
		return theConduit.contains(theTile) || theOutputs.contains(theTile) || theInputs.contains(theTile);
	}

	/**
	 * Ownership moves to newGrid: each tile's buffered liquid goes into newGrid's tank and its
	 * myGrid is repointed.
	 */
	public void JoinGrid(GridLiquid newGrid) {
		for (int i = 0; i < theConduit.size(); i++) {
			newGrid.makeConduit((TileLiquidConduit) theConduit.get(i));
			((TileLiquidConduit) theConduit.get(i)).myGrid = newGrid;
		}
		for (int i = 0; i < theOutputs.size(); i++) {
			newGrid.makeOutput((TileLiquidConduit) theOutputs.get(i));
			((TileLiquidConduit) theOutputs.get(i)).myGrid = newGrid;
		}
		for (int i = 0; i < theInputs.size(); i++) {
			newGrid.makeInput((TileLiquidConduit) theInputs.get(i));
			((TileLiquidConduit) theInputs.get(i)).myGrid = newGrid;
		}
		// Runs before the fill so that the fill sees a capacity that already counts the moved
		// members.
		newGrid.recalcTank();
		newGrid.myTank.fill(myTank.getLiquid(), true);
		// Clearing the lists and tank means this grid cannot be used afterwards; a later call on
		// it throws NullPointerException.
		theConduit = null;
		theOutputs = null;
		theInputs = null;
		myTank = null;
	}

	/**
	 * Skipping an empty tank also avoids reading a null stack and dividing by a zero count.
	 */
	public void destroy() {
		if (this.getLiquidAmount() <= 0)
			return;
		// With 1000 mB over 3 members, each gets 333 and the first tile visited gets the extra 1,
		// since the remainder is cleared once it is given out.
		int distAmount = this.getLiquidAmount() / conduitCount;
		int overFlow = this.getLiquidAmount() % conduitCount;

		for (int i = 0; i < theConduit.size(); i++) {
			((TileLiquidConduit) theConduit.get(i)).internalLiquid += distAmount;
			((TileLiquidConduit) theConduit.get(i)).internalLiquidID = myTank.getLiquid().itemID;
			((TileLiquidConduit) theConduit.get(i)).internalLiquidMeta = myTank.getLiquid().itemMeta;
			if (overFlow > 0) {
				((TileLiquidConduit) theConduit.get(i)).internalLiquid += overFlow;
				overFlow = 0;
			}
		}
		for (int i = 0; i < theOutputs.size(); i++) {
			((TileLiquidConduit) theOutputs.get(i)).internalLiquid += distAmount;
			((TileLiquidConduit) theOutputs.get(i)).internalLiquidID = myTank.getLiquid().itemID;
			((TileLiquidConduit) theOutputs.get(i)).internalLiquidMeta = myTank.getLiquid().itemMeta;
			if (overFlow > 0) {
				((TileLiquidConduit) theOutputs.get(i)).internalLiquid += overFlow;
				overFlow = 0;
			}
		}
		for (int i = 0; i < theInputs.size(); i++) {
			((TileLiquidConduit) theInputs.get(i)).internalLiquid += distAmount;
			((TileLiquidConduit) theInputs.get(i)).internalLiquidID = myTank.getLiquid().itemID;
			((TileLiquidConduit) theInputs.get(i)).internalLiquidMeta = myTank.getLiquid().itemMeta;
			if (overFlow > 0) {
				((TileLiquidConduit) theInputs.get(i)).internalLiquid += overFlow;
				overFlow = 0;
			}
		}

	}

	/**
	 * Only the head of theOutputs does the work, so a tick drains the grid once.
	 */
	public void doOutput(TileLiquidConduit theTile) {
		if ((myTank.getLiquid() != null) && this.getLiquidAmount() > 0 && this.canOutput()
				&& theOutputs.get(0).equals(theTile)) {

			// Each output gets at most LIQUID_GRID_OUTPUT_TICK; with an adjusted amount of 251 and
			// 2 outputs, the share is min(125, 100) = 100 and the remainder is 1.
			int distAmount = Math.min(this.getAdjustedLiquidAmount() / theOutputs.size(), LIQUID_GRID_OUTPUT_TICK);
			int overFlow = this.getAdjustedLiquidAmount() % theOutputs.size();
			int curLiquidUsed = 0;
			int side;

			for (int outIndex = 0; outIndex < theOutputs.size(); outIndex++) {
				// The first output gets share plus remainder, which is 101 in that example.
				curLiquidUsed = (outIndex == 0) ? distAmount + overFlow : distAmount;

				// Sides are tried from sendTracker up to 5, then from 0 up to sendTracker,
				// subtracting what each transfer accepts, until nothing is left.
				for (side = ((TileLiquidConduit) theOutputs.get(outIndex)).sendTracker; side < 6 && curLiquidUsed > 0; ++side)
					curLiquidUsed -= ((TileLiquidConduit) theOutputs.get(outIndex)).transferLiquid(side, curLiquidUsed);

				for (side = 0; side < ((TileLiquidConduit) theOutputs.get(outIndex)).sendTracker && curLiquidUsed > 0; ++side)
					curLiquidUsed -= ((TileLiquidConduit) theOutputs.get(outIndex)).transferLiquid(side, curLiquidUsed);

				((TileLiquidConduit) theOutputs.get(outIndex)).sendTracker =
						increaseTracker(((TileLiquidConduit) theOutputs.get(outIndex)).sideConfig,
								((TileLiquidConduit) theOutputs.get(outIndex)).sendTracker);
			}
		}
	}

	public void doInput(TileLiquidConduit theTile) {
		if ((this.getLiquidAmount() < myTank.getCapacity()) && theInputs.get(0).equals(theTile)) {

			for (int inIndex = 0; inIndex < theInputs.size(); inIndex++) {
				// Inputs whose provider holds less than INPUT_ENERGY_REQUIRED are skipped this
				// tick.
				if (((TileLiquidConduit) theInputs.get(inIndex)).myProvider.getEnergyStored() >= INPUT_ENERGY_REQUIRED) {
					// Pulls from all six sides, starting at sendTracker and wrapping around, so
					// the starting side rotates from tick to tick.
					for (int i = ((TileLiquidConduit) theInputs.get(inIndex)).sendTracker; i < 6; i++)
						((TileLiquidConduit) theInputs.get(inIndex)).intakeLiquid(i);

					for (int i = 0; i < ((TileLiquidConduit) theInputs.get(inIndex)).sendTracker; i++)
						((TileLiquidConduit) theInputs.get(inIndex)).intakeLiquid(i);

					((TileLiquidConduit) theInputs.get(inIndex)).sendTracker =
							increaseTracker(((TileLiquidConduit) theInputs.get(inIndex)).sideConfig,
									((TileLiquidConduit) theInputs.get(inIndex)).sendTracker);
				}
			}
		}
	}

	// Finds the next side after curTrack whose config value is above 1, wrapping around; 0 if none.
	public byte increaseTracker(byte[] sideList, byte curTrack) {
		// The pre-increment skips the current side. For sideList {0,2,0,0,3,0} and curTrack 1,
		// this scans 2..5 and returns 4.
		for (byte i = ++curTrack; i < 6; i++) {
			if (sideList[i] > 1)
				return i;
		}

		// From 4, the first loop finds nothing at 5, and this loop scans 0..4 and returns 1.
		for (byte i = 0; i < curTrack; i++) {
			if (sideList[i] > 1)
				return i;
		}

		return 0;
	}

	public void recalcTank() {
		conduitCount = theConduit.size() + theInputs.size() + theOutputs.size();
		// Four members give a capacity of 4 × 750 = 3000.
		myTank.setCapacity(conduitCount * LIQUID_GRID_STORAGE);
	}

	/**
	 * With 4 members, the tank must hold more than 100 before anything is output.
	 */
	public boolean canOutput() {
		return this.getLiquidAmount() > conduitCount * LIQUID_GRID_REQUIRED;
	}

	public int getLiquidAmount() {
		return myTank.getLiquid() == null ? 0 : myTank.getLiquid().amount;
	}

	public int getAdjustedLiquidAmount() {
		int newAmount = this.getLiquidAmount() - conduitCount * LIQUID_GRID_REQUIRED;
		if (newAmount < 0)
			newAmount = 0;

		// With 4 members and 130 in the tank, 30 is offered, or all 130 when under pressure;
		// without pressure, the result is never negative.
		return underPressure ? this.getLiquidAmount() : newAmount;
	}

}
