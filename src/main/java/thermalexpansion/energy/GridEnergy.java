/*
 * Tracks the conduits and nodes of one connected energy network and keeps the network's shared
 * energy in a PowerProviderGrid whose capacity grows with the node count. A node that joins
 * deposits any energy it was holding. transferEnergy does work only when the first node calls it:
 * it gives each non-receive-only node an equal share and pushes it out through that node's sides
 * in rotating order. setNewGrid moves all members and energy into another grid and nulls this
 * grid's state. destroy instead hands each node an equal share to hold until it joins a grid
 * again.
 */
package thermalexpansion.energy;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GridEnergy {

	/**
	 * instance is built while this field is still null, so its own constructor skips the copy of
	 * the minimum intake; clientPP is then configured with zero intake and zero capacity.
	 */
	public static GridEnergy instance = new GridEnergy();
	public static PowerProviderGrid clientPP = new PowerProviderGrid();

	static {
		clientPP.configure(0, 0);
	}

	public List conduitList = new LinkedList();
	public List nodeList = new LinkedList();
	public PowerProviderGrid myProvider = new PowerProviderGrid();

	public GridEnergy() {

		// Maximum intake is 1000, and capacity starts at 0 until recalcProvider sizes it from the
		// node list.
		myProvider.configure(1000, 0);
		// New grids take the minimum intake of instance, which the allowRedstoneEngines tweak lowers.
		if (instance != null) {
			myProvider.setMinEnergyReceived(instance.myProvider.getMinEnergyReceived());
		}
	}

	public void addConduit(TileEnergyConduit theCond) {

		// The contains check makes repeated adds harmless, at the cost of a linear scan of the
		// list.
		if (!conduitList.contains(theCond)) {
			conduitList.add(theCond);
		}
	}

	public void addNode(TileEnergyConduit theCond) {

		if (!nodeList.contains(theCond)) {
			nodeList.add(theCond);
			// Capacity is raised before the deposit so the node's energy is not clamped to the old
			// size; for example, a third node lifts capacity from 2000 to 3000 before its held
			// energy is added.
			recalcProvider();
			if (theCond.tempEnergyStored > 0) {
				myProvider.addEnergyWithoutLoss(theCond.tempEnergyStored);
				// The held energy is cleared so it cannot be deposited a second time.
				theCond.tempEnergyStored = 0;
			}
		}
	}

	public void removeConduit(TileEnergyConduit theCond) {

		// Plain conduits do not count toward capacity, so no recalculation is needed.
		conduitList.remove(theCond);
	}

	public void removeNode(TileEnergyConduit theCond) {

		nodeList.remove(theCond);
		// Capacity drops by maxNodeStorage for each node removed.
		recalcProvider();
	}

	public void transferEnergy(TileEnergyConduit theTile) {

		// Only the first node drives distribution, so energy is shared out once per round of node
		// calls rather than once per node; the list must hold at least one node here.
		if (!nodeList.get(0).equals(theTile)) {
			return;
		}
		if (myProvider.getEnergyStored() <= 0) {
			return;
		}
		// With 3000 stored across 3 nodes, each node's budget is 1000.
		float curDistPower = getNodeEnergy(); // Get the amount to be distributed
		float curNodePower = 0;
		Iterator anIt = nodeList.iterator();
		TileEnergyConduit aConduit = null;

		while (anIt.hasNext()) {
			aConduit = (TileEnergyConduit) anIt.next();
			if (aConduit.myMode == TileEnergyConduit.RECEIVE_ONLY) {
				continue;
			}
			// Each node starts from the full share, and anything it cannot send is not passed on
			// to the next node.
			curNodePower = curDistPower;

			// Sides are tried from sendTracker up to 5 and then wrap to 0 up to sendTracker, so
			// over the ticks each side gets first turn in rotation.
			for (int i = aConduit.sendTracker; i < 6 && curNodePower > 0; i++) {
				curNodePower -= aConduit.transferEnergy(i, curNodePower);
			}
			for (int i = 0; i < aConduit.sendTracker && curNodePower > 0; i++) {
				curNodePower -= aConduit.transferEnergy(i, curNodePower);
			}
			aConduit.sendTracker = increaseTracker(aConduit.sideConfig, aConduit.sendTracker);
		}
	}

	/**
	 * Returns the next side after curTrack whose entry is greater than 1, wrapping around, or 0 if
	 * none matches; with sides {0,2,0,0,2,0}, a tracker of 1 gives 4 and a tracker of 4 gives 1.
	 * sideList needs at least six entries.
	 */
	public byte increaseTracker(byte[] sideList, byte curTrack) {

		curTrack++;
		for (byte i = curTrack;i < 6;i++) {
			if (sideList[i] > 1) {
				return i;
			}
		}
		for (byte i = 0;i < curTrack;i++) {
			if (sideList[i] > 1) {
				return i;
			}
		}
		return 0;
	}

	public void setNewGrid(GridEnergy newGrid) {

		Iterator anIt = conduitList.iterator();
		TileEnergyConduit aConduit = null;

		while (anIt.hasNext()) {
			aConduit = (TileEnergyConduit) anIt.next();
			aConduit.myGrid = newGrid;
			newGrid.addConduit(aConduit);
		}
		anIt = nodeList.iterator();
		while (anIt.hasNext()) {
			aConduit = (TileEnergyConduit) anIt.next();
			aConduit.myGrid = newGrid;
			newGrid.addNode(aConduit);
		}

		// After merging, this grid's lists and provider are null, so nothing may call into it
		// again.
		conduitList = null;
		nodeList = null;
		// The energy moves without loss, but it is clamped to newGrid's capacity, which by now
		// includes the nodes just moved.
		newGrid.myProvider.addEnergyWithoutLoss(myProvider.getEnergyStored());
		myProvider = null;
	}

	public void destroy() {

		// Each node is handed the same share and the store is reduced by that share, so 3000 over
		// 3 nodes leaves 1000 in each node and 0 in the grid.
		float averagePower = getNodeEnergy();
		Iterator anIt = nodeList.iterator();
		TileEnergyConduit aConduit = null;

		while (anIt.hasNext()) {
			aConduit = (TileEnergyConduit) anIt.next();
			aConduit.tempEnergyStored = averagePower;
			myProvider.subtractEnergy(averagePower);
		}
	}

	public float getNodeEnergy() {

		return myProvider.getEnergyStored() / nodeList.size();
	}

	private void recalcProvider() {

		// Capacity equals node count × maxNodeStorage.
		myProvider.setMaxEnergyStored(nodeList.size());
	}
}
