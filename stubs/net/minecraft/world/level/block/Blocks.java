// Stand-in for Minecraft's Blocks, written for this mod.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

public class Blocks {
    /**
     * Minecraft looks blocks up through its registry, not through this map.
     */
    public static final Map<String, Block> BY_ID = new HashMap<>();
    public static final Block f_50016_ = register("minecraft:air");
    public static final Block f_50069_ = register("minecraft:stone");
    public static final Block f_50705_ = register("minecraft:oak_planks");

    private static Block register(String id) {
        Block block = new Block(id);
        BY_ID.put(id, block);
        return block;
    }
}
