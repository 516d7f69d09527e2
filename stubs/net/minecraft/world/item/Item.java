// Stand-in for Minecraft's Item, written for this mod.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    public static class Properties {
        /**
         * The maximum stack size is ignored here.
         */
        public Properties m_41487_(int maxStackSize) { return this; }
    }

    public Item(Properties properties) {
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
}
