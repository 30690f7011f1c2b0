/*
 * Capability provider that owns one backpack inventory for each holder it is attached to.
 * getCapability answers only for BACKPACK_INV and gives every caller the same lazily wrapped
 * instance. serializeNBT and deserializeNBT pass the tag straight to that inventory, so saving and
 * loading the holder also carries its backpack slot.
 */
package net.bb.bielsbackpack.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public class BackpackInventoryProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
	public static final Capability<BackpackInventoryCapability> BACKPACK_INV = CapabilityManager.get(new CapabilityToken<>() {});

	private final BackpackInventoryCapability backpackInventory = new BackpackInventoryCapability();
	private final LazyOptional<BackpackInventoryCapability> optional = LazyOptional.of(() -> backpackInventory);

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		// The capability is compared by identity, so any other capability, including null, gets an
		// empty optional.
		return cap == BACKPACK_INV ? optional.cast() : LazyOptional.empty();
	}

	@Override
	public CompoundTag serializeNBT() {
		return backpackInventory.serializeNBT();
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		backpackInventory.deserializeNBT(nbt);
	}
}
