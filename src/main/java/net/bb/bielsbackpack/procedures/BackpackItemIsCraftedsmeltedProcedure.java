/*
 * Writes the entity's m_5446_ text into the stack's tag under "whos". A null entity leaves the
 * stack untouched.
 */
package net.bb.bielsbackpack.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class BackpackItemIsCraftedsmeltedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		itemstack.m_41784_().m_128359_("whos", entity.m_5446_().getString());
	}
}
