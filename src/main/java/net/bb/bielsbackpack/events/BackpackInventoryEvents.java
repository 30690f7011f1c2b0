/*
 * Manages the backpack capability over a player's lifetime. It attaches the capability to players
 * that do not already expose it and copies its contents to the replacement player on clone. On
 * death it adds the stored item to the drops and empties the slot. On login, respawn and dimension
 * change it pushes the full tag to the owning client. Copying and syncing both go through the
 * capability's serializeNBT.
 */
package net.bb.bielsbackpack.events;

import net.bb.bielsbackpack.capability.BackpackInventoryProvider;
import net.bb.bielsbackpack.network.BackpackInventoryNetwork;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "biels_backpacks")
public class BackpackInventoryEvents {

	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		if (event.getObject() instanceof Player player) {
			if (!player.getCapability(BackpackInventoryProvider.BACKPACK_INV).isPresent()) {
				event.addCapability(new ResourceLocation("biels_backpacks", "backpack_inventory"), new BackpackInventoryProvider());
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		Player oldPlayer = event.getOriginal();
		Player newPlayer = event.getEntity();
		// The original player's capabilities are revived so they can be read for the copy, then
		// invalidated again afterwards.
		oldPlayer.reviveCaps();
		oldPlayer.getCapability(BackpackInventoryProvider.BACKPACK_INV).ifPresent(oldCap -> {
			newPlayer.getCapability(BackpackInventoryProvider.BACKPACK_INV).ifPresent(newCap -> {
				// A tag round trip fills the new player's own handler rather than sharing the old
				// one.
				newCap.deserializeNBT(oldCap.serializeNBT());
			});
		});
		oldPlayer.invalidateCaps();
	}

	@SubscribeEvent
	public static void onPlayerDrops(LivingDropsEvent event) {
		if (event.getEntity() instanceof Player player) {
			player.getCapability(BackpackInventoryProvider.BACKPACK_INV).ifPresent(cap -> {
				ItemStack stack = cap.getBackpackSlot().getStackInSlot(0);
				if (!stack.m_41619_()) {
					// A copy is dropped at the player's position and the slot is then cleared, so
					// the item exists only in the drop list and the later clone copies an empty
					// slot.
					ItemEntity itemEntity = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack.m_41777_());
					event.getDrops().add(itemEntity);
					cap.getBackpackSlot().setStackInSlot(0, ItemStack.f_41583_);
				}
			});
		}
	}

	// --- SYNC EVENTS ---

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) sync(player);
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) sync(player);
	}

	@SubscribeEvent
	public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) sync(player);
	}

	/**
	 * The packet goes only to this player's own client, carrying the whole serialized slot.
	 */
	private static void sync(ServerPlayer player) {
		player.getCapability(BackpackInventoryProvider.BACKPACK_INV).ifPresent(cap -> {
			BackpackInventoryNetwork.CHANNEL.send(
					PacketDistributor.PLAYER.with(() -> player),
					new BackpackInventoryNetwork.SyncInventoryPacket(cap.serializeNBT())
			);
		});
	}
}
