// Stand-in for Forge's RegistryObject, written for this mod.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> {
    private final String id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(String id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    void create() { value = supplier.get(); }

    /**
     * A string here; Forge returns a ResourceLocation.
     */
    public String getId() { return id; }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
