/*
 * Keeps a per-level list of deployed house boxes that persists with the world save.
 * CapsuleHouseItem adds a record after placing a structure, and EmptyCapsuleItem looks one up by
 * clicked position and removes it after condensing. Each change marks the data dirty so the next
 * save writes it. load rebuilds the list from the same tag keys the save method writes.
 */
package com.example.capsulehouse;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class HouseDataManager extends SavedData {
    private final List<HouseRecord> houses = new ArrayList<>();

    /**
     * An origin plus inclusive spans, so the box covers origin through origin+size on each axis.
     */
    public static class HouseRecord {
        public BlockPos origin;
        public int sizeX, sizeY, sizeZ;

        public HouseRecord(BlockPos origin, int sizeX, int sizeY, int sizeZ) {
            this.origin = origin;
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.sizeZ = sizeZ;
        }
    }

    public static HouseDataManager load(CompoundTag nbt) {
        HouseDataManager data = new HouseDataManager();
        // Type 10 selects compound entries; a missing Houses list yields an empty manager.
        ListTag list = nbt.m_128437_("Houses", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            data.houses.add(new HouseRecord(
                new BlockPos(tag.m_128451_("oX"), tag.m_128451_("oY"), tag.m_128451_("oZ")),
                tag.m_128451_("sX"), tag.m_128451_("sY"), tag.m_128451_("sZ")
            ));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag list = new ListTag();
        for (HouseRecord h : houses) {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("oX", h.origin.m_123341_());
            tag.m_128405_("oY", h.origin.m_123342_());
            tag.m_128405_("oZ", h.origin.m_123343_());
            tag.m_128405_("sX", h.sizeX);
            tag.m_128405_("sY", h.sizeY);
            tag.m_128405_("sZ", h.sizeZ);
            list.add(tag);
        }
        nbt.m_128365_("Houses", list);
        return nbt;
    }

    public static HouseDataManager get(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            // Fetches or creates the data under the name capsule_houses, using load for existing
            // data and the no-argument constructor otherwise; any other level gets null, which
            // every caller checks.
            return serverLevel.m_8895_().m_164861_(HouseDataManager::load, HouseDataManager::new, "capsule_houses");
        }
        return null;
    }

    public void addHouse(BlockPos origin, int sx, int sy, int sz) {
        houses.add(new HouseRecord(origin, sx, sy, sz));
        this.m_77762_();
    }

    /**
     * Returns the first record whose inclusive box contains the position, so where boxes overlap
     * the earliest added wins; e.g. origin (0,64,0) with sizes 2,1,2 matches x 0..2, y 64..65, z
     * 0..2.
     */
    public HouseRecord findHouse(BlockPos clickedPos) {
        for (HouseRecord h : houses) {
            if (clickedPos.m_123341_() >= h.origin.m_123341_() && clickedPos.m_123341_() <= h.origin.m_123341_() + h.sizeX &&
                clickedPos.m_123342_() >= h.origin.m_123342_() && clickedPos.m_123342_() <= h.origin.m_123342_() + h.sizeY &&
                clickedPos.m_123343_() >= h.origin.m_123343_() && clickedPos.m_123343_() <= h.origin.m_123343_() + h.sizeZ) {
                return h;
            }
        }
        return null;
    }
    
    public void removeHouse(HouseRecord h) {
        // HouseRecord does not override equals, so removal is by identity and the caller must pass
        // the instance returned by findHouse.
        houses.remove(h);
        this.m_77762_();
    }
}
