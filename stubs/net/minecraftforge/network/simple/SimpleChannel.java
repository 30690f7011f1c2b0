// Stand-in for Forge's SimpleChannel: one client, one server.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
	private record Message(Class<?> type, BiConsumer encoder, Function<FriendlyByteBuf, ?> decoder, BiConsumer handler) {}

	private final Map<Integer, Message> messages = new HashMap<>();

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		messages.put(index, new Message(type, encoder, decoder, handler));
	}

	public <M> void sendToServer(M message) { deliver(message, Minecraft.m_91087_().f_91074_.connection); }
	public <M> void send(PacketDistributor.PacketTarget target, M message) { deliver(message, null); }

	// Encoded behind its id, decoded by the id read back; the sender is null on the client.
	private void deliver(Object message, ServerPlayer sender) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		messages.forEach((index, sent) -> {
			if (sent.type() == message.getClass()) sent.encoder().accept(message, buf.writeByte(index));
		});
		Message received = messages.get((int) buf.readByte());
		NetworkEvent.Context context = new NetworkEvent.Context(sender);
		received.handler().accept(received.decoder().apply(buf), (Supplier<NetworkEvent.Context>) () -> context);
	}
}
