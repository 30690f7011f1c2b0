// Stand-in for Minecraft's LocalPlayer; connection is its ServerPlayer.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
	public final ServerPlayer connection;

	public LocalPlayer(Level level, ServerPlayer connection) {
		super(level, connection.m_5446_().getString());
		this.connection = connection;
	}

	/**
	 * Closes the server menu directly, while Minecraft's sends a close packet.
	 */
	public void m_6915_() {
		connection.f_36096_.m_6877_(connection);
		connection.f_36096_ = connection.f_36095_;
		f_36096_ = f_36095_;
		Minecraft.m_91087_().m_91152_(null);
	}
}
