package thermalexpansion.energy.gui;

import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.energy.PropsEnergy;
import thermalexpansion.energy.TileEnergyStorage;
import thermalexpansion.factory.gui.GuiTE;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;

/**
 * The cell's charge and its send and receive rates: buttons 0 and 1 lower and raise send by 10, 2
 * and 3 receive; the server takes the new rates from the cell's packet. The side buttons are GuiTE's.
 */
public class GuiEnergyStorage extends GuiTE {

	TileEnergyStorage cell;

	public GuiEnergyStorage(InventoryPlayer inventory, TileEnergyStorage tile) {

		super(new ContainerEnergyStorage(inventory, tile), PropsEnergy.pathGuiEnergy + "storage.png", "energy.storage");
		cell = tile;
	}

	@Override
	protected void addButtons() {

		for (int i = 0; i < 4; i++) {
			button(i, 120 + i % 2 * 22, 22 + i / 2 * 22, 20);
		}
	}

	@Override
	protected String label(int id) {

		return id >= SIDE ? super.label(id) : id % 2 == 0 ? "-" : "+";
	}

	@Override
	protected void actionPerformed(GuiButton button) {

		if (button.id >= SIDE) {
			super.actionPerformed(button);
			return;
		}
		int change = button.id % 2 == 0 ? -10 : 10;

		if (button.id < 2) {
			cell.send = Math.max(0, cell.send + change);
		} else {
			cell.receive = Math.max(0, cell.receive + change);
		}
		PacketUtils.sendToServer(cell.getTERootPacket());
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {

		super.drawGuiContainerForegroundLayer(mouseX, mouseY);
		fontRenderer.drawString("Send: " + cell.send, 40, 28, 0x404040);
		fontRenderer.drawString("Receive: " + cell.receive, 40, 50, 0x404040);
	}

	@Override
	protected void drawBars() {

		energy(cell.getScaledEnergyStored(42));
	}

}
