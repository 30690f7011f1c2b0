// Stand-in for Forge's NetworkHooks: opens menu and screen on both sides.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
		// Always window 1, whereas Minecraft advances a per-player counter for each menu.
		int windowId = 1;
		AbstractContainerMenu served = player.f_36096_ = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
		FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
		extraDataWriter.accept(extraData);
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer client = minecraft.f_91074_;
		client.m_150109_().m_36006_(player.m_150109_());
		MenuScreens.getScreenFactory(served.m_6772_(), minecraft, windowId, containerSupplier.m_5446_()).ifPresent(factory -> {
			AbstractContainerMenu menu = client.f_36096_ = served.m_6772_().create(windowId, client.m_150109_(), extraData);
			// Copies slot contents directly; Minecraft syncs them through packets.
			for (int i = 0; i < menu.f_38839_.size(); i++) menu.f_38839_.get(i).m_5852_(served.f_38839_.get(i).m_7993_().m_41777_());
			minecraft.m_91152_(((MenuScreens.ScreenConstructor) factory).m_96214_(menu, client.m_150109_(), containerSupplier.m_5446_()));
		});
	}
}
