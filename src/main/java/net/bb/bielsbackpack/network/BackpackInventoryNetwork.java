/*
 * Defines the mod's network channel and its three message types. A slot-click message sends a
 * backpack slot index to the server. The server moves a stack between the sender's backpack
 * capability and the sender, then sends that player alone a sync message holding the whole
 * capability state, which the client loads into its own copy. An open message has no payload and
 * makes the server run OpenBackpackOnKeyPressedProcedure for the sender. Message ids follow
 * registration order, so both sides must register the same types in the same sequence.
 */
package net.bb.bielsbackpack.network;

import java.util.function.Supplier;

import net.bb.bielsbackpack.capability.BackpackInventoryProvider;
import net.bb.bielsbackpack.procedures.OpenBackpackOnKeyPressedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "biels_backpacks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class BackpackInventoryNetwork {

    /**
     * Both sides report this string, and both predicates accept a peer only if its string is
     * exactly equal, so any change must be made on client and server together.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("biels_backpacks", "backpack_network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    @SubscribeEvent
    public static void register(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            // Ids come from this counter in call order: SlotClickPacket gets 0,
            // SyncInventoryPacket 1 and OpenBackpackPacket 2. Inserting or reordering a
            // registration shifts every later id.
            int i = 0;
            // Słot click (klient -> serwer)
            CHANNEL.registerMessage(i++,
                    SlotClickPacket.class,
                    SlotClickPacket::encode,
                    SlotClickPacket::decode,
                    SlotClickPacket::handle
            );
            // Sync inventory (serwer -> klient)
            CHANNEL.registerMessage(i++,
                    SyncInventoryPacket.class,
                    SyncInventoryPacket::encode,
                    SyncInventoryPacket::decode,
                    SyncInventoryPacket::handle
            );
            // Open key (client -> server)
            CHANNEL.registerMessage(i++,
                    OpenBackpackPacket.class,
                    OpenBackpackPacket::encode,
                    OpenBackpackPacket::decode,
                    OpenBackpackPacket::handle
            );
        });
    }

    // --- SlotClickPacket: klient klika w slot ---
    public static class SlotClickPacket {
        /**
         * Index into the capability's backpack handler, sent as a four-byte int and range-checked
         * only on the server.
         */
        private final int slotId;

        public SlotClickPacket(int slotId) {
            this.slotId = slotId;
        }

        public static void encode(SlotClickPacket msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.slotId);
        }

        public static SlotClickPacket decode(FriendlyByteBuf buf) {
            return new SlotClickPacket(buf.readInt());
        }

        public static void handle(SlotClickPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The work is queued for the server thread, while setPacketHandled below is called
            // right after queuing, not when the work finishes.
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player == null) return;

                player.getCapability(BackpackInventoryProvider.BACKPACK_INV).ifPresent(cap -> {
                    // Accepts only 0 <= slotId < getSlots(), so with 3 slots the ids -1 and 3 are
                    // ignored. This and the other early returns leave everything unchanged and
                    // also skip the sync reply.
                    if (msg.slotId < 0 || msg.slotId >= cap.getBackpackSlot().getSlots()) {
                        return;
                    }
                    // Zacznij od pobrania itemu, który obecnie trzymasz "w rękach" GUI
                    ItemStack carried = player.f_36096_.m_142621_();
                    // Ustal, co jest w slocie backpacka wskazanym przez kliknięcie
                    ItemStack slotStack = cap.getBackpackSlot().getStackInSlot(msg.slotId);

                    // 1. Jeśli slot jest pusty, a coś trzymasz w rękach — odkładasz przedmiot do backpacka
                    if (slotStack.m_41619_() && !carried.m_41619_()) {
                        // Slot 0 przyjmuje tylko przedmioty dozwolone przez isItemValid
                        if (msg.slotId == 0 && !cap.getBackpackSlot().isItemValid(0, carried)) {
                            // Only slot 0 is checked against isItemValid, and a rejected stack
                            // stays where it was. This handler checks no other slot.
                            return;
                        }
                        // The slot takes carried.m_41777_(), and only after that is the held stack
                        // replaced. The clearing and m_38946_ calls are repeated on both f_36096_
                        // and f_36095_.
                        cap.getBackpackSlot().setStackInSlot(msg.slotId, carried.m_41777_());
                        // Usuń przedmiot z rąk
                        player.f_36096_.m_142503_(ItemStack.f_41583_);
                        player.f_36095_.m_142503_(ItemStack.f_41583_);
                        player.f_36096_.m_38946_();
                        player.f_36095_.m_38946_();
                    }
                    // 2. Jeśli slot nie jest pusty, a ręce są puste — przenosisz przedmiot z backpacka do ekwipunku gracza
                    else if (!slotStack.m_41619_() && carried.m_41619_()) {
                        // This branch needs an occupied slot and an empty hand. When both hold
                        // something or neither does, no branch runs and only the sync reply is
                        // sent.
                        ItemStack extracted = slotStack.m_41777_();
                        // The slot is emptied only when m_36054_ returns true, so if the copy
                        // cannot be added the backpack slot keeps its stack.
                        boolean added = player.m_150109_().m_36054_(extracted);
                        if (added) {
                            cap.getBackpackSlot().setStackInSlot(msg.slotId, ItemStack.f_41583_);
                            player.f_36096_.m_142503_(ItemStack.f_41583_);
                            player.f_36095_.m_142503_(ItemStack.f_41583_);
                            player.f_36096_.m_38946_();
                            player.f_36095_.m_38946_();
                        } else {
                            return; // nic nie zabieraj, jeśli nie ma miejsca w ekwipunku gracza
                        }
                    }

                    // Wysyłka synchronizacji do klienta
                    BackpackInventoryNetwork.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> player),
                            new SyncInventoryPacket(cap.serializeNBT())
                    );
                });
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // --- SyncInventoryPacket: serwer wysyła klientowi nowy stan plecaka ---
    public static class SyncInventoryPacket {
        /**
         * Holds the whole capability state from serializeNBT, and the client replaces its copy
         * with it rather than merging single slots.
         */
        private final CompoundTag nbt;

        public SyncInventoryPacket(CompoundTag nbt) {
            this.nbt = nbt;
        }

        public static void encode(SyncInventoryPacket msg, FriendlyByteBuf buf) {
            // Written with m_130079_ and read back with m_130260_ in decode; the two must stay a
            // matching pair, since the tag is the only field.
            buf.m_130079_(msg.nbt);
        }

        public static SyncInventoryPacket decode(FriendlyByteBuf buf) {
            return new SyncInventoryPacket(buf.m_130260_());
        }

        public static void handle(SyncInventoryPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // Klient odbiera nową wersję inventory plecaka (synchronizacja z serwera)
                if (Minecraft.m_91087_().f_91074_ == null) return;
                // If Minecraft.m_91087_().f_91074_ is null, the update is dropped and not retried,
                // so the client's copy stays stale until the next sync message.
                Minecraft.m_91087_().f_91074_.getCapability(BackpackInventoryProvider.BACKPACK_INV).ifPresent(cap -> {
                    cap.deserializeNBT(msg.nbt);
                });
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // --- OpenBackpackPacket: the open key was pressed ---
    public static class OpenBackpackPacket {
        /**
         * The message has no fields, so encode writes nothing and decode makes a fresh instance;
         * its arrival alone is the signal.
         */
        public static void encode(OpenBackpackPacket msg, FriendlyByteBuf buf) {
        }

        public static OpenBackpackPacket decode(FriendlyByteBuf buf) {
            return new OpenBackpackPacket();
        }

        public static void handle(OpenBackpackPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player == null) return;
                // Passes the sender's level and coordinates, but the procedure uses only the
                // entity, so the server's copy of the inventory decides which backpack opens.
                OpenBackpackOnKeyPressedProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
