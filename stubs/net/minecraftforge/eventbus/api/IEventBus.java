// Stand-in for Forge's IEventBus, written for this mod.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target);
}
