// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.TreeMap;

public class CompoundTag implements Serializable {
	private final TreeMap<String, Object> tags = new TreeMap<>();

	public void m_128365_(String key, CompoundTag tag) { tags.put(key, tag); }
	public void m_128359_(String key, String value) { tags.put(key, value); }
	public void m_128405_(String key, int value) { tags.put(key, value); }
	public boolean m_128441_(String key) { return tags.containsKey(key); }
	public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
	public String m_128461_(String key) { return tags.get(key) instanceof String value ? value : ""; }
	public int m_128451_(String key) { return tags.get(key) instanceof Integer value ? value : 0; }

	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, value) -> copy.tags.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
		return copy;
	}

	public String toString() { return tags.toString(); }
}
