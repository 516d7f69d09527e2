/*
 * Declares the two capsule items in a deferred item register under the mod id, each built with the
 * same properties call taking 1; the empty capsule uses id empty_capsule while the filled one is
 * registered as capsule_house.
 */
package com.example.capsulehouse;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, CapsuleHouseMod.MODID);

    public static final RegistryObject<Item> EMPTY_CAPSULE = ITEMS.register("empty_capsule",
            () -> new EmptyCapsuleItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> FILLED_CAPSULE = ITEMS.register("capsule_house",
            () -> new CapsuleHouseItem(new Item.Properties().m_41487_(1)));
}
