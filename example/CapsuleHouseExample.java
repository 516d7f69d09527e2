// Plays the game's part for this mod: starts it as Forge would and uses its items in a stand-in world.
import com.example.capsulehouse.CapsuleHouseMod;
import com.example.capsulehouse.ModCreativeTabs;
import com.example.capsulehouse.ModItems;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.fml.common.Mod;

public class CapsuleHouseExample {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * One player serves every step, so the capsule in its hand carries over from capture to deploy
     * to recovery.
     */
    static final Player PLAYER = new Player();

    public static void main(String[] args) throws Exception {
        System.out.println("1. Forge constructs the @Mod class of '" + CapsuleHouseMod.class.getAnnotation(Mod.class).value() + "'");
        // Must come before the lookups below, because a RegistryObject's get throws until its
        // register has created the entry.
        CapsuleHouseMod.class.getDeclaredConstructor().newInstance();
        CreativeModeTab tab = ModCreativeTabs.CAPSULE_HOUSE_TAB.get();
        System.out.println("   items " + ModItems.EMPTY_CAPSULE.getId() + ", " + ModItems.FILLED_CAPSULE.getId() + "; tab '"
                + tab.getDisplayName() + "' shows " + tab.getDisplayItems().stream().map(item -> name(new ItemStack(item))).toList());

        // Both levels share only this map, so saved house records outlive the reload in step 4.
        Map<String, CompoundTag> disk = new HashMap<>();
        ServerLevel level = new ServerLevel(new DimensionDataStorage(disk));
        // Builds a 3x3 stone floor at y 64 and tops it with a ring of eight planks at y 65,
        // leaving (1, 65, 1) empty.
        for (int x = 0; x < 3; x++) {
            for (int z = 0; z < 3; z++) {
                level.m_7731_(new BlockPos(x, 64, z), Blocks.f_50069_.m_49966_(), 3);
                if (x != 1 || z != 1) level.m_7731_(new BlockPos(x, 65, z), Blocks.f_50705_.m_49966_(), 3);
            }
        }
        // This lone stone block is what the filled capsule is used on; the house goes one block
        // above it, so its floor lands at y 65.
        level.m_7731_(new BlockPos(10, 64, 10), Blocks.f_50069_.m_49966_(), 3);
        PLAYER.m_21008_(HAND, new ItemStack(ModItems.EMPTY_CAPSULE.get()));
        step("2. The player clicks the corners (0, 64, 0) and (2, 65, 2) of a house", level, new BlockPos(0, 64, 0), new BlockPos(2, 65, 2));
        step("3. The filled capsule is used on (10, 64, 10)", level, new BlockPos(10, 64, 10));

        // Writes every dirty saved record into disk; without this the second level would find no
        // house to recover.
        level.m_8895_().m_78151_();
        // A fresh storage starts with an empty cache, so it reads the house record back from disk.
        // The blocks are copied by hand because storage holds only saved data.
        ServerLevel loaded = new ServerLevel(new DimensionDataStorage(disk));
        loaded.blocks.putAll(level.blocks);
        // (11, 65, 10) lies inside the box the house was deployed into at step 3, and that box is
        // what the empty capsule looks for.
        step("4. The world's data " + disk.keySet() + " is saved and loaded again; the capsule is used on (11, 65, 10)", loaded, new BlockPos(11, 65, 10));
    }

    static void step(String what, ServerLevel level, BlockPos... clicks) {
        System.out.println(what);
        for (BlockPos pos : clicks) {
            // The stack is read again for each click because a capture swaps the item in the hand.
            ItemStack stack = PLAYER.m_21120_(HAND);
            stack.m_41720_().m_6225_(new UseOnContext(level, PLAYER, HAND, stack, pos));
        }
        // Sorting by the printed position keeps the output order independent of the HashMap.
        Map<String, String> blocks = new TreeMap<>();
        level.blocks.forEach((pos, state) -> blocks.put(pos.toString(), state.toString()));
        System.out.println("   messages " + PLAYER.messages + "\n   hand " + name(PLAYER.m_21120_(HAND)) + "\n   blocks " + blocks);
        // Clearing the list makes each step print only its own messages.
        PLAYER.messages.clear();
    }

    static String name(ItemStack stack) {
        String name = stack.m_41720_().getClass().getSimpleName();
        CompoundTag tag = stack.m_41783_();
        // A stack without a BlocksData entry, such as an empty capsule, prints just the item's
        // class name.
        if (tag == null || !tag.m_128441_("BlocksData")) return name;
        return name + " holding " + tag.m_128437_("BlocksData", 10).size() + " blocks, size "
                + tag.m_128451_("SizeX") + "x" + tag.m_128451_("SizeY") + "x" + tag.m_128451_("SizeZ");
    }
}
