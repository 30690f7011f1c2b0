import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.bb.bielsbackpack.capability.BackpackInventoryProvider;
import net.bb.bielsbackpack.client.gui.BackpackGUIScreen;
import net.bb.bielsbackpack.network.BackpackInventoryNetwork;
import net.bb.bielsbackpack.procedures.OpenBackpackOnKeyPressedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

// Each job through the mod as the stand-in loads it, driven by the host steps in BackpackExample.
class BielsBackpacksTest extends BackpackExample {
	ServerPlayer player;

	@BeforeAll
	static void load() throws Exception {
		ModLoader.loadMods();
	}

	@BeforeEach
	void login() {
		minecraft.m_91152_(null);
		player = join(new ServerPlayer(new Level(), "Steve"));
	}

	static ItemStack backpack() {
		return item("biels_backpacks:backpack");
	}

	@Test
	void loadingRegistersTheItemTheMenuWithItsScreenAndTheMessages() {
		assertEquals("1 backpack", backpack().toString());
		assertTrue(MenuScreens.getScreenFactory(ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("biels_backpacks:backpack_gui")), minecraft, 1, null).isPresent());
		BackpackInventoryNetwork.CHANNEL.sendToServer(new BackpackInventoryNetwork.SlotClickPacket(0));
		BackpackInventoryNetwork.CHANNEL.sendToServer(new BackpackInventoryNetwork.OpenBackpackPacket());
	}

	@Test
	void craftingRecordsTheCrafter() {
		ItemStack backpack = backpack();
		backpack.m_41678_(player.m_9236_(), player, 1);
		assertEquals("Steve", backpack.m_41784_().m_128461_("whos"));
	}

	@Test
	void theTooltipNamesTheOwner() {
		ItemStack backpack = backpack();
		backpack.m_41784_().m_128359_("whos", "Alex");
		assertEquals("§7This backpack belongs to Alex", tooltip(backpack, player));
	}

	@Test
	void theSlotIsSavedAndLoadedWithThePlayer() {
		slot(player).setStackInSlot(0, backpack());
		ServerPlayer loaded = new ServerPlayer(new Level(), "Steve");
		loaded.m_20258_(player.m_20240_(new CompoundTag()));
		assertEquals("1 backpack", slot(loaded).getStackInSlot(0).toString());
	}

	@Test
	void theSlotShowsOnHoverTakesTheCarriedBackpackAndGivesItBack() {
		openInventory();
		player.f_36096_.m_142503_(backpack());
		assertTrue(clickBackpackSlot());
		assertTrue(player.f_36096_.m_142621_().m_41619_());
		assertEquals(List.of("blit biels_backpacks:textures/screens/backpack_slot.png 150,60 22x22", "item 1 backpack 153,63"), drawInventory(30, 30));
		assertEquals(List.of(), drawInventory(60, 60));
		openInventory();
		clickBackpackSlot();
		assertTrue(slot(minecraft.f_91074_).getStackInSlot(0).m_41619_());
		assertEquals("1 backpack", player.m_150109_().m_8020_(0).toString());
	}

	@Test
	void theSlotTakesOnlyABackpackInSlotZeroAndKeepsItWhenItMust() {
		openInventory();
		player.f_36096_.m_142503_(item("leather"));
		clickBackpackSlot();
		player.f_36096_.m_142503_(backpack());
		for (int id : new int[] {-1, 1}) BackpackInventoryNetwork.CHANNEL.sendToServer(new BackpackInventoryNetwork.SlotClickPacket(id));
		assertTrue(slot(player).getStackInSlot(0).m_41619_());
		clickBackpackSlot();
		for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, item("leather"));
		clickBackpackSlot();
		player.getCapability(BackpackInventoryProvider.BACKPACK_INV).ifPresent(cap -> cap.deserializeNBT(new CompoundTag()));
		assertEquals("1 backpack", slot(player).getStackInSlot(0).toString());
	}

	@Test
	void deathDropsTheBackpackAndTheNewPlayerGetsTheOldSlotOnBothSides() {
		slot(player).setStackInSlot(0, backpack());
		List<ItemEntity> drops = new ArrayList<>();
		assertTrue(slot(dieAndRespawn(player, drops)).getStackInSlot(0).m_41619_());
		assertEquals("1 backpack", drops.get(0).m_32055_().toString());
		ServerPlayer clone = new ServerPlayer(new Level(), "Steve");
		player = new ServerPlayer(new Level(), "Steve");
		slot(player).setStackInSlot(0, backpack());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, player));
		for (PlayerEvent event : List.of(new PlayerEvent.PlayerLoggedInEvent(clone), new PlayerEvent.PlayerRespawnEvent(clone), new PlayerEvent.PlayerChangedDimensionEvent(clone))) {
			slot(minecraft.f_91074_).setStackInSlot(0, ItemStack.f_41583_);
			MinecraftForge.EVENT_BUS.post(event);
			assertEquals("1 backpack", slot(minecraft.f_91074_).getStackInSlot(0).toString());
		}
	}

	@Test
	void theOpenKeyOpensTheBackpackGui() {
		player.m_150109_().m_6836_(3, backpack());
		pressOpenKey();
		assertInstanceOf(BackpackGUIScreen.class, minecraft.f_91080_);
		assertEquals("item.biels_backpacks.backpack", minecraft.f_91080_.m_96636_().getString());
	}

	@Test
	void openingTakesTheSlotThenTheHotbarTheOffhandAndTheRestAndNeedsAServerPlayer() {
		minecraft.f_91074_.m_150109_().m_6836_(0, backpack());
		OpenBackpackOnKeyPressedProcedure.execute(minecraft.f_91074_);
		OpenBackpackOnKeyPressedProcedure.execute(player);
		assertNull(minecraft.f_91080_);
		List<ItemStack> backpacks = List.of(backpack(), backpack(), backpack(), backpack());
		slot(player).setStackInSlot(0, backpacks.get(0));
		player.m_150109_().m_6836_(9, backpacks.get(3));
		player.m_150109_().m_6836_(40, backpacks.get(2));
		player.m_150109_().m_6836_(8, backpacks.get(1));
		for (ItemStack expected : backpacks) {
			OpenBackpackOnKeyPressedProcedure.execute(player);
			player.f_36096_.f_38839_.get(0).m_5852_(item("leather"));
			assertTrue(expected.m_41784_().m_128441_("Inventory"));
			expected.m_41764_(0);
		}
	}

	@Test
	void itemsStayInTheBackpackWhereverItIsAndShiftClickMovesThem() {
		for (int place : new int[] {-1, 40, 5}) {
			ServerPlayer carrier = new ServerPlayer(new Level(), "Steve");
			if (place < 0) slot(carrier).setStackInSlot(0, backpack());
			else carrier.m_150109_().m_6836_(place, backpack());
			join(carrier).m_150109_().m_6836_(1, item("leather"));
			OpenBackpackOnKeyPressedProcedure.execute(carrier);
			carrier.f_36096_.m_7648_(carrier, 55);
			minecraft.f_91080_.m_7933_(256, 0, 0);
			assertNull(minecraft.f_91080_);
			OpenBackpackOnKeyPressedProcedure.execute(carrier);
			assertEquals("1 leather", minecraft.f_91074_.f_36096_.f_38839_.get(0).m_7993_().toString());
			carrier.f_36096_.m_7648_(carrier, 0);
			assertEquals("1 leather", carrier.m_150109_().m_8020_(8).toString());
		}
	}

	@Test
	void theBackpackScreenDrawsBothTexturesAndBothLabels() {
		player.m_150109_().m_6836_(0, backpack());
		OpenBackpackOnKeyPressedProcedure.execute(player);
		GuiGraphics graphics = new GuiGraphics();
		minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
		assertEquals(List.of("blit biels_backpacks:textures/screens/backpack_gui.png 125,37 176x166",
				"blit biels_backpacks:textures/screens/backpacks_gui.png 124,32 256x256",
				"text gui.biels_backpacks.backpack_gui.label_inventory 3,73",
				"text gui.biels_backpacks.backpack_gui.label_backpack 4,-2"), graphics.drawn);
	}
}
