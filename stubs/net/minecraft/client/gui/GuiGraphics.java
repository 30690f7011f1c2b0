// Stand-in for Minecraft's GuiGraphics: lists what it draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final PoseStack pose = new PoseStack();
	public final List<String> drawn = new ArrayList<>();

	public PoseStack m_280168_() { return pose; }
	public void m_280480_(ItemStack stack, int x, int y) { drawn.add("item " + stack + " " + x + "," + y); }
	public void m_280370_(Object font, ItemStack stack, int x, int y) {}

	/**
	 * Throws for a missing texture and records instead of drawing, while Minecraft's draws its
	 * missing-texture pattern.
	 */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		if (getClass().getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()) == null) throw new IllegalStateException(texture + " is missing");
		drawn.add("blit " + texture + " " + x + "," + y + " " + width + "x" + height);
	}

	public int m_280614_(Object font, Component text, int x, int y, int colour, boolean dropShadow) {
		drawn.add("text " + text.getString() + " " + x + "," + y);
		return x;
	}
}
