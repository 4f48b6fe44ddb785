/*
 * Replaces the advancement tab's scrolling, content drawing, tab hover test and tooltip drawing so
 * they work inside the rectangle that AdvancementsScreenMixin computes, read through
 * IAdvancementsScreenMixin on the f_97127_ screen. All the hooks share the offsets f_97136_ and
 * f_97137_. centerContent sets them once on the first draw, onScroll moves them within a range
 * around that centered value, and the draw and tooltip hooks convert them to ints. The extents
 * f_97138_ to f_97141_ give the content width and height used for centering and for the scroll
 * range.
 */
package com.priberex.horizontaladvancements.mixin.mixins;

import com.priberex.horizontaladvancements.HorizontalAdvancements;
import com.priberex.horizontaladvancements.interfaces.IAdvancementsScreenMixin;

import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.util.Mth;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adapts tab scrolling, content rendering, hover checks and tooltips to the resized advancements window.
 */
@Mixin(AdvancementTab.class)
public abstract class AdvancementTabMixin {
    @Unique
    private static final Logger logger = LogManager.getLogger(HorizontalAdvancements.MOD_ID);

    @Shadow
    @Final
    private AdvancementsScreen f_97127_;

    @Shadow
    @Final
    private Map<Advancement, AdvancementWidget> f_97135_;

    @Shadow
    private float f_97142_;

    @Shadow
    private double f_97136_;

    @Shadow
    private double f_97137_;

    @Shadow
    private int f_97138_;

    @Shadow
    private int f_97140_;

    @Shadow
    private int f_97139_;

    @Shadow
    private int f_97141_;

    @Shadow
    private boolean f_97143_;

    @Shadow
    @Final
    private AdvancementWidget f_97134_;

    @Shadow
    @Final
    private int f_97129_;

    /**
     * These frame sizes are unscaled; onDrawContents multiplies them by the screen's scale factors
     * and truncates to int to inset the clip rectangle from the inside edges.
     */
    @Unique
    private final int frameOffsetX = 9;  // Left and right border space from SCISSOR_OFFSET
    @Unique
    private final int frameOffsetTopY = 18;    // Top border (SCISSOR_OFFSET + CORNER_SIZE)
    @Unique
    private final int frameOffsetBottomY = 9;  // Bottom border space from SCISSOR_OFFSET

    /**
     * Centers the content inside the window once.
     */
    @Unique
    private void centerContent() {
        // Runs only while f_97143_ is false and then sets it, so later draws keep whatever offset
        // onScroll has produced instead of re-centering.
        if (!f_97143_) {
            var screenMixin = (IAdvancementsScreenMixin)f_97127_;

            double contentWidth = f_97140_ - f_97138_;
            double insideWidth = screenMixin.getInsideWidth();
            double insideCornerX = screenMixin.getInsideX();
            // Places the content's middle at the inside rectangle's middle, minus the inside
            // corner; e.g. inside width 400 at x 100 with content width 200 gives (400 - 200) / 2
            // - 100 = 0.
            f_97136_ = (insideWidth - contentWidth)/2.0 - insideCornerX;

            double contentHeight = f_97141_ - f_97139_;
            double insideHeight = screenMixin.getInsideHeight();
            double insideCornerY = screenMixin.getInsideY();
            f_97137_ = (insideHeight - contentHeight)/2.0 - insideCornerY;

            f_97143_ = true;
        }
    }

    /**
     * Updates scroll bounds and applies scroll offsets for movement.
     */
    @Inject(method = "scroll", at = @At("HEAD"), cancellable = true)
    private void onScroll(double x, double y, CallbackInfo ci) {
        ci.cancel();

        var screenMixin = (IAdvancementsScreenMixin)f_97127_;

        double contentWidth = f_97140_ - f_97138_;
        double insideWidth = screenMixin.getInsideWidth();
        double insideCornerX = screenMixin.getInsideX();
        // Recomputed on every scroll rather than stored, because the inside size is recomputed
        // from the game window each render.
        double centerScrollX = (insideWidth - contentWidth)/2.0 - insideCornerX;
        // The bounds passed are half the content size either side of the centered offset; content
        // 200 with a centered offset of 0 gives -100 to 100.
        f_97136_ = Mth.m_14008_(f_97136_ + x, -contentWidth/2 + centerScrollX, contentWidth/2 + centerScrollX);

        double contentHeight = f_97141_ - f_97139_;
        double insideHeight = screenMixin.getInsideHeight();
        double insideCornerY = screenMixin.getInsideY();
        double centerScrollY = (insideHeight - contentHeight)/2.0 - insideCornerY;

        f_97137_ = Mth.m_14008_(f_97137_ + y, -contentHeight/2 + centerScrollY, contentHeight/2 + centerScrollY);
    }

    /**
     * Renders the advancement tab contents with scissor clipping.
     */
    @Inject(method = "drawContents", at = @At("HEAD"), cancellable = true)
    private void onDrawContents(GuiGraphics gui, int x, int y, CallbackInfo ci) {
        var screenMixin = (IAdvancementsScreenMixin)f_97127_;
        int scissorOffsetX = (int)(screenMixin.getScaleX() * frameOffsetX);
        int scissorOffsetTopY = (int)(screenMixin.getScaleY() * frameOffsetTopY);
        int scissorOffsetBottomY = (int)(screenMixin.getScaleY() * frameOffsetBottomY);

        centerContent();
        gui.m_280588_(screenMixin.getInsideX() + scissorOffsetX,                        // Left
                screenMixin.getInsideY() + scissorOffsetTopY,                          // Top
                screenMixin.getInsideX() + screenMixin.getInsideWidth() - scissorOffsetX,   // Right
                screenMixin.getInsideY() + screenMixin.getInsideHeight() - scissorOffsetBottomY  // Bottom
        );

        gui.m_280168_().m_85836_();
        gui.m_280168_().m_252880_(screenMixin.getInsideX(), screenMixin.getInsideY(), 0.0F);


        int scrollXi = Mth.m_14107_(f_97136_);
        int scrollYi = Mth.m_14107_(f_97137_);


        // Connection drawing runs with true and then false, which AdvancementWidgetMixin draws as
        // thick dark lines and then thin light lines over them, before m_280229_ runs with the
        // same offsets.
        f_97134_.m_97298_(gui, scrollXi, scrollYi, true);
        f_97134_.m_97298_(gui, scrollXi, scrollYi, false);
        f_97134_.m_280229_(gui, scrollXi, scrollYi);


        gui.m_280168_().m_85849_();
        gui.m_280618_();
        ci.cancel();
    }

    /**
     * Detects if the mouse hovers over the tab.
     */
    @Inject(method = "isMouseOver", at = @At("HEAD"), cancellable = true)
    private void onIsMouseOver(int maxPageWidth, int maxPageHeight, double mouseX, double mouseY, CallbackInfoReturnable<Boolean> cir) {
        var screenMixin = (IAdvancementsScreenMixin)f_97127_;
        // The hit box is 28 wide and 32 tall, spaced 32 apart per f_97129_ step and starting 28
        // above the inside top; f_97129_ 2 with inside x 100 spans x 164 to 192, edges excluded.
        int tabWidth = 28;
        int tabHeight = 32;
        int tabX = screenMixin.getInsideX() + (tabWidth + 4) * f_97129_;
        int tabY = screenMixin.getInsideY() - tabWidth;
        boolean hovered = mouseX > tabX && mouseX < tabX + tabWidth && mouseY > tabY && mouseY < tabY + tabHeight;
        cir.setReturnValue(hovered);
    }

    /**
     * Draws tooltips for advancements.
     */
    @Inject(method = "drawTooltips", at = @At("HEAD"), cancellable = true)
    public void drawTooltips(GuiGraphics gui, int mouseX, int mouseY, int x, int y, CallbackInfo ci) {
        var screenMixin = (IAdvancementsScreenMixin)f_97127_;
        ci.cancel();
        gui.m_280168_().m_85836_();
        // The dimming fill sits at z -200 and covers (0, 0) to the inside size; its color is black
        // with alpha f_97142_ * 255 in the top byte, about 76 at 0.3.
        gui.m_280168_().m_252880_(0.0F, 0.0F, -200.0F);
        gui.m_280509_(0, 0, screenMixin.getInsideWidth(), screenMixin.getInsideHeight(), Mth.m_14143_(f_97142_ * 255.0F) << 24);
        boolean tooltipVisible = false;
        int scrollX = Mth.m_14107_(f_97136_);
        int scrollY = Mth.m_14107_(f_97137_);
        int insideX = screenMixin.getInsideX();
        int insideY = screenMixin.getInsideY();
        // Widget hit tests take the mouse relative to the inside corner, while the tooltip is
        // drawn at the scroll offset plus that corner.
        int transformedMouseX = mouseX - insideX;
        int transformedMouseY = mouseY - insideY;
        for (AdvancementWidget advancementWidget : f_97135_.values()) {
            if (advancementWidget.m_97259_(scrollX, scrollY, transformedMouseX, transformedMouseY)) {
                tooltipVisible = true;
                advancementWidget.m_280255_(gui, scrollX + insideX, scrollY + insideY, f_97142_, 0, 0);
                // Stops at the first hit, so at most one tooltip is drawn per call even when
                // widgets overlap.
                break;
            }
        }
        gui.m_280168_().m_85849_();
        // f_97142_ rises 0.02 per call while a tooltip shows, with 0.3 as the upper bound passed,
        // and falls 0.04 per call otherwise.
        if (tooltipVisible) {
            f_97142_ = Mth.m_14036_(f_97142_ + 0.02f, 0.0f, 0.3f);
        } else {
            f_97142_ = Mth.m_14036_(f_97142_ - 0.04f, 0.0f, 1.0f);
        }
    }
}
