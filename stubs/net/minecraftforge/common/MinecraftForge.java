// Stand-in for Forge's MinecraftForge, written for this mod: the game's event bus has no events to send here.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = target -> { };
}
