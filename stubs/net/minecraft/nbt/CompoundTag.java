// Stand-in for Minecraft's CompoundTag, written for this mod.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
    public void putString(String key, String value) { values.put(key, value); }
    public Tag m_128365_(String key, Tag value) { return values.put(key, value) instanceof Tag old ? old : null; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag value ? value : new CompoundTag(); }
    /**
     * The type argument is ignored here, unlike Minecraft, which returns an empty list when the
     * stored element type differs.
     */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag value ? value : new ListTag(); }
    public void m_128473_(String key) { values.remove(key); }
}
