/*
 * Server-side proxy that gives each factory tile class its GUI ID and packet ID from the shared
 * handlers. The client subclass overrides the GUI and render steps.
 */
package thermalexpansion.factory;

import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.network.PacketHandler;
import thermalexpansion.factory.gui.ContainerCrucible;
import thermalexpansion.factory.gui.ContainerFiller;
import thermalexpansion.factory.gui.ContainerFurnace;
import thermalexpansion.factory.gui.ContainerIceGen;
import thermalexpansion.factory.gui.ContainerPulverizer;
import thermalexpansion.factory.gui.ContainerRockGen;
import thermalexpansion.factory.gui.ContainerSawmill;
import thermalexpansion.factory.gui.ContainerSmelter;
import thermalexpansion.factory.gui.ContainerWaterGen;

public class ProxyFactory {

	/**
	 * Stay at -1 unless a render proxy assigns real render IDs.
	 */
	public static int modelTank = -1;
	public static int modelLiquidConduit = -1;

	/**
	 * Each call registers a container class and stores the returned ID on the matching tile class,
	 * one for each of the nine machines.
	 */
	public void registerGuiInformation() {

		TileFurnace.setGuiId(GuiHandler.registerServerGuiTile(ContainerFurnace.class));
		TilePulverizer.setGuiId(GuiHandler.registerServerGuiTile(ContainerPulverizer.class));
		TileSawmill.setGuiId(GuiHandler.registerServerGuiTile(ContainerSawmill.class));
		TileSmelter.setGuiId(GuiHandler.registerServerGuiTile(ContainerSmelter.class));
		TileCrucible.setGuiId(GuiHandler.registerServerGuiTile(ContainerCrucible.class));
		TileFiller.setGuiId(GuiHandler.registerServerGuiTile(ContainerFiller.class));
		TileIceGen.setGuiId(GuiHandler.registerServerGuiTile(ContainerIceGen.class));
		TileRockGen.setGuiId(GuiHandler.registerServerGuiTile(ContainerRockGen.class));
		TileWaterGen.setGuiId(GuiHandler.registerServerGuiTile(ContainerWaterGen.class));
	}

	public void registerPacketInformation() {

		// IDs are taken in call order, so reordering these lines changes which ID each tile class
		// gets.
		TileMachinePower.setPacketId(PacketHandler.getAvailablePacketId());
		TileFiller.setPacketId(PacketHandler.getAvailablePacketId());
		TileIceGen.setPacketId(PacketHandler.getAvailablePacketId());
		TileRockGen.setPacketId(PacketHandler.getAvailablePacketId());

		TilePortableTank.setPacketId(PacketHandler.getAvailablePacketId());
		TileLiquidConduit.setPacketId(PacketHandler.getAvailablePacketId());
	}

	/**
	 * Left empty on purpose so that server-side startup does no rendering setup.
	 */
	public void registerRenderInformation() {

	}

}
