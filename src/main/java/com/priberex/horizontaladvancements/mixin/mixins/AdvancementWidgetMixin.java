/*
 * Widens the advancement layout and redraws the lines joining each widget to its parent. The
 * constructor hook swaps a new widget's two position fields and scales both by EXTRA_SPACING, so
 * every later draw sees the new layout. Connection drawing is replaced by customDrawConnectivity,
 * which reads parent and sibling positions through AdvancementWidgetAccessor and recurses into the
 * children, so one call on a widget draws its whole subtree.
 */
package com.priberex.horizontaladvancements.mixin.mixins;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds spacing to advancement widgets by swapping and scaling their positions.
 * Redraws the connection lines between parents and their children.
 */
@Mixin(AdvancementWidget.class)
public abstract class AdvancementWidgetMixin {

    @Shadow
    @Final
    @Mutable
    private int f_97251_;

    @Shadow
    @Final
    @Mutable
    private int f_97252_;

    /**
     * Multiplier applied to both swapped coordinates, each rounded to the nearest int.
     */
    public final double EXTRA_SPACING = 1.15;

    @Inject(method = "<init>(Lnet/minecraft/client/gui/screens/advancements/AdvancementTab;Lnet/minecraft/client/Minecraft;Lnet/minecraft/advancements/Advancement;Lnet/minecraft/advancements/DisplayInfo;)V", at = @At("TAIL"))
    public void onAdvancementWidget(CallbackInfo info) {
        // t keeps the old f_97251_ because the next line overwrites it; e.g. old values 3 and 50
        // become round(50 * 1.15) = 58 and round(3 * 1.15) = 3.
        int t = f_97251_;
        f_97251_ = (int)Math.round(f_97252_ * EXTRA_SPACING);
        f_97252_ = (int)Math.round(t * EXTRA_SPACING);
    }

    @Inject(method = "drawConnectivity", at = @At("HEAD"), cancellable = true)
    private void onDrawConnectivity(GuiGraphics gui, int startX, int startY, boolean isDark, CallbackInfo ci) {
        customDrawConnectivity(gui, startX, startY, isDark);
        ci.cancel();
    }

    private void customDrawConnectivity(GuiGraphics gui, int startX, int startY, boolean isDark) {
        var accessor = ((AdvancementWidgetAccessor)this);

        if (accessor.getParent() != null) {
            // Lines start 15 pixels right of each widget's x; the parent end is 9 below the
            // parent's y and the shared bar 28 below it, so the bar runs 19 pixels under the
            // parent's line start.
            int parentY = startY + accessor.getParent().m_97314_() + 13 - 4;
            int alignedY = startY + accessor.getParent().m_97314_() + 26 + 2;
            int parentX = startX + accessor.getParent().m_97315_() + 13 + 2;
            int childY = startY + f_97252_ + 13 - 4;
            int childX = startX + f_97251_ + 13 + 2;

            // Opaque black for the dark pass and opaque white otherwise, as ARGB ints.
            int lineColor = isDark ? -16777216 : -1;

            var parentAccessor = (AdvancementWidgetAccessor) accessor.getParent();
            List<AdvancementWidget> siblings = parentAccessor.getChildren();
            if (!siblings.isEmpty()) {
                // The bar spans from the leftmost to the rightmost sibling's line x, so every
                // sibling's vertical line meets it.
                int minSiblingX = Integer.MAX_VALUE;
                int maxSiblingX = Integer.MIN_VALUE;
                for (AdvancementWidget sibling : siblings) {
                    int sx = startX + sibling.m_97315_() + 13 + 2;
                    if (sx < minSiblingX) minSiblingX = sx;
                    if (sx > maxSiblingX) maxSiblingX = sx;
                }

                // The dark pass makes each segment three pixels thick by repeating it at offsets
                // -1, 0 and +1 and stops the child line at alignedY - 1; the light pass draws
                // one-pixel lines.
                if (isDark) {
                    gui.m_280656_(minSiblingX, maxSiblingX, alignedY - 1, lineColor);
                    gui.m_280656_(minSiblingX, maxSiblingX, alignedY, lineColor);
                    gui.m_280656_(minSiblingX, maxSiblingX, alignedY + 1, lineColor);

                    int topBranch = Math.min(parentY, alignedY);
                    int bottomBranch = Math.max(parentY, alignedY);
                    gui.m_280315_(parentX - 1, topBranch, bottomBranch, lineColor);
                    gui.m_280315_(parentX, topBranch, bottomBranch, lineColor);
                    gui.m_280315_(parentX + 1, topBranch, bottomBranch, lineColor);

                    int lineToChildEnd = alignedY - 1;
                    int topChild = Math.min(childY, lineToChildEnd);
                    int bottomChild = Math.max(childY, lineToChildEnd);
                    gui.m_280315_(childX - 1, topChild, bottomChild, lineColor);
                    gui.m_280315_(childX,   topChild,   bottomChild, lineColor);
                    gui.m_280315_(childX + 1, topChild, bottomChild, lineColor);
                } else {
                    gui.m_280656_(minSiblingX, maxSiblingX, alignedY, lineColor);
                    gui.m_280315_(parentX,   Math.min(parentY, alignedY),  Math.max(parentY, alignedY), lineColor);
                    gui.m_280315_(childX,  Math.min(childY, alignedY),  Math.max(childY, alignedY), lineColor);
                }
            }
        }

        // Children get the same offsets and pass flag, so a single call from the tab covers every
        // descendant.
        for (AdvancementWidget child : accessor.getChildren()) {
            child.m_97298_(gui, startX, startY, isDark);
        }
    }

}
