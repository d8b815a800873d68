package thermalexpansion.factory.gui;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.TileReconfig;
import thermalexpansion.core.utils.BlockUtils;
import thermalexpansion.core.utils.Utils;
import thermalexpansion.factory.TileMachinePower;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Slot;

/**
 * The screen of every machine, engine and cell: its own background, the tile's name, bars from
 * PropsCore.textureGuiCommon and liquid gauges. Buttons 0 and 1 set the redstone control; where the tile has more
 * than one side group, buttons SIDE + side show each side's group, a left click moving it to the next and a right
 * click back.
 */
public class GuiTE extends GuiContainer {

	protected static final int SIDE = 10;

	protected TileReconfig tile;
	String texture;
	String name;

	public GuiTE(ContainerTE container, String texture, String name) {

		super(container);
		tile = container.tile;
		this.texture = texture;
		this.name = Utils.localize(name);
	}

	@Override
	public void initGui() {

		super.initGui();
		addButtons();
		for (int side = 0; tile.getNumSides() > 1 && side < 6; side++) {
			button(SIDE + side, -42, 4 + side * 22, 40);
		}
	}

	protected void addButtons() {

		button(0, xSize + 2, 4, 40);
		button(1, xSize + 2, 26, 40);
	}

	protected void button(int id, int x, int y, int width) {

		controlList.add(new GuiButton(id, guiLeft + x, guiTop + y, width, 20, label(id)));
	}

	protected String label(int id) {

		if (id >= SIDE) {
			return ForgeDirection.getOrientation(id - SIDE).name().charAt(0) + ": " + tile.sideConfig[id - SIDE];
		}
		if (id == 0) {
			return tile.redstoneDisable ? "R: Off" : "R: On";
		}
		return tile.redstoneState ? "High" : "Low";
	}

	@Override
	protected void actionPerformed(GuiButton button) {

		if (button.id == 0) {
			tile.toggleRedstoneDisable();
		} else if (button.id == 1) {
			tile.toggleRedstoneState();
		} else if (button.id >= SIDE) {
			tile.incrSide(button.id - SIDE);
		}
	}

	@Override
	protected void mouseClicked(int x, int y, int mouseButton) {

		super.mouseClicked(x, y, mouseButton);
		for (Object button : controlList) {
			if (mouseButton == 1 && ((GuiButton) button).id >= SIDE && ((GuiButton) button).mousePressed(mc, x, y)) {
				tile.decrSide(((GuiButton) button).id - SIDE);
			}
		}
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {

		fontRenderer.drawString(name, 8, 6, 0x404040);

		for (Object button : controlList) {
			((GuiButton) button).displayString = label(((GuiButton) button).id);
		}
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {

		bind(texture);
		drawTexturedModalRect(guiLeft, guiTop, 0, 0, xSize, ySize);
		bind(PropsCore.textureGuiCommon);

		ContainerTE container = (ContainerTE) inventorySlots;
		for (int i = 0; PropsCore.drawGuiBorders && i < container.tileSlots; i++) {
			Slot slot = (Slot) container.inventorySlots.get(i);
			drawTexturedModalRect(guiLeft + slot.xDisplayPosition - 1, guiTop + slot.yDisplayPosition - 1, i < container.inputs ? 0 : 18, 64, 18, 18);
		}
		drawBars();
	}

	/**
	 * A powered machine's energy, speed while active, and progress.
	 */
	protected void drawBars() {

		if (tile instanceof TileMachinePower) {
			TileMachinePower machine = (TileMachinePower) tile;
			energy(machine.getScaledEnergyStored(42));
			flame(machine.isActive ? machine.getScaledSpeed(14) : 0);
			arrow(machine.getScaledProgress(24));
		}
	}

	protected void bind(String path) {

		mc.renderEngine.bindTexture(mc.renderEngine.getTexture(path));
	}

	/**
	 * Draws scaled pixels of a w x h bar of the bound texture: up from the bottom, else rightwards.
	 */
	protected void bar(int x, int y, int u, int v, int w, int h, int scaled, boolean up) {

		if (up) {
			drawTexturedModalRect(guiLeft + x, guiTop + y + h - scaled, u, v + h - scaled, w, scaled);
		} else {
			drawTexturedModalRect(guiLeft + x, guiTop + y, u, v, scaled, h);
		}
	}

	protected void energy(int scaled) {

		bar(8, 20, 0, 0, 16, 42, scaled, true);
	}

	protected void flame(int scaled) {

		bar(57, 46, 16, 0, 14, 14, scaled, true);
	}

	protected void arrow(int scaled) {

		bar(80, 26, 32, 0, 24, 16, scaled, false);
	}

	/**
	 * The liquid of the tile's tank, scaled pixels high in a 16 x 48 gauge at x whose bottom is at 66,
	 * in 16-pixel tiles of the liquid's icon. Binds the liquid's texture, so it is drawn last.
	 */
	protected void liquid(int x, int tank, int scaled) {

		LiquidStack liquid = ((ITankContainer) tile).getTanks(ForgeDirection.UNKNOWN)[tank].getLiquid();

		if (liquid == null || liquid.itemID <= 0) {
			return;
		}
		int icon = BlockUtils.getBlockOrItemTexture(liquid.itemID, liquid.itemMeta);
		bind(BlockUtils.getBlockOrItemTextureFile(liquid.itemID));

		for (int i = 0; i < scaled; i += 16) {
			int h = Math.min(16, scaled - i);
			drawTexturedModalRect(guiLeft + x, guiTop + 66 - i - h, (icon & 15) * 16, (icon >> 4) * 16 + 16 - h, 16, h);
		}
	}

}
