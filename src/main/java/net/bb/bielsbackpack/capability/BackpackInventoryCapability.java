/*
 * Holds a player's single backpack slot as an item handler whose validity check passes only for
 * the item registered as biels_backpacks:backpack. It saves the slot to a compound tag under the
 * BackpackSlot key and loads it back, so the contents can be copied, synced or persisted.
 */
package net.bb.bielsbackpack.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class BackpackInventoryCapability implements INBTSerializable<CompoundTag> {

	private final ItemStackHandler backpackSlot = new ItemStackHandler(1) {
		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			return registryName != null && registryName.toString().equals("biels_backpacks:backpack");
		}
	};

	public ItemStackHandler getBackpackSlot() {
		return backpackSlot;
	}

	@Override
	public CompoundTag serializeNBT() {
		CompoundTag nbt = new CompoundTag();
		nbt.m_128365_("BackpackSlot", backpackSlot.serializeNBT());
		return nbt;
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		// If the key check fails, the slot keeps its current contents rather than being cleared.
		if (nbt.m_128441_("BackpackSlot")) {
			backpackSlot.deserializeNBT(nbt.m_128469_("BackpackSlot"));
		}
	}
}
