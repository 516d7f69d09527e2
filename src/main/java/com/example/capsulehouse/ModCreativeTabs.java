/*
 * Registers one creative-mode tab built from an empty-capsule stack, a literal title and a
 * callback that lists both capsule items. register must be called with the mod event bus for the
 * deferred tab entry to be created.
 */
package com.example.capsulehouse;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, CapsuleHouseMod.MODID);

    public static final RegistryObject<CreativeModeTab> CAPSULE_HOUSE_TAB = CREATIVE_MODE_TABS.register("capsulehouse_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.EMPTY_CAPSULE.get()))
                    .m_257941_(Component.m_237113_("Capsule House Mod"))
                    .m_257501_((pParameters, pOutput) -> {
                        // The items are looked up inside the callback, so their registry entries
                        // are resolved when the tab's contents are built rather than when this
                        // class loads.
                        pOutput.m_246326_(ModItems.EMPTY_CAPSULE.get());
                        pOutput.m_246326_(ModItems.FILLED_CAPSULE.get());
                    }).m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
