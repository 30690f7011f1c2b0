/*
 * Client screen for BackpackGUIMenu that copies the world, position and player from the menu it
 * wraps and fixes the panel size at 176 by 166. It draws two textures behind the slots and two
 * labels on top. Key 256 (GLFW Escape) is handled here rather than by the superclass.
 */
package net.bb.bielsbackpack.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.bb.bielsbackpack.world.inventory.BackpackGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BackpackGUIScreen extends AbstractContainerScreen<BackpackGUIMenu> {
	/**
	 * Same map object as BackpackGUIMenu.guistate, so entries written through either class are
	 * seen by the other.
	 */
	private final static HashMap<String, Object> guistate = BackpackGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public BackpackGUIScreen(BackpackGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two values are also the width, height and texture size of the first background
		// draw below, so changing them rescales that texture.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("biels_backpacks:textures/screens/backpack_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The three passes run in this order so each later pass layers over the earlier ones.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The second texture covers a 256 by 256 region placed one pixel left of and five pixels
		// above the panel corner, over the first texture.
		guiGraphics.m_280163_(new ResourceLocation("biels_backpacks:textures/screens/backpacks_gui.png"), this.f_97735_ - 1, this.f_97736_ - 5, 0, 0, 256, 256, 256, 256);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key 256 is consumed with a call on the client's player and returns true, so the default
		// key handling in super never runs for it.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.biels_backpacks.backpack_gui.label_inventory"), 3, 73, -12829636, false);
		// At y -2 the backpack label sits just above the inventory label's band, which starts at y
		// 73.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.biels_backpacks.backpack_gui.label_backpack"), 4, -2, -12118266, false);
	}

	@Override
	public void m_7379_() {
		super.m_7379_();
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
	}
}
