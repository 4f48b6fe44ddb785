/*
 * Generates accessors into AdvancementWidget for its position, children, parent, height constant
 * and width; AdvancementWidgetMixin uses parent and children to find the positions its connection
 * lines join.
 */
package com.priberex.horizontaladvancements.mixin.mixins;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.advancements.AdvancementWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Provides access and modification of private fields in AdvancementWidget.
 */
@Mixin(AdvancementWidget.class)
public interface AdvancementWidgetAccessor {
    @Accessor("x")
    @Mutable
    int getX();

    @Accessor("x")
    @Mutable
    void setX(int x);

    @Accessor("y")
    @Mutable
    int getY();

    @Accessor("y")
    @Mutable
    void setY(int y);

    @Accessor("children")
    List<AdvancementWidget> getChildren();

    /**
     * customDrawConnectivity draws no lines when this is null and only recurses into the children.
     */
    @Accessor("parent")
    @Nullable
    AdvancementWidget getParent();

    @Accessor("HEIGHT")
    int getHeight();

    @Accessor("width")
    int getWidth();
}
