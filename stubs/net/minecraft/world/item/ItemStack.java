// Stand-in for Minecraft's ItemStack, written for this mod.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * Holds no count, unlike Minecraft's ItemStack.
 */
public class ItemStack {
    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
}
