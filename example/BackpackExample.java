// Plays the host: loads the mod, logs a player in and plays each job; the tests take these steps.
import java.util.*;
import net.bb.bielsbackpack.capability.BackpackInventoryProvider;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class BackpackExample {
	/**
	 * The tests inherit this single shared client object. join and dieAndRespawn swap its client
	 * player, and the screen steps read and replace its current screen.
	 */
	static final Minecraft minecraft = Minecraft.m_91087_();

	public static void main(String[] args) throws Exception {
		ModLoader.loadMods();
		// The first argument is the player name, with Steve as the fallback.
		ServerPlayer player = join(new ServerPlayer(new Level(), args.length > 0 ? args[0] : "Steve"));
		ItemStack backpack = item("biels_backpacks:backpack");
		System.out.println("crafted " + backpack + ", tooltip: " + craft(player, backpack));
		openInventory();
		// The backpack goes to the player's open menu first; the click below takes it from there
		// into the backpack slot.
		player.f_36096_.m_142503_(backpack);
		clickBackpackSlot();
		System.out.println("clicked it into the backpack slot, the client draws " + drawInventory(30, 30));
		// Closing puts both players' open menus back to their inventory menus and clears the
		// screen before B is pressed.
		minecraft.f_91074_.m_6915_();
		pressOpenKey();
		System.out.println("pressed B: " + minecraft.f_91080_.getClass().getSimpleName() + " titled " + minecraft.f_91080_.m_96636_().getString());
		System.out.println("put in leather, pressed Escape and B: it holds " + storeAndReopen(player, item("leather")));
		// The save tag is read into a new ServerPlayer, which then logs in like a fresh join.
		ServerPlayer reloaded = join(reload(player));
		System.out.println("saved and reloaded: the slot holds " + slot(reloaded).getStackInSlot(0));
		List<ItemEntity> drops = new ArrayList<>();
		// The death event's handlers fill drops; get(0) expects the backpack to be the first drop.
		ItemStack slotAfter = slot(dieAndRespawn(reloaded, drops)).getStackInSlot(0);
		ItemStack dropped = drops.get(0).m_32055_();
		System.out.println("died: dropped " + dropped + " " + dropped.m_41784_() + "; respawned, the slot holds " + slotAfter);
	}

	static ItemStack item(String id) {
		return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), 1);
	}

	static ItemStackHandler slot(Player player) {
		// Returns null when the player has no backpack capability, as after invalidateCaps on
		// death.
		return player.getCapability(BackpackInventoryProvider.BACKPACK_INV).map(cap -> cap.getBackpackSlot()).orElse(null);
	}

	static ServerPlayer join(ServerPlayer player) {
		// The client player is replaced before the event is posted, so handlers of the login event
		// already see it.
		minecraft.f_91074_ = new LocalPlayer(new Level(), player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	static String craft(ServerPlayer player, ItemStack backpack) {
		backpack.m_41678_(player.m_9236_(), player, 1);
		List<Component> lines = new ArrayList<>();
		backpack.m_41720_().m_7373_(backpack, player.m_9236_(), lines, TooltipFlag.f_256752_);
		// Only the first tooltip line is returned.
		return lines.get(0).getString();
	}

	static void openInventory() {
		// Setting the screen initialises it at 427x240, which gives guiLeft (427-176)/2 = 125 and
		// guiTop (240-166)/2 = 37. The first frame then draws with the mouse at 137,67, and its
		// output is dropped.
		minecraft.m_91152_(new InventoryScreen(minecraft.f_91074_));
		drawInventory(12, 30);
	}

	static List<String> drawInventory(int x, int y) {
		InventoryScreen screen = (InventoryScreen) minecraft.f_91080_;
		GuiGraphics graphics = new GuiGraphics();
		// Only the post-render event is posted, not the screen's own render, so the list holds
		// only what that event's handlers draw.
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, screen.getGuiLeft() + x, screen.getGuiTop() + y));
		return graphics.drawn;
	}

	static boolean clickBackpackSlot() {
		InventoryScreen screen = (InventoryScreen) minecraft.f_91080_;
		// Returns the bus result, which is true when a handler cancels the click.
		return MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, screen.getGuiLeft() + 30, screen.getGuiTop() + 30));
	}

	static void pressOpenKey() {
		// 66 is the GLFW code for B. Pressing and then releasing lets the key's edge check treat
		// the next press as new.
		KeyMapping.m_90837_(66, true);
		KeyMapping.m_90837_(66, false);
	}

	// Stores the stack in the open backpack, closes it and opens it again; returns what the client shows.
	static ItemStack storeAndReopen(ServerPlayer player, ItemStack stack) {
		player.f_36096_.f_38839_.get(0).m_5852_(stack);
		// 256 is the GLFW code for Escape, sent to whichever screen is open.
		minecraft.f_91080_.m_7933_(256, 0, 0);
		pressOpenKey();
		// Reads the first backpack slot from the client player's open menu, which the second key
		// press opened.
		return minecraft.f_91074_.f_36096_.f_38839_.get(0).m_7993_();
	}

	static ServerPlayer reload(ServerPlayer player) {
		ServerPlayer reloaded = new ServerPlayer(new Level(), player.m_5446_().getString());
		reloaded.m_20258_(player.m_20240_(new CompoundTag()));
		return reloaded;
	}

	static ServerPlayer dieAndRespawn(ServerPlayer player, List<ItemEntity> drops) {
		MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(player, drops));
		player.invalidateCaps();
		ServerPlayer respawned = new ServerPlayer(new Level(), player.m_5446_().getString());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
		minecraft.f_91074_ = new LocalPlayer(new Level(), respawned);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
		return respawned;
	}
}
