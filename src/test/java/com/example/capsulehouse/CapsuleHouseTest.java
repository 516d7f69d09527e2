/*
 * JUnit tests drive the mod's empty and filled capsules through a small world. Each test holds a
 * stack in the player's main hand, calls the held item's use-on-block method, then checks the
 * world's block map, the item now in hand, the capsule's tag and the key of the last chat message.
 * The mod is constructed once before all tests so that the registered items exist. JUnit creates a
 * new instance for each test, so each test gets a fresh player and its own disk map, and every
 * ServerLevel made by world() shares that map. deployed() is the common start for the deploy,
 * recover and reload tests.
 */
package com.example.capsulehouse;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CapsuleHouseTest {
    /**
     * Each is its block's single default state, and BlockState has no equals, so map comparisons
     * rely on every lookup returning these same objects.
     */
    static final BlockState STONE = Blocks.f_50069_.m_49966_(), PLANKS = Blocks.f_50705_.m_49966_();
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    final Player player = new Player();
    final Map<String, CompoundTag> disk = new HashMap<>();

    @BeforeAll
    static void startMod() {
        // ModItems and ModCreativeTabs lookups throw until this has run and created their entries.
        new CapsuleHouseMod();
    }

    static BlockPos at(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }

    /**
     * Copies the given blocks because tests pass unmodifiable Map.of maps, while the level's own
     * map must stay changeable.
     */
    ServerLevel world(Map<BlockPos, BlockState> blocks) {
        ServerLevel level = new ServerLevel(new DimensionDataStorage(disk));
        level.blocks.putAll(blocks);
        return level;
    }

    ItemStack hold(ItemStack stack) {
        player.m_21008_(HAND, stack);
        return stack;
    }

    /**
     * The hand is read at call time, so after a capture or deploy the next call uses whatever item
     * replaced the old one.
     */
    InteractionResult use(Level level, BlockPos pos) {
        ItemStack stack = player.m_21120_(HAND);
        return stack.m_41720_().m_6225_(new UseOnContext(level, player, HAND, stack, pos));
    }

    /**
     * Only the newest message is checked; Component prints its key here.
     */
    void said(String key) {
        assertEquals("message.capsulehouse." + key, player.messages.get(player.messages.size() - 1).toString());
    }

    /**
     * Writes the layout the capsule reads: under BlocksData, one compound per block holding relX,
     * relY, relZ and a planks state, plus the same size on all three axes. For example, filled(1,
     * at(0, 0, 0), at(1, 1, 0)) gives two planks with size 1x1x1.
     */
    static ItemStack filled(int size, BlockPos... planks) {
        ItemStack stack = new ItemStack(ModItems.FILLED_CAPSULE.get());
        ListTag list = new ListTag();
        for (BlockPos pos : planks) {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("relX", pos.m_123341_());
            tag.m_128405_("relY", pos.m_123342_());
            tag.m_128405_("relZ", pos.m_123343_());
            tag.m_128365_("state", NbtUtils.m_129202_(PLANKS));
            list.add(tag);
        }
        stack.m_41784_().m_128365_("BlocksData", list);
        for (String axis : List.of("SizeX", "SizeY", "SizeZ")) stack.m_41784_().m_128405_(axis, size);
        return stack;
    }

    /**
     * Reverses filled; the stack must already have a tag, since m_41783_ gives null otherwise.
     */
    static Map<BlockPos, BlockState> contents(ItemStack stack) {
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        ListTag list = stack.m_41783_().m_128437_("BlocksData", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            blocks.put(at(tag.m_128451_("relX"), tag.m_128451_("relY"), tag.m_128451_("relZ")),
                    NbtUtils.m_247651_(Blocks.BY_ID::get, tag.m_128469_("state")));
        }
        return blocks;
    }

    /**
     * Stone sits at the origin and a two-plank capsule is used on it. The planks land at (0, 1, 0)
     * and (1, 2, 0), one block above their relative places.
     */
    ServerLevel deployed() {
        ServerLevel level = world(Map.of(at(0, 0, 0), STONE));
        hold(filled(1, at(0, 0, 0), at(1, 1, 0)));
        use(level, at(0, 0, 0));
        return level;
    }

    @Test
    void startRegistersBothCapsulesAndTheirTab() {
        assertInstanceOf(EmptyCapsuleItem.class, ModItems.EMPTY_CAPSULE.get());
        assertInstanceOf(CapsuleHouseItem.class, ModItems.FILLED_CAPSULE.get());
        CreativeModeTab tab = ModCreativeTabs.CAPSULE_HOUSE_TAB.get();
        assertSame(ModItems.EMPTY_CAPSULE.get(), tab.getIconItem().m_41720_());
        assertEquals(List.of(ModItems.EMPTY_CAPSULE.get(), ModItems.FILLED_CAPSULE.get()), tab.getDisplayItems());
    }

    @Test
    void twoCornerClicksCaptureTheBoxIntoAFilledCapsule() {
        ServerLevel level = world(Map.of(at(7, 11, 5), STONE, at(5, 10, 5), STONE,
                at(6, 10, 5), PLANKS, at(5, 11, 5), STONE, at(8, 10, 5), STONE));
        hold(new ItemStack(ModItems.EMPTY_CAPSULE.get()));
        use(level, at(7, 11, 5));
        said("pos1_set");
        use(level, at(5, 10, 5));
        said("captured");

        ItemStack capsule = player.m_21120_(HAND);
        assertInstanceOf(CapsuleHouseItem.class, capsule.m_41720_());
        // Corners (7, 11, 5) and (5, 10, 5) span a box starting at (5, 10, 5). Both clicked
        // corners stay in the world. The planks at (6, 10, 5) become (1, 0, 0) and the stone at
        // (5, 11, 5) becomes (0, 1, 0). The stone at (8, 10, 5) lies outside the box and is left
        // alone.
        assertEquals(Map.of(at(1, 0, 0), PLANKS, at(0, 1, 0), STONE), contents(capsule));
        // Each size is a corner difference, 7 - 5, 11 - 10 and 5 - 5, not a count of blocks.
        assertEquals(List.of(2, 1, 0), List.of("SizeX", "SizeY", "SizeZ").stream().map(capsule.m_41783_()::m_128451_).toList());
        assertEquals(Map.of(at(7, 11, 5), STONE, at(5, 10, 5), STONE, at(8, 10, 5), STONE), level.blocks);
    }

    @Test
    void filledCapsuleDeploysAboveTheClickedBlockAndRecordsTheHouse() {
        ServerLevel level = deployed();
        said("deployed");
        assertEquals(Map.of(at(0, 0, 0), STONE, at(0, 1, 0), PLANKS, at(1, 2, 0), PLANKS), level.blocks);
        assertInstanceOf(EmptyCapsuleItem.class, player.m_21120_(HAND).m_41720_());
        // (1, 2, 1) is air, but it lies in the recorded box running from origin (0, 1, 0) to
        // origin plus 1 on each axis, so the house is found there.
        assertEquals(at(0, 1, 0), HouseDataManager.get(level).findHouse(at(1, 2, 1)).origin);
    }

    @Test
    void emptyCapsuleRecoversADeployedHouse() {
        ServerLevel level = deployed();
        // (1, 2, 0) is one of the house's planks; the stone below it was never in the capsule, so
        // it stays.
        use(level, at(1, 2, 0));
        said("recovered");
        assertEquals(Map.of(at(0, 0, 0), PLANKS, at(1, 1, 0), PLANKS), contents(player.m_21120_(HAND)));
        assertEquals(Map.of(at(0, 0, 0), STONE), level.blocks);
        assertNull(HouseDataManager.get(level).findHouse(at(1, 2, 0)));
    }

    @Test
    void aDeployedHouseIsRecoveredAfterTheWorldIsSavedAndLoaded() {
        ServerLevel level = deployed();
        // Saves the house record into disk; the new level below starts with an empty cache and
        // reads the record back from there.
        level.m_8895_().m_78151_();
        ServerLevel loaded = world(level.blocks);
        // (0, 1, 1) is an empty spot inside the house's box; the saved record alone is enough to
        // recover the house.
        use(loaded, at(0, 1, 1));
        said("recovered");
        assertEquals(Map.of(at(0, 0, 0), STONE), loaded.blocks);
    }

    @Test
    void aSelectionOver32BlocksIsRefusedAndStartsAgain() {
        ServerLevel level = world(Map.of(at(0, 0, 0), STONE, at(0, 0, 1), STONE, at(0, 0, 33), STONE));
        hold(new ItemStack(ModItems.EMPTY_CAPSULE.get()));
        use(level, at(0, 0, 0));
        // Z runs from 0 to 33, a span of 33, which is over the limit of 32.
        assertEquals(InteractionResult.FAIL, use(level, at(0, 0, 33)));
        said("too_large");
        // The refused selection took nothing from the world.
        assertEquals(3, level.blocks.size());
        // The refusal cleared the first corner, so this click starts a new selection.
        use(level, at(0, 0, 1));
        said("pos1_set");
    }

    @Test
    void anObstructedDeployPlacesNothingAndCreativeKeepsTheFilledCapsule() {
        // (1, 2, 1) holds nothing in the capsule, but it lies inside the size-1 box deployed from
        // (0, 1, 0), so it blocks the whole deploy.
        ServerLevel level = world(Map.of(at(0, 0, 0), STONE, at(1, 2, 1), STONE));
        ItemStack capsule = hold(filled(1, at(0, 0, 0)));
        // With this ability flag set, the capsule is expected to stay in the hand after a deploy.
        player.m_150110_().f_35937_ = true;
        assertEquals(InteractionResult.FAIL, use(level, at(0, 0, 0)));
        said("obstructed");
        assertEquals(2, level.blocks.size());

        level.blocks.remove(at(1, 2, 1));
        assertEquals(InteractionResult.SUCCESS, use(level, at(0, 0, 0)));
        assertEquals(PLANKS, level.m_8055_(at(0, 1, 0)));
        // The hand still holds the same object, not a copy or an empty capsule.
        assertSame(capsule, player.m_21120_(HAND));
    }

    @Test
    void filledCapsuleDataIsCheckedBeforePlacing() {
        ServerLevel level = world(Map.of());
        // Sizes are set but there is no BlocksData list, so the deploy is refused.
        hold(new ItemStack(ModItems.FILLED_CAPSULE.get())).m_41784_().m_128405_("SizeX", 1);
        assertEquals(InteractionResult.FAIL, use(level, at(0, 0, 0)));
        // A size of 33 is refused even though its one block would fit.
        hold(filled(33, at(0, 0, 0)));
        assertEquals(InteractionResult.FAIL, use(level, at(0, 0, 0)));
        assertTrue(level.blocks.isEmpty());

        // The entry at (2, 0, 0) lies outside size 1, so only the block at the origin is placed
        // and the deploy still succeeds.
        hold(filled(1, at(0, 0, 0), at(2, 0, 0)));
        assertEquals(InteractionResult.SUCCESS, use(level, at(0, 0, 0)));
        assertEquals(Map.of(at(0, 1, 0), PLANKS), level.blocks);
    }

    @Test
    void onTheClientSideNeitherCapsuleChangesTheWorld() {
        // Passing true makes m_5776_ report the client side.
        Level level = new Level(true);
        level.m_7731_(at(0, 0, 0), STONE, 3);
        ItemStack empty = hold(new ItemStack(ModItems.EMPTY_CAPSULE.get()));
        use(level, at(0, 0, 0));
        // The stack never got a tag, so no first corner was stored.
        assertFalse(empty.m_41782_());
        ItemStack capsule = hold(filled(1, at(0, 0, 0)));
        use(level, at(0, 0, 0));
        assertSame(capsule, player.m_21120_(HAND));
        assertEquals(Map.of(at(0, 0, 0), STONE), level.blocks);
        assertTrue(player.messages.isEmpty());
    }
}
