// Stand-in for Minecraft's BlockState, written for this mod.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    /**
     * Only air counts as replaceable here, unlike Minecraft.
     */
    public boolean m_247087_() { return m_60795_(); }
    public String toString() { return block.getId(); }
}
