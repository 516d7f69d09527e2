// Stand-in for Minecraft's NbtUtils, written for this mod.
package net.minecraft.nbt;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
    /**
     * Only Name is written; Minecraft also stores the state's Properties.
     */
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", state.getBlock().getId());
        return tag;
    }

    public static BlockState m_247651_(HolderLookup<Block> blocks, CompoundTag tag) {
        Block block = blocks.get(tag.getString("Name"));
        return (block != null ? block : Blocks.f_50016_).m_49966_();
    }
}
