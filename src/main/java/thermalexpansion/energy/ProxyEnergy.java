/*
 * Server-side proxy that registers container-only GUIs and packet ids for the energy tiles.
 * Rendering does nothing here, so the model ids stay -1 unless the client subclass assigns them.
 */
package thermalexpansion.energy;

import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.network.PacketHandler;
import thermalexpansion.energy.gui.ContainerEnergyStorage;
import thermalexpansion.energy.gui.ContainerEngineMagmatic;
import thermalexpansion.energy.gui.ContainerEngineSteam;

public class ProxyEnergy {

	public void registerGuiInformation() {

		// Each tile class keeps the GUI id returned by registration, so it can open its container
		// later.
		TileEnergyStorage.setGuiId(GuiHandler.registerServerGuiTile(ContainerEnergyStorage.class));
		TileEngineSteam.setGuiId(GuiHandler.registerServerGuiTile(ContainerEngineSteam.class));
		TileEngineMagmatic.setGuiId(GuiHandler.registerServerGuiTile(ContainerEngineMagmatic.class));
	}

	public void registerPacketInformation() {

		// One packet id is requested for each tile class; TileEngine's id covers both engine
		// types.
		TileEnergyConduit.setPacketId(PacketHandler.getAvailablePacketId());
		TileEnergyStorage.setPacketId(PacketHandler.getAvailablePacketId());
		TileEngine.setPacketId(PacketHandler.getAvailablePacketId());
	}

	public void registerRenderInformation() {

	}
	/**
	 * A value of -1 marks a render id that has not been assigned yet.
	 */
	public static int modelEnergyConduit = -1;
	public static int modelEnergyStorage = -1;
	public static int modelEngine = -1;
}
