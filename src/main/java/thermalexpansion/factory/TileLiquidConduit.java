/*
 * Implements a liquid pipe whose connected conduits share one GridLiquid, so every fill, drain and
 * tank query on any member goes to that grid's single tank. Placing, breaking and neighbour
 * changes rewrite the side links (0 empty, 1 conduit, 2 other liquid container) and join, create
 * or split grids. On each server tick the grid pushes liquid out through an output conduit or
 * pulls it in through an input conduit. The server sends clients one tile packet holding the mode,
 * the side links, the grid liquid and an update kind, and the client keeps these only as render
 * fields.
 */
package thermalexpansion.factory;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import java.util.logging.Level;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.PowerProviderTE;
import thermalexpansion.core.TileConduit;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.PropsFactory.LiquidTypeInfo;
import thermalexpansion.factory.PropsFactory.UpdateType;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.tileentity.TileEntity;

public class TileLiquidConduit extends TileConduit implements IPacketTileHandler, ITankContainer, IPowerReceptor {

	/**
	 * Role of this conduit in its grid (input, output or plain conduit); the make methods and
	 * changeMode keep myMode equal to it.
	 */
	public byte myType = 0;
	public GridLiquid myGrid;
	public PowerProviderTE myProvider;
	/**
	 * Filled by readFromNBT from the keys that writeToNBT stores.
	 */
	public int internalLiquidID = 0;
	public int internalLiquidMeta = 0;
	public int internalLiquid = 0;
	/**
	 * This conduit's share of the grid liquid at the last save, as given by getSharedAmount.
	 */
	public int lastWriteStorage = 0;
	/**
	 * Client copy of the grid liquid, set by handleTilePacket and read by getRenderLiquid.
	 */
	public int renderLiquidID = 0;
	public int renderLiquidMeta = 0;
	public int renderLiquidAmount = 0;
	/**
	 * Last update kind and liquid id that were sent; sendPacket compares against them so it
	 * resends only on a change.
	 */
	public UpdateType lastUpdate = UpdateType.NONE;
	public int lastUpdateID = 0;
	private static int packetId;

	public TileLiquidConduit() {

		myProvider = new PowerProviderTE();
		myProvider.configure(50, 1, 1, 1, 1);
		myProvider.configurePowerPerdition(0, 0);
	}

	/**
	 * Stores the id that every tile packet carries; given 0 it keeps the old id and returns false.
	 */
	public static boolean setPacketId(int id) {

		if (id != 0) {
			packetId = id;
		} else
			return false;

		return true;
	}

	@Override
	public Packet getDescriptionPacket() {

		// Refreshes the side links before building the packet so a loading client sees current
		// connections; unlike updateType this never changes the role.
		checkConnections();
		return getPacket();

	}

	public void sendDescPacket() {

		if (Utils.isServerWorld(worldObj)) {
			PacketUtils.sendToPlayers(getPacket(), worldObj, xCoord, yCoord, zCoord, 192);
		}
	}

	public Packet getPacket() {

		// Seven bytes (mode, then the six side links) and four ints (liquid id, amount, meta,
		// update kind); handleTilePacket reads them in this same order.
		Payload payload = new Payload(0, 7, 4, 0, 0);

		payload.bytePayload[0] = myMode;
		for (int i = 0; i < 6; i++) {
			payload.bytePayload[i + 1] = sideConfig[i];
		}

		// Zeros stand for no grid or an empty grid tank.
		payload.intPayload[0] = 0;
		payload.intPayload[1] = 0;
		payload.intPayload[2] = 0;
		if (myGrid != null && myGrid.myTank.getLiquid() != null) {
			payload.intPayload[0] = myGrid.myTank.getLiquid().itemID;
			payload.intPayload[1] = myGrid.myTank.getLiquid().amount;
			payload.intPayload[2] = myGrid.myTank.getLiquid().itemMeta;
		}
		payload.intPayload[3] = 	UpdateType.toInt(lastUpdate);
		PacketTile packet = new PacketTile(packetId, xCoord, yCoord, zCoord, payload);
		return  packet.getPacket();
	}

	@Override
	public void onNeighborBlockChange() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}
		// Server only: derive the role from the neighbours again, then resync clients.
		updateType();
		sendDescPacket();
	}

	public void checkConnections() {

		// -1 excludes no side, so all six neighbours are checked.
		TileEntity[] theReceptors = getAllEntityAllSides(-1);

		for (int i = 0; i < 6; i++) {

			if (theReceptors[i] != null) {
				if (!(theReceptors[i] instanceof TileLiquidConduit)) {
					sideConfig[i] = 2; // Recept
				} else {
					sideConfig[i] = 1; // Cond
				}
			} else {
				sideConfig[i] = 0; // Null
			}
		}
	}

	/**
	 * Like checkConnections, but also sets the role: a neighbouring non-conduit container restores
	 * the remembered input or output role through makeMode, and no such neighbour makes this a
	 * plain conduit.
	 */
	public void updateType() {

		boolean noneFound = true;
		TileEntity[] theReceptors = getAllEntityAllSides(-1);

		for (int i = 0; i < 6; i++) {

			if (theReceptors[i] != null) {
				if (!(theReceptors[i] instanceof TileLiquidConduit)) {
					sideConfig[i] = 2; // Recept
					makeMode();
					noneFound = false;
				} else {
					sideConfig[i] = 1; // Cond
				}
			} else {
				sideConfig[i] = 0; // Null
			}
		}

		if (noneFound) {
			makeConduit();
		}

	}

	/**
	 * Moves this conduit out of its old grid and into theGrid, then floods outward depth-first:
	 * each neighbouring valid conduit not yet in theGrid recurses with the side it was reached
	 * from excluded. In a line A-B-C started at A, B is visited with A's side skipped, then C.
	 */
	public void updateGrid(int yourSide, GridLiquid theGrid) {

		needsGrid = false;
		if (myGrid != null) {
			myGrid.makeGone(this);
		}
		myGrid = theGrid;
		myGrid.makeType(this);

		TileEntity[] connectedConduit = getAllEntityAllSides(yourSide);
		TileLiquidConduit curCon = null;

		for (int i = 0; i < 6; i++) {
			if (connectedConduit[i] != null) {
				if (connectedConduit[i] instanceof TileLiquidConduit) {
					sideConfig[i] = 1;
					curCon = (TileLiquidConduit) connectedConduit[i];
					// Conduits being broken are skipped so the flood does not pull them back into
					// a grid.
					if (!curCon.conduitInvalid) {
						if (!theGrid.contains(curCon)) {
							curCon.updateGrid(BlockUtils.SIDE_OPPOSITE[i], theGrid);
						}
					}
				} else {
					sideConfig[i] = 2;
					makeMode();
				}
			} else {
				sideConfig[i] = 0;
			}
		}

	}

	/**
	 * Acts only on a real change, so the grid is not told twice.
	 */
	public void makeInput() {

		if (myType != LiquidTypeInfo.INPUT) {
			myType = LiquidTypeInfo.INPUT;
			myMode = myType;
			if (myGrid != null) {
				myGrid.makeInput(this);
			}
		}
	}

	public void makeOutput() {

		if (myType != LiquidTypeInfo.OUTPUT) {
			myType = LiquidTypeInfo.OUTPUT;
			myMode = myType;
			if (myGrid != null) {
				myGrid.makeOutput(this);
			}
		}
	}

	public void makeConduit() {

		if (myType != LiquidTypeInfo.CONDUIT) {
			myType = LiquidTypeInfo.CONDUIT;
			myMode = myType;
			if (myGrid != null) {
				myGrid.makeConduit(this);
			}
		}
	}

	
	/**
	 * Restores the role remembered in myMode: output stays output, and any other value, a plain
	 * conduit included, becomes input.
	 */
	public void makeMode() {

		switch (myMode) {
			case LiquidTypeInfo.OUTPUT:
				makeOutput();
				break;
			default:
				makeInput();
				break;
		}
	}

	public void updateGridIfNull() {

		if (myGrid == null) {
			updateGrid(-1, new GridLiquid());
		}
	}

	/**
	 * Neighbours by side index that are liquid containers, conduits included; the lastSide slot
	 * and non-container sides stay null.
	 */
	public TileEntity[] getAllEntityAllSides(int lastSide) {

		TileEntity[] ret = new TileEntity[6];
		TileEntity curTile = null;

		for (int i = 0; i < 6; i++) {
			if (i != lastSide) {
				curTile = worldObj.getBlockTileEntity(xCoord + BlockUtils.SIDE_COORD_MOD[i][0], yCoord + BlockUtils.SIDE_COORD_MOD[i][1], zCoord + BlockUtils.SIDE_COORD_MOD[i][2]);
				if (curTile instanceof ITankContainer) {
					ret[i] = curTile;
				}
			}
		}

		return ret;

	}

	/**
	 * Same side lookup, keeping only conduits.
	 */
	public TileLiquidConduit[] getEntityAllSides(int lastSide) {

		TileLiquidConduit[] ret = new TileLiquidConduit[6];
		TileEntity curTile = null;

		for (int i = 0; i < 6; i++) {
			if (i != lastSide) {
				curTile = worldObj.getBlockTileEntity(xCoord + BlockUtils.SIDE_COORD_MOD[i][0], yCoord + BlockUtils.SIDE_COORD_MOD[i][1], zCoord + BlockUtils.SIDE_COORD_MOD[i][2]);
				if (curTile instanceof TileLiquidConduit) {
					ret[i] = (TileLiquidConduit) curTile;
				}
			}
		}

		return ret;
	}

	@Override
	public void breakBlock() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}

		// Set first so that the floods started below skip this conduit.
		conduitInvalid = true;

		TileLiquidConduit[] allSides = getEntityAllSides(-1);
		int sideCounter = 0;
		for (int i = 0; i < 6; i++) {
			if (allSides[i] != null) {
				sideCounter++;
			}
		}
		myGrid.makeGone(this);
		// With two or more neighbouring conduits the grid may split, so it is destroyed, every
		// neighbour's grid is cleared, and then each one rebuilds. The first rebuild floods every
		// conduit it can reach, so later neighbours already in that grid keep it. With zero or one
		// neighbour the rest of the grid stays whole.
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
	public void updateEntity() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}

		// Grid creation waits until placement has finished.
		if (needsGrid && !placingBlock) {
			updateGridIfNull();
		}

		if (myType == LiquidTypeInfo.OUTPUT && myGrid != null) {
			myGrid.doOutput(this);
		}
		if (myType == LiquidTypeInfo.INPUT && myGrid != null) {
			myGrid.doInput(this);
		}
		if (sendPacket()) {
			sendDescPacket();
		}
	}

	/**
	 * Joins neighbouring grids. With several neighbouring conduits, the first one's grid is
	 * adopted if this conduit still needs a grid, and each other neighbour's grid that lacks this
	 * conduit is merged with this one's through JoinGrid. With one neighbour its grid is adopted,
	 * and with none a new grid is made.
	 */
	public void placeBlock() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}

		updateType();
		TileLiquidConduit[] allSides = getEntityAllSides(-1);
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
						myGrid.makeType(this);
						needsGrid = false;
					} else if (!allSides[i].myGrid.contains(this)) {
						allSides[i].myGrid.JoinGrid(myGrid);
					}
				}
			}
		} else if (sideCounter == 1) {
			for (int i = 0; i < 6; i++) {
				if (allSides[i] != null) {
					myGrid = allSides[i].myGrid;
					myGrid.makeType(this);
					needsGrid = false;
					// Cleared before the early return so updateEntity can go on.
					placingBlock = false;
					return;
				}
			}
		} else {
			myGrid = new GridLiquid();
			myGrid.makeType(this);
			needsGrid = false;
		}

		placingBlock = false;

	}

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);

		internalLiquid = data.getInteger("liquid.amount");
		internalLiquidID = data.getInteger("liquid.ID");
		internalLiquidMeta = data.getInteger("liquid.meta");
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);

		// Saves only this conduit's share of the grid liquid; with no grid no liquid keys are
		// written, and readFromNBT then gets 0 for each.
		if (myGrid != null) {
			if (myGrid.myTank.getLiquid() != null) {
				lastWriteStorage = myGrid.getSharedAmount(this);
				data.setInteger("liquid.amount", lastWriteStorage);
				data.setInteger("liquid.ID", myGrid.myTank.getLiquid().itemID);
				data.setInteger("liquid.meta", myGrid.myTank.getLiquid().itemMeta);
			} else {
				data.setInteger("liquid.amount", 0);
				data.setInteger("liquid.ID", 0);
				data.setInteger("liquid.meta", 0);
			}
		}
	}

	@Override
	public void onChunkUnload() {

		if (Utils.isClientWorld(worldObj)) {
			return;
		}
		if (myGrid != null) {
			myGrid.killConduit(this);
		}
	}

	/**
	 * Toggles between input and output; a plain conduit keeps its role, but links are still
	 * refreshed and a packet is still sent.
	 */
	@Override
	public void changeMode(EntityPlayer thePlayer) {
		
		if (myMode == LiquidTypeInfo.INPUT) {
			myMode = LiquidTypeInfo.OUTPUT;
			myType = myMode;
			if (myGrid != null) {
				myGrid.makeOutput(this);
			}
		} else if (myMode == LiquidTypeInfo.OUTPUT) {
			myMode = LiquidTypeInfo.INPUT;
			myType = myMode;
			if (myGrid != null) {
				myGrid.makeInput(this);
			}
		}
		checkConnections();
		sendDescPacket();
	}

	
	/**
	 * Pulls liquid from the non-conduit container on side into the grid tank. A simulated drain of
	 * the free space finds what is on offer: capacity 1000 holding 400 asks for up to 600. If the
	 * tank is empty or holds the same liquid, and the provider gives energy, the real drain is
	 * taken in.
	 */
	public void  intakeLiquid(int side)
	{	
		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(xCoord,yCoord,zCoord,side);
		TileEntity tile = worldObj.getBlockTileEntity(coords[0], coords[1], coords[2]);
		if (tile != null & tile instanceof ITankContainer & !(tile instanceof TileLiquidConduit))
		{
			ITankContainer nTile = (ITankContainer)tile;
			int maxInput = myGrid.myTank.getCapacity() - myGrid.getLiquidAmount();
			// Drains through the neighbour's face that looks at this conduit.
			LiquidStack returned =  nTile.drain(ForgeDirection.values()[side].getOpposite(),maxInput, false);
			if(returned != null)
			{
				if (myGrid.myTank.getLiquid() == null)
				{
					if(myProvider.useEnergy(1, 1, true) > 0){
						myGrid.myTank.setLiquid(nTile.drain(ForgeDirection.values()[side].getOpposite(),maxInput, true).copy());
					}
				}
				else if (myGrid.myTank.getLiquid().isLiquidEqual(returned))
				{
					if(myProvider.useEnergy(1, 1, true) > 0){
					// The drained amount is added straight onto the stored stack rather than
					// through the tank's fill.
					myGrid.myTank.getLiquid().amount = myGrid.myTank.getLiquid().amount + (nTile.drain(ForgeDirection.values()[side].getOpposite(),maxInput, true).amount);
					}
				}
			}
		}
	}
	
	/**
	 * Simulates filling the neighbour with availableLiquid of the grid's liquid, then drains
	 * exactly the accepted amount. Returns that amount, or 0. The grid tank must hold liquid,
	 * because its liquid is copied.
	 */
	public int  transferLiquid(int side, int availableLiquid)
	{	
		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(xCoord,yCoord,zCoord,side);
		TileEntity tile = worldObj.getBlockTileEntity(coords[0], coords[1], coords[2]);
		if (tile != null & tile instanceof ITankContainer & !(tile instanceof TileLiquidConduit))
		{
			ITankContainer nTile = (ITankContainer)tile;
			LiquidStack tempLiquid =  myGrid.myTank.getLiquid().copy();			
			// With availableLiquid 250, the neighbour is offered 250; if it would accept 100, then
			// 100 is drained from the grid and filled into it.
			tempLiquid.amount = availableLiquid;

			int actualRequest =nTile.fill(ForgeDirection.values()[side].getOpposite(),tempLiquid, false);
			if(actualRequest > 0){
				System.out.println(nTile.fill(ForgeDirection.values()[side].getOpposite(),myGrid.myTank.drain(actualRequest, true), true));
				return actualRequest;
			}
		}
		return 0;
	}
	
	public LiquidStack getRenderLiquid()
	{
		return new LiquidStack(renderLiquidID,renderLiquidAmount,renderLiquidMeta);
	}
	
	/**
	 * Decides whether this tick should resend. A new liquid id, or a switch between FULL (the grid
	 * can output) and HALF_FULL, forces a send. A missing grid or empty tank sends EMPTY once, and
	 * resetting lastUpdateID to 0 stops repeats. The chosen kind is kept in lastUpdate, which
	 * getPacket includes.
	 */
	public boolean sendPacket()
	{	
		if (myGrid != null && myGrid.myTank.getLiquid() != null) // sync liquidID and resend if changed
		{
			if (lastUpdateID != myGrid.myTank.getLiquid().itemID)
			{
				if (myGrid.canOutput())
				{
					lastUpdate = UpdateType.FULL;
					lastUpdateID =  myGrid.myTank.getLiquid().itemID;
					return true;
				} else
				{
					if (!myGrid.canOutput())
					{
						lastUpdate = UpdateType.HALF_FULL;
						lastUpdateID =  myGrid.myTank.getLiquid().itemID;
						return true;
					} 
				}
			}
			
			if (myGrid.canOutput())
			{ // send full packet
				if (lastUpdate != UpdateType.FULL)
				{
					lastUpdate = UpdateType.FULL;
					lastUpdateID =  myGrid.myTank.getLiquid().itemID;
					return true;
				}
			} else
			{ // send half full packet
				if (lastUpdate != UpdateType.HALF_FULL)
				{
					lastUpdate = UpdateType.HALF_FULL;
					lastUpdateID =  myGrid.myTank.getLiquid().itemID;
					return true;
				}
			}
		} else
		{
			if (myGrid == null || myGrid.myTank.getLiquid() == null)
			{ // send empty packet
			
				if (lastUpdateID != 0) // don't send the empty packet continuously
				{
					lastUpdate = UpdateType.EMPTY;
					lastUpdateID =0;
					return true;
				} 
			}
		}
		return false;
		
	}
	
	
	/**
	 * Only sets the flag.
	 */
	public void invalidate()
	{
		tileEntityInvalid = true;
	}

	public void validate()
	{
		tileEntityInvalid = false;
	}

	/**
	 * Client-side reader for getPacket's layout; fields read before a failure keep their new
	 * values, and the render update runs either way.
	 */
	@Override
	public void handleTilePacket(PacketTile packet) {
		
		try {
			myMode = packet.payload.bytePayload[0];

			for (int i = 0; i < 6; i++) {
				sideConfig[i] = packet.payload.bytePayload[i + 1];
			}

			renderLiquidID = packet.payload.intPayload[0];
			renderLiquidAmount =  packet.payload.intPayload[1];
			renderLiquidMeta = packet.payload.intPayload[2];
			lastUpdate = UpdateType.toEnum(packet.payload.intPayload[3]);
		}

		catch (Exception e) {
			Utils.coreLog.log(Level.WARNING, "PACKET PAYLOAD FAILURE!", e);
		}

		worldObj.markBlockForRenderUpdate(xCoord, yCoord, zCoord);
		worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
	}

	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {
		if (myGrid!= null)
		{
			return myGrid.myTank.fill(resource, doFill);
		}
		return 0;
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {
		if (myGrid!= null)
		{
			return myGrid.myTank.fill(resource, doFill);
		}
		return 0;
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {
		if (myGrid!= null)
		{
			return myGrid.myTank.drain(maxDrain, doDrain);
		}
		return null;
	}

	@Override
	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {
		if (myGrid!= null)
		{
			return myGrid.myTank.drain(maxDrain, doDrain);
		}
		return null;
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {
		if (myGrid!= null)
		{
			return new ILiquidTank[] { myGrid.myTank };
		}
		return null;
	}

	@Override
	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {
		if (myGrid!= null)
		{
			return  myGrid.myTank;
		}
			return null;
	}

	/* IPowerReceptor */
	@Override
	public void setPowerProvider(IPowerProvider provider) {

		myProvider = (PowerProviderTE) provider;
	}

	@Override
	public IPowerProvider getPowerProvider() {

		return myProvider;
	}

	@Override
	public void doWork() {

	}

	@Override
	public int powerRequest() {

		// Asks for the smaller of the most the provider takes in at once and its free storage,
		// rounded up: min(10, 3.5) gives 4.
		return (int) Math.ceil(Math.min(myProvider.getMaxEnergyReceived(), myProvider.getMaxEnergyStored() - myProvider.getEnergyStored()));
	}
}
