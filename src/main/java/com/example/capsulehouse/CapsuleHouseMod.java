/*
 * Mod entry point: the constructor attaches the item and creative-tab deferred registers to the
 * mod event bus so their entries are created at registration time, and registers this instance on
 * the global Forge event bus.
 */
package com.example.capsulehouse;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(CapsuleHouseMod.MODID)
public class CapsuleHouseMod {
    public static final String MODID = "capsulehouse";

    public CapsuleHouseMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
    
        MinecraftForge.EVENT_BUS.register(this);
    }
}
