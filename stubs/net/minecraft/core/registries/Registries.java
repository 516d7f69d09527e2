// Stand-in for Minecraft's Registries, written for this mod.
package net.minecraft.core.registries;

/**
 * These are strings here; Minecraft uses ResourceKeys.
 */
public class Registries {
    public static final String f_256747_ = "minecraft:block";
    public static final String f_279569_ = "minecraft:creative_mode_tab";
}
