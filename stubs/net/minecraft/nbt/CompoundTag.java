// Stand-in for Minecraft's CompoundTag, the only tag kind here.
package net.minecraft.nbt;

import java.util.TreeMap;

/**
 * Keys iterate in sorted order here, while Minecraft's keeps them in a hash map.
 */
public class CompoundTag extends TreeMap<String, Object> {
	public void m_128365_(String key, CompoundTag tag) { put(key, tag); }
	public void m_128359_(String key, String value) { put(key, value); }
	public void m_128405_(String key, int value) { put(key, value); }
	public boolean m_128441_(String key) { return containsKey(key); }
	public CompoundTag m_128469_(String key) { return get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
	public String m_128461_(String key) { return get(key) instanceof String value ? value : ""; }
	public int m_128451_(String key) { return get(key) instanceof Integer value ? value : 0; }

	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		forEach((key, value) -> copy.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
		return copy;
	}
}
