// Stand-in for Minecraft's Inventory: 36 main slots, 4 armour, the offhand at 40.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final Player f_35978_;
	private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(41, ItemStack.f_41583_));

	public Inventory(Player player) { f_35978_ = player; }
	public ItemStack m_8020_(int slot) { return items.get(slot); }
	public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

	public void m_36006_(Inventory other) {
		for (int slot = 0; slot < 41; slot++) items.set(slot, other.m_8020_(slot).m_41777_());
	}

	/**
	 * Fills only the first empty main slot, while Minecraft's first merges into matching stacks.
	 */
	public boolean m_36054_(ItemStack stack) {
		for (int slot = 0; slot < 36; slot++)
			if (items.get(slot).m_41619_()) return items.set(slot, stack) != null;
		return false;
	}
}
