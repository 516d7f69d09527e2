// Stand-in for Forge's ForgeRegistries, written for this mod.
package net.minecraftforge.registries;

public class ForgeRegistries {
    public static final String ITEMS = "minecraft:item";
}
