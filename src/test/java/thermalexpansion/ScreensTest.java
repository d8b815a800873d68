/*
 * Drives machine screens through one server world and the client's world. Each test places a block
 * in both worlds at a fresh x, uses it on the server to open a container, opens the client tile's
 * screen, and checks that the server's state shows on the client. Progress bars travel through a
 * crafter added by sync, and other state travels as packets through PacketDispatcher. Button
 * presses use reflection on GuiScreen, and their packets are delivered to the server. Text drawn
 * by screens lands in shown through a replaced font renderer.
 */
package thermalexpansion;

import static org.junit.Assert.*;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.TextureFX;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.client.IItemRenderer.ItemRenderType;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.TileReconfig;
import thermalexpansion.energy.ProxyEnergy;
import thermalexpansion.energy.ProxyEnergyClient;
import thermalexpansion.energy.TileEnergyConduit;
import thermalexpansion.energy.TileEnergyStorage;
import thermalexpansion.energy.TileEngineMagmatic;
import thermalexpansion.energy.TileEngineSteam;
import thermalexpansion.energy.render.TextureRedstoneFX;
import thermalexpansion.factory.ProxyFactory;
import thermalexpansion.factory.ProxyFactoryClient;
import thermalexpansion.factory.TileCrucible;
import thermalexpansion.factory.TileFiller;
import thermalexpansion.factory.TileLiquidConduit;
import thermalexpansion.factory.TileMachinePower;
import thermalexpansion.factory.TilePortableTank;
import thermalexpansion.factory.TileRockGen;
import thermalexpansion.factory.gui.ContainerCrucible;
import thermalexpansion.factory.gui.GuiCrucible;

public class ScreensTest {

	/**
	 * Server side; the client world is mc.theWorld.
	 */
	static World server;
	static Minecraft mc;
	/**
	 * Every string the screens draw, in order, as recorded by the font renderer set in start.
	 */
	static List<String> shown = new ArrayList<String>();
	/**
	 * The server player from the last open; click delivers packets as this player.
	 */
	static EntityPlayer player;
	/**
	 * Each open advances this by 2, so every block gets fresh coordinates and x + 1 stays free for
	 * a neighbour.
	 */
	static int x;

	@BeforeClass
	public static void start() {

		TestHost.start();
		server = new World(false);
		mc = FMLClientHandler.instance().getClient();
		// Replaced so that drawScreen records text instead of rendering it.
		mc.fontRenderer = new FontRenderer() {

			@Override
			public int drawString(String text, int x, int y, int color) {

				shown.add(text);
				return 0;
			}
		};
	}

	/* Places the block in both worlds at x, uses it on the server and opens the client tile's screen; returns the container. */
	Container open(ItemStack block, ItemStack held) {

		// Moving x first keeps this open off the previous block; the server use must report true.
		x += 2;
		TestHost.place(server, x, 64, 0, block);
		TestHost.place(mc.theWorld, x, 64, 0, block);
		player = TestHost.player(server, held);
		assertTrue(Block.blocksList[block.itemID].onBlockActivated(server, x, 64, 0, player, 1, 0, 0, 0));
		((TileReconfig) tile(mc.theWorld)).openGui(TestHost.player(mc.theWorld, null));
		// The server-side container; the screen's own container is reached through
		// mc.currentScreen.
		return player.openContainer;
	}

	Object tile(World world) {

		// Reads at the x of the last open, so it must be called before the next open.
		return world.getBlockTileEntity(x, 64, 0);
	}

	/* What the server sends while the screen is open reaches the client tile: progress bars through the screen's container, packets by delivery. */
	void sync(Container container) {

		// The crafter added to the server container forwards each progress bar update to the
		// screen's container and ignores slot and whole-container sends. Other state reaches the
		// client tile as packets that are queued on the server and delivered afterwards.
		final Container to = ((GuiContainer) mc.currentScreen).inventorySlots;
		container.addCraftingToCrafters(new ICrafting() {

			public void sendContainerAndContentsToPlayer(Container c, List list) {

			}

			public void sendSlotContents(Container c, int slot, ItemStack stack) {

			}

			public void sendProgressBarUpdate(Container c, int id, int value) {

				to.updateProgressBar(id, value);
			}
		});
		PacketDispatcher.deliverToClients(TestHost.player(mc.theWorld, null));
	}

	GuiButton click(int id) throws Exception {

		// Left mouse button.
		return click(id, 0);
	}

	/* Clicks the screen's button of this id with this mouse button (0 left, 1 right) and hands what it sent to the server. */
	GuiButton click(int id, int mouseButton) throws Exception {

		// controlList and mouseClicked are not public, so reflection opens them. The click lands
		// one pixel inside the button's top-left corner. The screen's queued packets then go to
		// the server, and the redraw updates labels and shown before the button is returned; null
		// means no button has this id.
		Field list = GuiScreen.class.getDeclaredField("controlList");
		Method click = GuiScreen.class.getDeclaredMethod("mouseClicked", int.class, int.class, int.class);
		list.setAccessible(true);
		click.setAccessible(true);
		for (Object button : (List) list.get(mc.currentScreen)) {
			if (((GuiButton) button).id == id) {
				click.invoke(mc.currentScreen, ((GuiButton) button).xPosition + 1, ((GuiButton) button).yPosition + 1, mouseButton);
				PacketDispatcher.deliverToServer(player);
				mc.currentScreen.drawScreen(0, 0, 0);
				return (GuiButton) button;
			}
		}
		return null;
	}

	@Test
	public void machineScreenShowsTheServerMachine() {

		Container container = open(ThermalExpansionFactory.crucible, new ItemStack(Block.netherrack, 2));
		TileCrucible tile = (TileCrucible) tile(server), copy = (TileCrucible) tile(mc.theWorld);
		assertTrue(container instanceof ContainerCrucible && mc.currentScreen instanceof GuiCrucible);
		assertEquals(37, container.inventorySlots.size());
		assertSame(tile, container.getSlot(0).inventory);
		assertSame(copy, ((GuiContainer) mc.currentScreen).inventorySlots.getSlot(0).inventory);
		// Thirty-seven slots are the crucible's one slot at index 0, then 27 main and 9 hotbar
		// slots. Index 1 + 27 is therefore the first hotbar slot, which holds the 2 netherrack,
		// and shift-click moves both into slot 0.
		assertNotNull(container.transferStackInSlot(player, 1 + 27));
		assertEquals(2, tile.getStackInSlot(0).stackSize);
		// After 8000 energy, 250 ticks and a sync, the client's liquid scales to 4 of 48, and its
		// progress, energy bar and active flag match the server.
		tile.getPowerProvider().addEnergy(8000);
		TestHost.tick(server, 250);
		sync(container);
		assertEquals(4, copy.getScaledLiquid(0, 48));
		assertTrue(copy.getScaledProgress(24) > 0);
		assertEquals(tile.getScaledProgress(24), copy.getScaledProgress(24));
		assertEquals(tile.getScaledEnergyStored(42), copy.getScaledEnergyStored(42));
		assertTrue(copy.isActive);
		// Clearing shown first means the title must come from this draw.
		shown.clear();
		mc.currentScreen.drawScreen(0, 0, 0);
		assertTrue(shown.contains("Crucible"));
	}

	@Test
	public void engineScreenShowsLiquidAndEnergy() {

		Container container = open(ThermalExpansionEnergy.engineSteam, null);
		TileEngineSteam tile = (TileEngineSteam) tile(server), copy = (TileEngineSteam) tile(mc.theWorld);
		// 2000 water reads as 24 of 48, half the bar, and the 2500 energy arrives exactly after
		// sync.
		tile.fill(ForgeDirection.UNKNOWN, new LiquidStack(PropsCore.WATER_ID, 2000), true);
		tile.getPowerProvider().addEnergy(2500);
		sync(container);
		assertEquals(24, copy.getScaledLiquid(PropsCore.WATER_ID, 48));
		assertEquals(2500, copy.getEnergy(), 0);
		mc.currentScreen.drawScreen(0, 0, 0);
	}

	@Test
	public void cellScreenSetsSendAndReceive() throws Exception {

		open(ThermalExpansionEnergy.energyStorage, null);
		TileEnergyStorage tile = (TileEnergyStorage) tile(server);
		// After buttons 1 and 2 the server has send 60 and receive 90; seven presses of button 0
		// bring send to 0, and click's redraw shows "Send: 0".
		click(1);
		click(2);
		assertEquals(60, tile.send);
		assertEquals(90, tile.receive);
		for (int i = 0; i < 7; i++) {
			click(0);
		}
		assertEquals(0, tile.send);
		assertTrue(shown.contains("Send: 0"));
	}

	@Test
	public void machineButtonsSetRedstoneAndModes() throws Exception {

		open(ThermalExpansionFactory.filler, null);
		// click returns its button after the redraw, so each label shows the new state, and the
		// server filler must then have all three flags set.
		assertEquals("R: Off", click(0).displayString);
		assertEquals("High", click(1).displayString);
		assertEquals("Empty", click(2).displayString);
		TileFiller filler = (TileFiller) tile(server);
		assertTrue(filler.redstoneDisable && filler.redstoneState && filler.reverse);
		// On the rock generator, two presses of button 2 take selection to 2, labelled Obsidian.
		open(ThermalExpansionFactory.rockGen, null);
		click(2);
		assertEquals("Obsidian", click(2).displayString);
		assertEquals(2, ((TileRockGen) tile(server)).selection);
	}

	@Test
	public void sideButtonsMoveASideToTheNextGroupAndBack() throws Exception {

		// Button 15 is the east side's (10 + 5), the side at x + 1.
		open(ThermalExpansionFactory.furnace, null);
		TileReconfig furnace = (TileReconfig) tile(server);
		// A left click moves the east side to group 1, and a right click (mouse button 1) moves it
		// back to 0.
		assertEquals("E: 1", click(15).displayString);
		assertEquals(1, furnace.sideConfig[5]);
		click(15, 1);
		assertEquals(0, furnace.sideConfig[5]);
		open(ThermalExpansionEnergy.energyStorage, null);
		((TileEnergyStorage) tile(server)).setEnergyStored(1000);
		// The pulverizer sits at x + 1, east of the energy cell; after button 15 sets that side to
		// group 1 and two ticks pass, it must hold some of the cell's 1000.
		TileMachinePower machine = (TileMachinePower) TestHost.place(server, x + 1, 64, 0, ThermalExpansionFactory.pulverizer);
		click(15);
		TestHost.tick(server, 2);
		assertTrue(machine.getPowerProvider().getEnergyStored() > 0);
	}

	@Test
	public void shiftClickMovesBetweenPlayerAndInputs() {

		Container container = open(ThermalExpansionFactory.furnace, new ItemStack(Block.oreIron, 5));
		// The furnace has two machine slots, so index 2 + 27 is the first hotbar slot, which holds
		// 5 iron ore; shift-click empties it into the input. Moving input slot 0 back puts the 5
		// ore in player slot 8, and a second move on the now empty slot returns null.
		assertNotNull(container.transferStackInSlot(player, 2 + 27));
		assertNull(player.inventory.getStackInSlot(0));
		assertNotNull(container.transferStackInSlot(player, 0));
		assertEquals(5, player.inventory.getStackInSlot(8).stackSize);
		assertNull(container.transferStackInSlot(player, 0));
		container = open(ThermalExpansionFactory.iceGen, new ItemStack(Block.cobblestone));
		// The ice generator takes no cobblestone: the move returns null, and the stack stays in
		// player slot 0.
		assertNull(container.transferStackInSlot(player, 1 + 27));
		assertNotNull(player.inventory.getStackInSlot(0));
	}

	@Test
	public void onlyAPlainUseOpensTheScreen() {

		Container container = open(ThermalExpansionFactory.pulverizer, null);
		EntityPlayer sneaking = TestHost.player(server, null), wrench = TestHost.player(server, ThermalExpansion.wrench.copy());
		sneaking.setSneaking(true);
		// A sneaking empty-handed use returns false and a wrench use returns true, but neither
		// opens a container, so both players keep their inventory container.
		assertFalse(Block.blocksList[ThermalExpansionFactory.pulverizer.itemID].onBlockActivated(server, x, 64, 0, sneaking, 1, 0, 0, 0));
		assertTrue(Block.blocksList[ThermalExpansionFactory.pulverizer.itemID].onBlockActivated(server, x, 64, 0, wrench, 1, 0, 0, 0));
		assertSame(sneaking.inventoryContainer, sneaking.openContainer);
		assertSame(wrench.inventoryContainer, wrench.openContainer);
		// The open container stays usable only while its block exists; setting the block to air
		// ends that.
		assertTrue(container.canInteractWith(player));
		server.setBlockWithNotify(x, 64, 0, 0);
		assertFalse(container.canInteractWith(player));
	}

	@Test
	public void clientStartRegistersRenderersAndTextureEffects() {

		int[] ids = { ProxyFactory.modelLiquidConduit, ProxyFactory.modelTank, ProxyEnergy.modelEnergyConduit, ProxyEnergy.modelEnergyStorage, ProxyEnergy.modelEngine };
		for (int i = 0; i < ids.length; i++) {
			// Model ids run 40 to 44 in the order listed.
			assertEquals(40 + i, ids[i]);
		}
		// Each tile class maps to its proxy's renderer, and both engine tiles share one.
		assertSame(ProxyFactoryClient.rendererLiquidConduit, ClientRegistry.specialRenderers.get(TileLiquidConduit.class));
		assertSame(ProxyFactoryClient.rendererTank, ClientRegistry.specialRenderers.get(TilePortableTank.class));
		assertSame(ProxyEnergyClient.rendererEnergyConduit, ClientRegistry.specialRenderers.get(TileEnergyConduit.class));
		assertSame(ProxyEnergyClient.rendererEnergyStorage, ClientRegistry.specialRenderers.get(TileEnergyStorage.class));
		assertSame(ProxyEnergyClient.rendererEngine, ClientRegistry.specialRenderers.get(TileEngineSteam.class));
		assertSame(ProxyEnergyClient.rendererEngine, ClientRegistry.specialRenderers.get(TileEngineMagmatic.class));
		// Only the conduit and engine models have block handlers, and each reports its own id.
		assertEquals(2, RenderingRegistry.blockHandlers.size());
		for (int id : new int[] { ProxyFactory.modelLiquidConduit, ProxyEnergy.modelEngine }) {
			assertEquals(id, RenderingRegistry.blockHandlers.get(id).getRenderId());
		}
		assertEquals(ProxyEnergy.modelEngine, Block.blocksList[ThermalExpansionEnergy.engineSteam.itemID].getRenderType());
		assertSame(ProxyFactoryClient.rendererItemTank, MinecraftForgeClient.getItemRenderer(ThermalExpansionFactory.liquidTank, ItemRenderType.INVENTORY));
		assertSame(ProxyEnergyClient.rendererItemEnergyConduit, MinecraftForgeClient.getItemRenderer(ThermalExpansionEnergy.energyConduit, ItemRenderType.ENTITY));
		assertSame(ProxyEnergyClient.rendererItemEnergyStorage, MinecraftForgeClient.getItemRenderer(ThermalExpansionEnergy.energyStorage, ItemRenderType.EQUIPPED));
		assertSame(ProxyEnergyClient.rendererItemComponent, MinecraftForgeClient.getItemRenderer(ThermalExpansionEnergy.energyStorageEmpty, ItemRenderType.INVENTORY));
		assertSame(ProxyFactoryClient.rendererItemComponent, MinecraftForgeClient.getItemRenderer(ThermalExpansionFactory.machineFrame, ItemRenderType.INVENTORY));
		List<TextureFX> effects = mc.renderEngine.textureList;
		// Sixteen TextureRedstoneFX effects cover icon indexes 240 to 255, one each.
		assertEquals(16, effects.size());
		for (int i = 0; i < 16; i++) {
			assertTrue(effects.get(i) instanceof TextureRedstoneFX);
			assertEquals(240 + i, effects.get(i).iconIndex);
		}
	}

	@Test
	public void liquidTextureMovesWithinItsColours() {

		// Index 15 is the effect on icon 255, and one tick must change its image.
		TextureFX effect = mc.renderEngine.textureList.get(15);
		byte[] first = effect.imageData.clone();
		effect.onTick();
		assertFalse(java.util.Arrays.equals(first, effect.imageData));
		// Four bytes per pixel, with red first and alpha last, make 1024 bytes 256 pixels, a 16 by
		// 16 image. & 255 reads the signed bytes as 0 to 255, and each pixel must be opaque and
		// red between 60 and 250, with green and blue at most 10.
		for (int i = 0; i < 1024; i += 4) {
			int red = first[i] & 255;
			assertTrue(red >= 60 && red <= 250 && (first[i + 1] & 255) <= 10 && (first[i + 2] & 255) <= 10);
			assertEquals(255, first[i + 3] & 255);
		}
	}
}
