// Stand-in for Minecraft's ServerLevel, written for this mod.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Keeps the storage given to its constructor and hands it back from m_8895_.
 */
public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(DimensionDataStorage dataStorage) {
        super(false);
        this.dataStorage = dataStorage;
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }
}
