/*
 * Generates static setters for AdvancementsScreen's two background tile-count fields, which
 * AdvancementsScreenMixin sets from the inside size at the start of every render.
 */
package com.priberex.horizontaladvancements.mixin.mixins;

import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Allows modification of the constants that determine the number of background tiles.
 */
@Mixin(AdvancementsScreen.class)
public interface AdvancementsScreenAccessor {
    @Accessor("BACKGROUND_TILE_COUNT_X")
    @Mutable
    static void setBackgroundTileCountX(int count) {
        // Mixin replaces this body; the error only surfaces if the accessor was not applied.
        throw new AssertionError();
    }

    @Accessor("BACKGROUND_TILE_COUNT_Y")
    @Mutable
    static void setBackgroundTileCountY(int count) {
        throw new AssertionError();
    }
}
