/*
 * Finds the first backpack a server player holds and opens the backpack menu for it. All three
 * execute overloads ignore world and coordinates and call executeLogic. executeLogic searches
 * capability slot 0, then hotbar slots 0-8, the offhand, and last slots 9-35. openBackpackGui
 * writes the block position, the byte 2 and a slot index (-1 capability slot, -2 offhand,
 * otherwise the inventory index) for both the server-side and the client-side menu.
 */
package net.bb.bielsbackpack.procedures;

import io.netty.buffer.Unpooled;

import java.util.concurrent.atomic.AtomicBoolean;

import net.bb.bielsbackpack.capability.BackpackInventoryProvider;
import net.bb.bielsbackpack.item.BackpackItem;
import net.bb.bielsbackpack.world.inventory.BackpackGUIMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

public class OpenBackpackOnKeyPressedProcedure {

	public static void execute(Entity entity) {
		// Wersja bez world/x/y/z
		executeLogic(entity);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Wersja z world/x/y/z
		executeLogic(entity);
	}

	public static void execute(LevelAccessor world, Entity entity) {
		// Wersja z world
		executeLogic(entity);
	}

	private static void executeLogic(Entity entity) {
		if (entity == null) return;
		if (!(entity instanceof ServerPlayer player)) return;

		// 1. Najpierw CUSTOMSLOT (capability)
		AtomicBoolean foundInCustomSlot = new AtomicBoolean(false);
		// The AtomicBoolean lets the lambda report a match, since a lambda cannot assign a local
		// variable. If the capability is absent, the flag stays false and the search goes on.
		player.getCapability(BackpackInventoryProvider.BACKPACK_INV).ifPresent(cap -> {
			ItemStack customSlotStack = cap.getBackpackSlot().getStackInSlot(0);
			if (isBackpack(customSlotStack)) {
				foundInCustomSlot.set(true);
				openBackpackGui(player, customSlotStack, -1);
			}
		});
		if (foundInCustomSlot.get()) return;

		// 2. Hotbar (slots 0-8)
		Inventory inventory = player.m_150109_();
		// The first match wins: with backpacks in hotbar slot 4 and slot 20, slot 4 opens, and any
		// hotbar backpack beats one in the offhand.
		for (int i = 0; i < 9; i++) {
			ItemStack stack = inventory.m_8020_(i);
			if (isBackpack(stack)) {
				openBackpackGui(player, stack, i);
				return;
			}
		}

		// 3. Offhand
		ItemStack offhandStack = player.m_21206_();
		if (isBackpack(offhandStack)) {
			openBackpackGui(player, offhandStack, -2);
			return;
		}

		// 4. Reszta ekwipunku (slots 9-35)
		for (int i = 9; i < 36; i++) {
			ItemStack stack = inventory.m_8020_(i);
			if (isBackpack(stack)) {
				openBackpackGui(player, stack, i);
				return;
			}
		}
	}

	private static boolean isBackpack(ItemStack stack) {
		return (!stack.m_41619_() && (stack.m_41720_() instanceof BackpackItem));
	}

	private static void openBackpackGui(ServerPlayer player, ItemStack backpackStack, int slotIndex) {
		NetworkHooks.openScreen(player, new MenuProvider() {
			@Override
			public Component m_5446_() {
				// The menu title comes from the found backpack stack's m_41786_.
				return backpackStack.m_41786_();
			}

			@Override
			public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player playerEntity) {
				FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
				// indeks slotu (-1 = customslot, 0-8 hotbar, 9-35 ekwipunek, -2 = offhand)
				buf.m_130064_(player.m_20183_());
				buf.writeByte(2);
				// writeByte keeps the low eight bits, so -1 and -2 fit in one byte. This buffer
				// must match the one written below field for field, because the server-side menu
				// is built from this buffer and the client's menu from that one.
				buf.writeByte(slotIndex);
				return new BackpackGUIMenu(id, inventory, buf);
			}
		}, buf -> {
			buf.m_130064_(player.m_20183_());
			buf.writeByte(2);
			buf.writeByte(slotIndex);
		});
	}
}
