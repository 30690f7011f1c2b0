/*
 * Container menu for one opened backpack. The constructor reads from the open request where the
 * backpack is carried and loads that stack's Inventory tag into a 27-slot handler; each change to
 * a handler slot writes the whole handler back into the same tag. Menu slots 0–26 are the
 * backpack, 27–53 the main inventory and 54–62 the hotbar, and m_7648_ moves stacks between the
 * backpack and the player's slots.
 */
package net.bb.bielsbackpack.world.inventory;

import java.util.HashMap;

import net.bb.bielsbackpack.capability.BackpackInventoryProvider;
import net.bb.bielsbackpack.init.BielsBackpacksModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class BackpackGUIMenu extends AbstractContainerMenu {
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	// The opened backpack; its 27 slots live in its tag and travel with it.
	private final ItemStack backpack;
	private final ItemStackHandler internal = new ItemStackHandler(27) {
		@Override
		protected void onContentsChanged(int slot) {
			backpack.m_41784_().m_128365_("Inventory", serializeNBT());
		}
	};

	public BackpackGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BielsBackpacksModMenus.BACKPACK_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		BlockPos pos = extraData.m_130135_();
		this.x = pos.m_123341_();
		this.y = pos.m_123342_();
		this.z = pos.m_123343_();
		// Fields must be read in the order the sender wrote them: position, one skipped byte, then
		// the slot byte. The slot byte is signed, so -1 and -2 arrive intact.
		extraData.readByte();
		// -1 the backpack slot, -2 the offhand, else the inventory slot.
		int slot = extraData.readByte();
		if (slot == -1)
			this.backpack = entity.getCapability(BackpackInventoryProvider.BACKPACK_INV).map(cap -> cap.getBackpackSlot().getStackInSlot(0)).orElse(ItemStack.f_41583_);
		else
			this.backpack = slot == -2 ? entity.m_21206_() : inv.m_8020_(slot);
		// A backpack that was never opened has no Inventory tag, so the lookup yields an empty tag
		// and the backpack opens empty.
		internal.deserializeNBT(backpack.m_41784_().m_128469_("Inventory"));
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				this.m_38897_(new SlotItemHandler(internal, col + row * 9, 8 + col * 18, 18 + row * 18));
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				this.m_38897_(new Slot(inv, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++)
			this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		Slot slot = this.f_38839_.get(index);
		if (!slot.m_6657_())
			return ItemStack.f_41583_;
		ItemStack stack = slot.m_7993_();
		ItemStack moved = stack.m_41777_();
		// Backpack slots move to the player's slots, filling from the last one (reverse true), so
		// shift-clicking slot 0 lands in menu slot 62, which is inventory slot 8. Player slots
		// move into backpack slots 0–26, filling from the first. If nothing moves, the result is
		// empty.
		if (index < 27 ? !this.m_38903_(stack, 27, this.f_38839_.size(), true) : !this.m_38903_(stack, 0, 27, false))
			return ItemStack.f_41583_;
		slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
		return moved;
	}
}
