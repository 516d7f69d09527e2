// Stand-in for Minecraft's InteractionResult, written for this mod.
package net.minecraft.world;

/**
 * Minecraft has more results, such as CONSUME.
 */
public enum InteractionResult { SUCCESS, FAIL, PASS }
