/*
 * Captures blocks into a filled capsule in one of two ways. On the server, a click inside a box
 * recorded by HouseDataManager condenses that house at once and drops its record. Otherwise the
 * first click stores a corner in the stack's tag, and the second click captures the box between
 * both corners. Capture copies each block state that passes the state check, with its offset from
 * the box's minimum corner, into a new filled capsule's tag. It then clears the source block and
 * puts the capsule in the used hand, producing the data CapsuleHouseItem reads back.
 */
package com.example.capsulehouse;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EmptyCapsuleItem extends Item {

    public EmptyCapsuleItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        Player player = pContext.m_43723_();
        BlockPos clickedPos = pContext.m_8083_();
        ItemStack stack = pContext.m_43722_();

        if (!level.m_5776_() && player != null) {
            // 1. Try to find an existing house
            HouseDataManager dataManager = HouseDataManager.get(level);
            if (dataManager != null) {
                HouseDataManager.HouseRecord record = dataManager.findHouse(clickedPos);
                if (record != null) {
                    condenseExistingHouse(level, player, stack, record, pContext);
                    return InteractionResult.SUCCESS;
                }
            }

            // 2. Selection Logic
            CompoundTag nbt = stack.m_41784_();
            if (!nbt.m_128441_("Pos1X")) {
                nbt.m_128405_("Pos1X", clickedPos.m_123341_());
                nbt.m_128405_("Pos1Y", clickedPos.m_123342_());
                nbt.m_128405_("Pos1Z", clickedPos.m_123343_());
                player.m_213846_(Component.m_237115_("message.capsulehouse.pos1_set"));
                return InteractionResult.SUCCESS;
            } else {
                BlockPos pos1 = new BlockPos(nbt.m_128451_("Pos1X"), nbt.m_128451_("Pos1Y"), nbt.m_128451_("Pos1Z"));
                BlockPos pos2 = clickedPos;

                int minX = Math.min(pos1.m_123341_(), pos2.m_123341_());
                int minY = Math.min(pos1.m_123342_(), pos2.m_123342_());
                int minZ = Math.min(pos1.m_123343_(), pos2.m_123343_());
                int maxX = Math.max(pos1.m_123341_(), pos2.m_123341_());
                int maxY = Math.max(pos1.m_123342_(), pos2.m_123342_());
                int maxZ = Math.max(pos1.m_123343_(), pos2.m_123343_());

                // Spans are differences of inclusive corners, so corners 32 apart (33 blocks) are
                // still allowed; e.g. x from 10 to 43 gives 33 and is refused.
                if (maxX - minX > 32 || maxY - minY > 32 || maxZ - minZ > 32) {
                    player.m_213846_(Component.m_237115_("message.capsulehouse.too_large"));
                    // Removing Pos1X is enough to reset, because the next click tests only that
                    // key; the stale Pos1Y and Pos1Z are overwritten then.
                    nbt.m_128473_("Pos1X"); // Clear selection
                    return InteractionResult.FAIL;
                }

                // The stored corner is read again inside createFilledCapsule, so Pos1X must still
                // be in the tag at this call.
                createFilledCapsule(level, player, stack, minX, minY, minZ, maxX, maxY, maxZ, pContext);
                player.m_213846_(Component.m_237115_("message.capsulehouse.captured"));
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Walks the inclusive box and stores offsets relative to the minimum corner, so offsets run
     * 0..max-min on each axis and the saved sizes are those spans, the bounds CapsuleHouseItem
     * validates. The filled stack replaces the one in hand only after all blocks are read, which
     * also discards the corner tag with the old stack.
     */
    private void createFilledCapsule(Level level, Player player, ItemStack stack, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, UseOnContext context) {
        ListTag blocksList = new ListTag();
        
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    // The two clicked corner blocks are excluded, so they are neither stored nor
                    // cleared and stay in the world.
                    if (p.equals(new BlockPos(stack.m_41784_().m_128451_("Pos1X"), stack.m_41784_().m_128451_("Pos1Y"), stack.m_41784_().m_128451_("Pos1Z")))) continue;
                    if (p.equals(context.m_8083_())) continue; // Pos2 is clickedPos

                    BlockState state = level.m_8055_(p);
                    if (!state.m_60795_()) {
                        CompoundTag blockTag = new CompoundTag();
                        blockTag.m_128405_("relX", x - minX);
                        blockTag.m_128405_("relY", y - minY);
                        blockTag.m_128405_("relZ", z - minZ);
                        blockTag.m_128365_("state", NbtUtils.m_129202_(state));
                        blocksList.add(blockTag);

                        // Remove the block
                        level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }

        // Example: corners at x=5 and x=8 give SizeX 3 and stored relX values 0..3.
        ItemStack filledCapsule = new ItemStack(ModItems.FILLED_CAPSULE.get());
        CompoundTag filledNbt = filledCapsule.m_41784_();
        filledNbt.m_128365_("BlocksData", blocksList);
        filledNbt.m_128405_("SizeX", maxX - minX);
        filledNbt.m_128405_("SizeY", maxY - minY);
        filledNbt.m_128405_("SizeZ", maxZ - minZ);

        player.m_21008_(context.m_43724_(), filledCapsule);
    }

    /**
     * Re-captures a deployed house from its recorded origin and sizes, so offsets match how it was
     * placed and no corner blocks are skipped. Blocks changed inside the box since deployment are
     * captured as they now are; blocks outside it are left alone.
     */
    private void condenseExistingHouse(Level level, Player player, ItemStack stack, HouseDataManager.HouseRecord record, UseOnContext context) {
        BlockPos startPos = record.origin;
        ListTag blocksList = new ListTag();
        
        for (int x = 0; x <= record.sizeX; x++) {
            for (int y = 0; y <= record.sizeY; y++) {
                for (int z = 0; z <= record.sizeZ; z++) {
                    BlockPos p = startPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(p);
                    if (!state.m_60795_()) {
                        CompoundTag blockTag = new CompoundTag();
                        blockTag.m_128405_("relX", x);
                        blockTag.m_128405_("relY", y);
                        blockTag.m_128405_("relZ", z);
                        blockTag.m_128365_("state", NbtUtils.m_129202_(state));
                        blocksList.add(blockTag);

                        level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }

        ItemStack filledCapsule = new ItemStack(ModItems.FILLED_CAPSULE.get());
        CompoundTag filledNbt = filledCapsule.m_41784_();
        filledNbt.m_128365_("BlocksData", blocksList);
        filledNbt.m_128405_("SizeX", record.sizeX);
        filledNbt.m_128405_("SizeY", record.sizeY);
        filledNbt.m_128405_("SizeZ", record.sizeZ);

        player.m_21008_(context.m_43724_(), filledCapsule);
        
        HouseDataManager dataManager = HouseDataManager.get(level);
        if (dataManager != null) {
            // The record is dropped only after the filled capsule is in hand, so later clicks here
            // no longer match a house that has been taken away.
            dataManager.removeHouse(record);
        }
        
        player.m_213846_(Component.m_237115_("message.capsulehouse.recovered"));
    }
}
