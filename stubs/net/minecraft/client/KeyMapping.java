// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import java.util.*;

public class KeyMapping {
	public static final List<KeyMapping> f_90809_ = new ArrayList<>();
	private final int keyCode;

	public KeyMapping(String name, int keyCode, String category) { this.keyCode = keyCode; }
	/**
	 * Empty here, while Minecraft's records the pressed state.
	 */
	public void m_7249_(boolean down) {}

	public static void m_90837_(int keyCode, boolean down) {
		for (KeyMapping mapping : f_90809_) if (mapping.keyCode == keyCode) mapping.m_7249_(down);
	}
}
