/*
 * Backpack item: m_7836_ keeps the inherited behaviour and then passes the player and stack to
 * BackpackItemIsCraftedsmeltedProcedure, and the tooltip gains one extra line holding the text
 * that ReturnOwnerProcedure builds from the stack.
 */
package net.bb.bielsbackpack.item;

import java.util.List;

import net.bb.bielsbackpack.procedures.BackpackItemIsCraftedsmeltedProcedure;
import net.bb.bielsbackpack.procedures.ReturnOwnerProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BackpackItem extends Item {
	public BackpackItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public void m_7836_(ItemStack itemstack, Level world, Player entity) {
		super.m_7836_(itemstack, world, entity);
		BackpackItemIsCraftedsmeltedProcedure.execute(entity, itemstack);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_(ReturnOwnerProcedure.execute(itemstack)));
	}
}
