// Stand-in for Minecraft's Block, written for this mod.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String id;
    /**
     * One state per block here, with no properties.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(String id) { this.id = id; }

    public String getId() { return id; }
    public BlockState m_49966_() { return defaultState; }
}
