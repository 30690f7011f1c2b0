// Stand-in for Minecraft's Entity, with Forge's capabilities.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
	private final Level level;
	private double x, y, z;
	private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
	private boolean capsValid = true;

	public Entity(Level level) {
		this.level = level;
		MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(this, caps));
	}

	public Level m_9236_() { return level; }
	/**
	 * Gives the class name, while Minecraft's gives the entity type's name.
	 */
	public Component m_5446_() { return Component.m_237113_(getClass().getSimpleName()); }
	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	public BlockPos m_20183_() { return new BlockPos((int) x, (int) y, (int) z); }
	public void invalidateCaps() { capsValid = false; }
	public void reviveCaps() { capsValid = true; }

	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		if (capsValid)
			for (ICapabilityProvider provider : caps.values())
				if (provider.getCapability(cap, side).isPresent()) return provider.getCapability(cap, side);
		return LazyOptional.empty();
	}

	/**
	 * Saves and loads only ForgeCaps and casts every provider to INBTSerializable; Minecraft's
	 * also saves position and more, and skips providers that cannot be serialized.
	 */
	public CompoundTag m_20240_(CompoundTag tag) {
		CompoundTag forgeCaps = new CompoundTag();
		caps.forEach((key, cap) -> forgeCaps.m_128365_(key.toString(), ((INBTSerializable<CompoundTag>) cap).serializeNBT()));
		tag.m_128365_("ForgeCaps", forgeCaps);
		return tag;
	}

	public void m_20258_(CompoundTag tag) {
		CompoundTag forgeCaps = tag.m_128469_("ForgeCaps");
		caps.forEach((key, cap) -> ((INBTSerializable<CompoundTag>) cap).deserializeNBT(forgeCaps.m_128469_(key.toString())));
	}
}
