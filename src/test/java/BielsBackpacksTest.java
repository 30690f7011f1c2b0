/*
 * JUnit tests of the mod's features, driven through the host steps inherited from BackpackExample.
 * The mod is loaded once for the whole class. Before each test the shared client screen is cleared
 * and a fresh player named Steve logs in, because the client object is static and carries over
 * between tests. Results are checked as stack strings such as "1 backpack" and against the list
 * that the recording GuiGraphics fills.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.bb.bielsbackpack.client.gui.BackpackGUIScreen;
import net.bb.bielsbackpack.network.BackpackInventoryNetwork;
import net.bb.bielsbackpack.procedures.OpenBackpackOnKeyPressedProcedure;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;

// Each job through the loaded mod, with BackpackExample's host steps.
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

	static String inSlot(Player player) {
		return slot(player).getStackInSlot(0).toString();
	}

	@Test
	void craftingRecordsTheCrafterWhomTheTooltipNames() {
		// The gray format code §7 comes first, followed by the crafter's name.
		assertEquals("§7This backpack belongs to Steve", craft(player, backpack()));
	}

	@Test
	void theSlotIsSavedAndLoadedWithThePlayer() {
		slot(player).setStackInSlot(0, backpack());
		assertEquals("1 backpack", inSlot(reload(player)));
	}

	@Test
	void theSlotShowsOnHoverTakesTheCarriedBackpackAndGivesItBack() {
		openInventory();
		player.f_36096_.m_142503_(backpack());
		assertTrue(clickBackpackSlot());
		// With the mouse at 155,67 (125+30, 37+30) over the slot, the frame is drawn at 150,60 in
		// 22x22 and the item 3 pixels in at 153,63; at 185,97 nothing is drawn.
		assertEquals("[blit biels_backpacks:textures/screens/backpack_slot.png 150,60 22x22, item 1 backpack 153,63]", drawInventory(30, 30).toString());
		assertEquals(List.of(), drawInventory(60, 60));
		openInventory();
		// A second click with nothing carried takes the backpack out of the slot and gives it back
		// to inventory slot 0.
		clickBackpackSlot();
		assertEquals("0 air", inSlot(minecraft.f_91074_));
		assertEquals("1 backpack", player.m_150109_().m_8020_(0).toString());
	}

	@Test
	void theSlotTakesOnlyABackpackInSlotZeroAndKeepsItWhenItMust() {
		openInventory();
		player.f_36096_.m_142503_(item("leather"));
		clickBackpackSlot();
		player.f_36096_.m_142503_(backpack());
		// Ids -1 and 1 lie outside the single slot 0, so neither click may change it.
		for (int id : new int[] {-1, 1}) BackpackInventoryNetwork.CHANNEL.sendToServer(new BackpackInventoryNetwork.SlotClickPacket(id));
		assertEquals("0 air", inSlot(player));
		clickBackpackSlot();
		for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, item("leather"));
		// With all 36 main slots full of leather, the backpack has nowhere to go, so the slot
		// keeps it. Loading an empty save tag must not clear the slot either.
		clickBackpackSlot();
		player.m_20258_(new CompoundTag());
		assertEquals("1 backpack", inSlot(player));
	}

	@Test
	void deathDropsTheBackpackAndTheNewPlayerGetsTheOldSlotOnBothSides() {
		slot(player).setStackInSlot(0, backpack());
		List<ItemEntity> drops = new ArrayList<>();
		// Death drops the slotted backpack, and the respawned player starts with an empty slot.
		assertEquals("0 air", inSlot(dieAndRespawn(player, drops)));
		assertEquals("1 backpack", drops.get(0).m_32055_().toString());
		ServerPlayer clone = new ServerPlayer(new Level(), "Steve");
		player.reviveCaps();
		slot(player).setStackInSlot(0, backpack());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, player));
		for (PlayerEvent event : List.of(new PlayerEvent.PlayerLoggedInEvent(clone), new PlayerEvent.PlayerRespawnEvent(clone), new PlayerEvent.PlayerChangedDimensionEvent(clone))) {
			// The client slot is cleared before each event, so login, respawn and dimension change
			// must each refill it from the server player.
			slot(minecraft.f_91074_).setStackInSlot(0, ItemStack.f_41583_);
			MinecraftForge.EVENT_BUS.post(event);
			assertEquals("1 backpack", inSlot(minecraft.f_91074_));
		}
	}

	@Test
	void theOpenKeyOpensTheBackpackGuiThatDrawsBothTexturesAndLabels() {
		player.m_150109_().m_6836_(3, backpack());
		pressOpenKey();
		assertInstanceOf(BackpackGUIScreen.class, minecraft.f_91080_);
		assertEquals("item.biels_backpacks.backpack", minecraft.f_91080_.m_96636_().getString());
		GuiGraphics graphics = new GuiGraphics();
		minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
		assertEquals(4, graphics.drawn.size());
	}

	@Test
	void openingTakesTheSlotThenTheHotbarTheOffhandAndTheRestAndNeedsAServerPlayer() {
		minecraft.f_91074_.m_150109_().m_6836_(0, backpack());
		OpenBackpackOnKeyPressedProcedure.execute(minecraft.f_91074_);
		OpenBackpackOnKeyPressedProcedure.execute(player);
		// Neither call opens a screen: the first is given a client player, and the second's player
		// has no backpack.
		assertNull(minecraft.f_91080_);
		List<ItemStack> backpacks = List.of(backpack(), backpack(), backpack(), backpack());
		slot(player).setStackInSlot(0, backpacks.get(0));
		player.m_150109_().m_6836_(9, backpacks.get(3));
		player.m_150109_().m_6836_(40, backpacks.get(2));
		player.m_150109_().m_6836_(8, backpacks.get(1));
		// Backpacks are found in the order slot, hotbar 8, offhand 40, inventory 9. Each round
		// checks that storing leather wrote that backpack's Inventory tag, then sets its count to
		// 0 so the next press finds the next backpack.
		for (ItemStack expected : backpacks) {
			pressOpenKey();
			storeAndReopen(player, item("leather"));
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
			join(carrier);
			pressOpenKey();
			assertEquals("1 leather", storeAndReopen(carrier, item("leather")).toString());
			// Shift-clicking menu slot 0 moves the leather to hotbar slot 8 (menu slot 62), and
			// shift-clicking 62 puts it back in backpack slot 0.
			carrier.f_36096_.m_7648_(carrier, 0);
			assertEquals("1 leather", carrier.m_150109_().m_8020_(8).toString());
			carrier.f_36096_.m_7648_(carrier, 62);
			assertEquals("1 leather", carrier.f_36096_.f_38839_.get(0).m_7993_().toString());
		}
	}
}
