// Stand-in for Minecraft's Player, written for this mod.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    public static class Abilities {
        public boolean f_35937_;
    }

    public final List<Component> messages = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();

    public void m_213846_(Component message) { messages.add(message); }
    public Abilities m_150110_() { return abilities; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    /**
     * Gives null for an empty hand, where Minecraft gives ItemStack.EMPTY.
     */
    public ItemStack m_21120_(InteractionHand hand) { return hands.get(hand); }
}
