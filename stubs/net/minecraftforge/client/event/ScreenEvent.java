// Stand-in for Forge's ScreenEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
	private final Screen screen;
	private final int mouseX, mouseY;

	ScreenEvent(Screen screen, int mouseX, int mouseY) { this.screen = screen; this.mouseX = mouseX; this.mouseY = mouseY; }
	public Screen getScreen() { return screen; }
	public int getMouseX() { return mouseX; }
	public int getMouseY() { return mouseY; }

	public static class Render {
		public static class Post extends ScreenEvent {
			private final GuiGraphics guiGraphics;

			public Post(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY) { super(screen, mouseX, mouseY); this.guiGraphics = guiGraphics; }
			public GuiGraphics getGuiGraphics() { return guiGraphics; }
		}
	}

	public static class MouseButtonPressed {
		public static class Pre extends ScreenEvent {
			public Pre(Screen screen, int mouseX, int mouseY) { super(screen, mouseX, mouseY); }
		}
	}
}
