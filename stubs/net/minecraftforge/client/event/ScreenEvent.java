// Stand-in for Forge's ScreenEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
	private final Screen screen;
	private final GuiGraphics guiGraphics;
	private final int mouseX, mouseY;

	ScreenEvent(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY) {
		this.screen = screen; this.guiGraphics = guiGraphics; this.mouseX = mouseX; this.mouseY = mouseY;
	}

	public Screen getScreen() { return screen; }
	public GuiGraphics getGuiGraphics() { return guiGraphics; }
	public int getMouseX() { return mouseX; }
	public int getMouseY() { return mouseY; }

	public static class Render {
		public static class Post extends ScreenEvent {
			public Post(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY) { super(screen, guiGraphics, mouseX, mouseY); }
		}
	}

	public static class MouseButtonPressed {
		public static class Pre extends ScreenEvent {
			/**
			 * Takes int coordinates and no button, unlike Forge's double coordinates and button;
			 * its graphics is null.
			 */
			public Pre(Screen screen, int mouseX, int mouseY) { super(screen, null, mouseX, mouseY); }
		}
	}
}
