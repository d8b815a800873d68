/*
 * Builds energy conduits that join with neighbouring conduits into a shared GridEnergy and hand
 * that grid's energy to adjacent powered machines. placeBlock joins a neighbour's grid, merges
 * several grids or starts a new one; breakBlock leaves the grid and, if several conduits touched
 * this one, destroys it so each neighbour rebuilds through updateGridIfNull, which spreads across
 * connected conduits with recursive updateGrid calls. A conduit that touches a powered tile other
 * than a conduit is a node, kept in the grid's nodeList rather than its conduitList, and each
 * server tick a node asks its grid to transfer energy. Mode and per-side state go to clients as a
 * seven-byte payload that handleTilePacket applies.
 */
package thermalexpansion.energy;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.transport.IPipeTile;

import java.util.ConcurrentModificationException;
import java.util.logging.Level;

import net.minecraftforge.common.ForgeDirection;

import thermalexpansion.core.TileConduit;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.core.utils.Utils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.tileentity.TileEntity;

public class TileEnergyConduit extends TileConduit implements IPacketTileHandler, IPowerReceptor {

	/**
	 * True once any neighbour is a powered tile other than a conduit; it picks which grid list
	 * holds this tile, and only nodes run transfers in updateEntity.
	 */
	boolean isNode = false;
	/**
	 * Null until placeBlock or updateGridIfNull assigns a grid; breakBlock also clears it on
	 * neighbours to force a rebuild.
	 */
	GridEnergy myGrid = null; // calling it by null means there were never
								// created
	public float tempEnergyStored = 0; // should go to 0 unless you want

	// forced values on blocks.
	public float lastWriteAverage = 0;
	/**
	 * Set while a TileEnergyStorage is adjacent; changeMode then skips DUPLEX and cycles SEND_ONLY
	 * and RECEIVE_ONLY only.
	 */
	public boolean noSendReceive = false;

	/**
	 * Values of myMode, checked in changeMode, checkIfNode, updateGrid and powerRequest.
	 */
	public static byte DUPLEX = 0;
	public static byte SEND_ONLY = 1;
	public static byte RECEIVE_ONLY = 2;

	private static int packetId;

	/**
	 * An id of zero is refused and returns false, keeping the previous packetId.
	 */
	public static boolean setPacketId(int id) {

		if (id == 0) {
			return false;
		} else {
			packetId = id;
			return true;
		}
	}

	@Override
	public void breakBlock() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}
		conduitInvalid = true;
		// Passing -1 scans all six sides, since no side index equals it.
		TileEnergyConduit[] allSides = getEntityAllSides(-1);

		int sideCounter = 0;
		for (int i = 0; i < 6; i++) {
			if (allSides[i] != null) {
				sideCounter++;
			}
		}

		if (myGrid != null) {
			if (isNode) {
				myGrid.removeNode(this);
			} else {
				myGrid.removeConduit(this);
			}
		}

		// With two or more conduit neighbours the network may split, so the grid is destroyed and
		// every neighbour cleared before any rebuild; a neighbour already reached by another's
		// flood then has a grid again and skips its own.
		if (sideCounter > 1) {
			myGrid.destroy();

			for (int i = 0; i < 6; i++) {
				if (allSides[i] != null) {
					allSides[i].myGrid = null;
				}
			}

			for (int i = 0; i < 6; i++) {
				if (allSides[i] != null) {
					allSides[i].updateGridIfNull();
				}
			}
		}
	}

	@Override
	public void changeMode(EntityPlayer thePlayer) {

		// Example: myMode 2 becomes 3, which exceeds RECEIVE_ONLY, so it wraps to DUPLEX, or to
		// SEND_ONLY when a storage block is adjacent.
		myMode++;

		if (myMode > RECEIVE_ONLY) {
			if (noSendReceive) {
				myMode = SEND_ONLY;
			} else {
				myMode = DUPLEX;
			}
		}
		checkConnections();
		sendDescPacket();
	}

	@Override
	public void onNeighborBlockChange() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}
		checkIfNode();
		sendDescPacket();
	}

	public Packet getDescriptionPacket() {

		checkConnections();
		return getPacket();
	}

	public void sendDescPacket() {

		if (Utils.isServerWorld(worldObj)) {
			PacketUtils.sendToPlayers(getPacket(), worldObj, xCoord, yCoord, zCoord, 192);
		}
	}

	public Packet getPacket() {

		// Byte 0 carries myMode and bytes 1 to 6 carry sideConfig per side; handleTilePacket reads
		// the same layout.
		Payload payload = new Payload(0, 7, 0, 0, 0);
		payload.bytePayload[0] = myMode;
		for (int i = 0; i < 6; i++) {
			payload.bytePayload[i + 1] = sideConfig[i];
		}
		PacketTile packet = new PacketTile(packetId, xCoord, yCoord, zCoord, payload);
		return packet.getPacket();
	}

	/**
	 * Sets sideConfig to 0 for nothing, 1 for a conduit and 2 for another powered tile, without
	 * touching isNode or grid membership.
	 */
	public void checkConnections() { // updates each block with what it SHOULD
		// be. Definitely not ideal.

		TileEntity[] theReceptors = getAllEntityAllSides(-1);

		for (int i = 0; i < 6; i++) {
			if (theReceptors[i] != null) {
				if (!(theReceptors[i] instanceof TileEnergyConduit)) {
					sideConfig[i] = 2;
				} else {
					sideConfig[i] = 1;
				}
			} else {
				sideConfig[i] = 0;
			}
		}
	}

	/**
	 * Recomputes sideConfig like checkConnections, and also the node role; noSendReceive is reset
	 * first so a removed storage block stops forcing RECEIVE_ONLY.
	 */
	public void checkIfNode() { // Used when querying a single block to see if
		// it can be a node.

		boolean noneFound = true;
		noSendReceive = false;

		TileEntity[] theReceptors = getAllEntityAllSides(-1);

		for (int i = 0; i < 6; i++) {
			if (theReceptors[i] != null) {
				if (!(theReceptors[i] instanceof TileEnergyConduit)) {
					if (!noSendReceive) {
						if (theReceptors[i] instanceof TileEnergyStorage) {
							noSendReceive = true;
							if (myMode == DUPLEX) {
								myMode = RECEIVE_ONLY;
							}
						}
					}

					sideConfig[i] = 2;
					isNode = true;
					noneFound = false;

					if (myGrid != null) {
						myGrid.removeConduit(this);
						myGrid.addNode(this);
					}
				} else {
					sideConfig[i] = 1;
				}
			} else {
				sideConfig[i] = 0;
			}
		}

		// No non-conduit neighbour remains, so the tile moves from the grid's node list back to
		// its conduit list.
		if (noneFound) {
			isNode = false;
			if (myGrid != null) {
				myGrid.removeNode(this);
				myGrid.addConduit(this);
			}
		}
	}

	/**
	 * Flood fill: joins theGrid, then recurses into each valid neighbouring conduit not yet listed
	 * in theGrid; yourSide is the side facing the caller and is not scanned.
	 */
	public void updateGrid(int yourSide, GridEnergy theGrid) {

		needsGrid = false;
		if (myGrid != null) {
			if (isNode) {
				myGrid.removeNode(this);
			} else {
				myGrid.removeConduit(this);
			}
		}
		// Joining theGrid before scanning neighbours lets their membership check see this tile and
		// not recurse back into it.
		myGrid = theGrid;
		if (isNode) {
			myGrid.addNode(this);
		} else {
			myGrid.addConduit(this);
		}

		noSendReceive = false;

		TileEntity[] connectedConduit = getAllEntityAllSides(yourSide);
		TileEnergyConduit curCon = null;

		for (int i = 0; i < 6; i++) {

			if (connectedConduit[i] != null) {

				if (connectedConduit[i] instanceof TileEnergyConduit) {
					sideConfig[i] = 1;
					curCon = (TileEnergyConduit) connectedConduit[i];
					if (!curCon.conduitInvalid) {
						if ((!theGrid.conduitList.contains(curCon))
								&& !(theGrid.nodeList.contains(curCon))) {

							// The opposite side is passed so the neighbour skips looking back at
							// this tile.
							curCon.updateGrid(BlockUtils.SIDE_OPPOSITE[i],
									theGrid);
						}
					}
				} else {
					sideConfig[i] = 2;

					// The first non-conduit side found turns this conduit into a node.
					if (!isNode) {
						myGrid.removeConduit(this);
						isNode = true;
						myGrid.addNode(this);
					}

					if (!noSendReceive) {
						if (connectedConduit[i] instanceof TileEnergyStorage) {
							noSendReceive = true;
							if (myMode == DUPLEX) {
								myMode = RECEIVE_ONLY;
							}
						}
					}
				}
			} else {
				sideConfig[i] = 0;
			}
		}
	}

	public void updateGridIfNull() {

		if (myGrid == null) {
			updateGrid(-1, new GridEnergy());
		}
	}

	/**
	 * Returns powered tiles per side, conduits included but not pipes; lastSide is left null.
	 */
	public TileEntity[] getAllEntityAllSides(int lastSide) {

		TileEntity[] ret = new TileEntity[6];
		TileEntity curTile = null;

		for (int i = 0; i < 6; i++) {
			if (i != lastSide) {
				curTile = worldObj.getBlockTileEntity(
						xCoord + BlockUtils.SIDE_COORD_MOD[i][0],
						yCoord + BlockUtils.SIDE_COORD_MOD[i][1],
						zCoord + BlockUtils.SIDE_COORD_MOD[i][2]);
				if ((Utils.isPoweredTile(curTile))
						&& !(curTile instanceof IPipeTile)) {
					ret[i] = curTile;
				}
			}
		}
		return ret;
	}

	public TileEnergyConduit[] getEntityAllSides(int lastSide) {

		TileEnergyConduit[] ret = new TileEnergyConduit[6];
		TileEntity curTile = null;

		for (int i = 0; i < 6; i++) {
			if (i != lastSide) {
				curTile = worldObj.getBlockTileEntity(
						xCoord + BlockUtils.SIDE_COORD_MOD[i][0],
						yCoord + BlockUtils.SIDE_COORD_MOD[i][1],
						zCoord + BlockUtils.SIDE_COORD_MOD[i][2]);
				if (curTile instanceof TileEnergyConduit) {
					ret[i] = (TileEnergyConduit) curTile;
				}
			}
		}
		return ret;
	}

	/**
	 * Like getAllEntityAllSides, but excludes conduits and scans every side.
	 */
	public TileEntity[] getAllPowerRequestors() {

		TileEntity[] ret = new TileEntity[6];
		TileEntity curTile = null;

		for (int i = 0; i < 6; i++) {
			curTile = worldObj.getBlockTileEntity(xCoord
					+ BlockUtils.SIDE_COORD_MOD[i][0], yCoord
					+ BlockUtils.SIDE_COORD_MOD[i][1], zCoord
					+ BlockUtils.SIDE_COORD_MOD[i][2]);
			if ((Utils.isPoweredTile(curTile))
					&& !(curTile instanceof TileEnergyConduit)
					&& !(curTile instanceof IPipeTile)) {
				ret[i] = curTile;
			}
		}
		return ret;
	}

	@Override
	public void updateEntity() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}
		// placingBlock holds off this fallback until placeBlock has set the grid itself.
		if (needsGrid && !placingBlock) {
			updateGridIfNull();
		}

		if (isNode && myGrid != null) {
			myGrid.transferEnergy(this);
		}
	}

	/**
	 * Returns the energy given to the machine on one side. Example: request 50, machine room 100
	 * minus 80 gives 20, budget 30, so up to 20 is drawn from the grid provider and passed in
	 * through the machine's face toward this conduit.
	 */
	protected float transferEnergy(int side, float myEnergy) {

		try {
			int[] coords = BlockUtils.getAdjacentCoordinatesForSide(xCoord, yCoord, zCoord,
					side);
			TileEntity tile = worldObj.getBlockTileEntity(coords[0],
					coords[1], coords[2]);

			if (tile instanceof TileEnergyConduit
					|| tile instanceof IPipeTile
					|| !Utils.isPoweredTile(tile)) {
				// Conduits, pipes and unpowered tiles take nothing.
				return 0;
			}

			IPowerProvider tilePP = ((IPowerReceptor) tile).getPowerProvider();
			float powerRequested = ((IPowerReceptor) tile).powerRequest();

			if (powerRequested > 0) {
				float adjustedEnergyRequest = Math.min(powerRequested,
						tilePP.getMaxEnergyStored()
								- tilePP.getEnergyStored());
				float energyMax = Math.min(adjustedEnergyRequest, myEnergy);
				float energy = myGrid.myProvider.useEnergy(0, energyMax, true);
				tilePP.receiveEnergy(energy, ForgeDirection.values()[side]
						.getOpposite());
				return energy;
			}
		} catch (ConcurrentModificationException e) {
			return 0;
		}
		return 0;
	}

	/**
	 * Example: placed between conduit A on grid G1 and B on G2, the loop joins G1 through A, then
	 * finds this tile absent from G2 and calls G2.setNewGrid(G1); if A and B already shared G1,
	 * B's grid contains this tile and nothing merges.
	 */
	public void placeBlock() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}
		checkIfNode();

		TileEnergyConduit[] allSides = getEntityAllSides(-1);

		int sideCounter = 0;
		for (int i = 0; i < 6; i++) {
			if (allSides[i] != null) {
				sideCounter++;
			}
		}

		if (sideCounter > 1) {

			for (int i = 0; i < 6; i++) {
				if (allSides[i] != null) {

					if (needsGrid) {
						myGrid = allSides[i].myGrid;
						if (!isNode) {
							myGrid.addConduit(this);
						} else {
							myGrid.addNode(this);
						}
						needsGrid = false;
					} else if (!allSides[i].myGrid.conduitList.contains(this)
							&& (!allSides[i].myGrid.nodeList.contains(this))) {

						allSides[i].myGrid.setNewGrid(myGrid);
					}
				}
			}
		} else {
			if (sideCounter == 1) {
				for (int i = 0; i < 6; i++) {
					if (allSides[i] != null) {
						myGrid = allSides[i].myGrid;
						if (!isNode) {
							myGrid.addConduit(this);
						} else {
							myGrid.addNode(this);
						}
						needsGrid = false;
						// This branch returns early, so it clears placingBlock itself.
						placingBlock = false;
						return;
					}
				}
			} else { // This block is unique enough to need its own grid :D
				myGrid = new GridEnergy();
				if (!isNode) {
					myGrid.addConduit(this);
				} else {
					myGrid.addNode(this);
				}
				needsGrid = false;
			}
		}
		placingBlock = false;
		return;
	}

	public void onChunkUnload() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}
		if (myGrid != null) {
			if (isNode) {
				// A node takes back from the grid provider the energy it last wrote to NBT, then
				// leaves the grid.
				myGrid.myProvider.subtractEnergy(lastWriteAverage);
				myGrid.removeNode(this);
			} else {
				myGrid.removeConduit(this);
			}
		}
	}

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);
		try {
			// A NaN read becomes 0; on failure the value is parsed from its string form instead.
			tempEnergyStored = data.getFloat("energy.stored");
			if (Float.isNaN(tempEnergyStored)) {
				tempEnergyStored = 0;
			}
		} catch (Exception e) { // fall back to a value stored as a string
			tempEnergyStored = Float.parseFloat(data.getString("energy.stored"));

			if (Float.isNaN(tempEnergyStored)) {
				tempEnergyStored = 0;
			}
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);

		// Only a node with a grid saves the node energy; the value is kept in lastWriteAverage for
		// onChunkUnload.
		if (isNode && myGrid != null) {
			lastWriteAverage = myGrid.getNodeEnergy();
			data.setFloat("energy.stored", lastWriteAverage);
		} else {
			lastWriteAverage = 0;
			data.setFloat("energy.stored", 0.0F);
		}
	}

	/**
	 * Only flags the tile; grid membership is handled by breakBlock and onChunkUnload.
	 */
	public void invalidate() {

		tileEntityInvalid = true;
	}

	public void validate() {

		tileEntityInvalid = false;
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		try

		{
			// A malformed payload is logged, but the block is still marked for redraw and relit.
			myMode = packet.payload.bytePayload[0];
			for (int i = 0; i < 6; i++) {
				sideConfig[i] = packet.payload.bytePayload[i + 1];
			}
		} catch (Exception e) {
			Utils.coreLog.log(Level.WARNING, "PACKET PAYLOAD FAILURE!", e);
		}
		worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
		worldObj.updateAllLightTypes(xCoord, yCoord, zCoord);
	}

	/**
	 * Ignored, since the provider always comes from the grid.
	 */
	@Override
	public void setPowerProvider(IPowerProvider provider) {

	}

	@Override
	public IPowerProvider getPowerProvider() {

		// Clients, and conduits without a grid, get the shared GridEnergy.clientPP.
		if (Utils.isServerWorld(worldObj) && myGrid != null) {
			return myGrid.myProvider;
		} else {
			return GridEnergy.clientPP;
		}
	}

	@Override
	public void doWork() {

	}

	@Override
	public int powerRequest() {

		// Requests the grid provider's free space rounded up: max 1000, stored 997.5 gives 3.
		// SEND_ONLY, no grid or a full provider request 0.
		if (myGrid != null && myMode != SEND_ONLY &&
				myGrid.myProvider.getEnergyStored() != myGrid.myProvider.getMaxEnergyStored()) {
			return (int) Math.ceil(myGrid.myProvider.getMaxEnergyStored()
					- myGrid.myProvider.getEnergyStored());
		}
		return 0;
	}

}
