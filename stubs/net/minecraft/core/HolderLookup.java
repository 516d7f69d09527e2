// Stand-in for Minecraft's HolderLookup, written for this mod: finds an entry by its id, null when unknown.
package net.minecraft.core;

public interface HolderLookup<T> {
    T get(String id);
}
