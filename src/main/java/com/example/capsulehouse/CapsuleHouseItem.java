/*
 * Deploys a structure stored in a filled capsule. On the server, using the item on a block reads
 * the block list and inclusive box sizes from the stack's tag, and refuses if any cell of the box
 * above the clicked block fails the state check. Otherwise it writes each stored state at its
 * offset and records the box in HouseDataManager so an empty capsule can later recover it. Outside
 * the mode tested at the end, it swaps the held capsule for an empty one.
 */
package com.example.capsulehouse;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class CapsuleHouseItem extends Item {

    public CapsuleHouseItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        Player player = pContext.m_43723_();
        ItemStack stack = pContext.m_43722_();
        BlockPos clickedPos = pContext.m_8083_();
        // The box starts one block above the clicked one, so the structure sits on top of it;
        // every offset below is added to this position.
        BlockPos startPos = clickedPos.m_7494_();

        if (!level.m_5776_() && player != null && stack.m_41782_()) {
            CompoundTag nbt = stack.m_41783_();
            // A tagged stack without a block list has nothing to place, so the use ends here as
            // FAIL.
            if (!nbt.m_128441_("BlocksData")) return InteractionResult.FAIL;

            ListTag blocksList = nbt.m_128437_("BlocksData", 10);
            int sizeX = nbt.m_128451_("SizeX");
            int sizeY = nbt.m_128451_("SizeY");
            int sizeZ = nbt.m_128451_("SizeZ");
            // Sizes are inclusive spans, so 32 means 33 blocks on that axis; values outside 0..32
            // are refused, the same limit EmptyCapsuleItem applies when capturing.
            if (sizeX < 0 || sizeY < 0 || sizeZ < 0 || sizeX > 32 || sizeY > 32 || sizeZ > 32) {
                return InteractionResult.FAIL;
            }

            // Check for obstruction
            for (int x = 0; x <= sizeX; x++) {
                for (int y = 0; y <= sizeY; y++) {
                    for (int z = 0; z <= sizeZ; z++) {
                        BlockPos checkPos = startPos.m_7918_(x, y, z);
                        // Every cell of the inclusive box is tested, e.g. sizes 2,1,2 give 3×2×3 =
                        // 18 cells; the first failing cell aborts before anything is placed, so
                        // deployment is all or nothing.
                        if (!level.m_8055_(checkPos).m_247087_()) {
                            player.m_213846_(Component.m_237115_("message.capsulehouse.obstructed"));
                            return InteractionResult.FAIL;
                        }
                    }
                }
            }

            // Place condensed blocks
            HolderLookup<Block> blockLookup = level.m_246945_(Registries.f_256747_);
            for (int i = 0; i < blocksList.size(); i++) {
                CompoundTag blockTag = blocksList.m_128728_(i);
                int relX = blockTag.m_128451_("relX");
                int relY = blockTag.m_128451_("relY");
                int relZ = blockTag.m_128451_("relZ");
                // Entries whose offsets fall outside the declared box are skipped, so nothing is
                // written past the area checked above.
                if (relX < 0 || relY < 0 || relZ < 0 || relX > sizeX || relY > sizeY || relZ > sizeZ) {
                    continue;
                }
                
                BlockState state = NbtUtils.m_247651_(blockLookup, blockTag.m_128469_("state"));
                BlockPos placePos = startPos.m_7918_(relX, relY, relZ);
                level.m_7731_(placePos, state, 3);
            }

            // Save metadata
            HouseDataManager dataManager = HouseDataManager.get(level);
            // A manager exists only for a server level, so a null result skips recording; the
            // stored origin and sizes are what EmptyCapsuleItem later matches and condenses.
            if (dataManager != null) {
                dataManager.addHouse(startPos, sizeX, sizeY, sizeZ);
            }

            // Replace the used capsule with an empty one unless the player is in creative
            if (!player.m_150110_().f_35937_) {
                // The stack in the used hand is replaced outright, consuming the filled capsule;
                // when the tested ability flag is set, the capsule stays and can be deployed
                // again.
                player.m_21008_(pContext.m_43724_(), new ItemStack(ModItems.EMPTY_CAPSULE.get()));
            }
            
            player.m_213846_(Component.m_237115_("message.capsulehouse.deployed"));
            return InteractionResult.SUCCESS;
        }

        // Reached when the opening condition fails (level check, no player or untagged stack); it
        // reports success without changing anything.
        return InteractionResult.SUCCESS;
    }
}
