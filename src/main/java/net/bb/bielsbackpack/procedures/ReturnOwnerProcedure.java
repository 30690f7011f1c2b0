/*
 * Builds the owner line from the "whos" value that BackpackItemIsCraftedsmeltedProcedure stores.
 */
package net.bb.bielsbackpack.procedures;

import net.minecraft.world.item.ItemStack;

public class ReturnOwnerProcedure {
	public static String execute(ItemStack itemstack) {
		return "§7This backpack belongs to " + itemstack.m_41784_().m_128461_("whos");
	}
}
