/*
 * Makes the advancements window a rectangle centered in the game window that grows with the GUI
 * scale, and redraws the background, frame, tabs and tooltips inside it. The hook at the head of
 * render recomputes that rectangle and its scale against the 252 by 140 base size, then updates
 * the background tile counts. The other hooks here, and AdvancementTabMixin through
 * IAdvancementsScreenMixin, read those fields, which hold zero until render has run once. Each
 * drawing hook cancels the method it intercepts.
 */
package com.priberex.horizontaladvancements.mixin.mixins;

import com.priberex.horizontaladvancements.HorizontalAdvancements;
import com.priberex.horizontaladvancements.interfaces.IAdvancementsScreenMixin;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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

@Mixin(AdvancementsScreen.class)
public abstract class AdvancementsScreenMixin implements IAdvancementsScreenMixin {
    @Unique
    private static final Logger logger = LogManager.getLogger(HorizontalAdvancements.MOD_ID);
    /**
     * When null, the empty-screen text is drawn and no tab tooltips are.
     */
    @Shadow
    @Nullable
    private AdvancementTab f_97336_;
    @Shadow
    @Final
    private static Component f_97331_;
    @Shadow
    @Final
    private static Component f_97332_;
    @Shadow
    @Final
    private static ResourceLocation f_97329_;
    /**
     * Tab buttons are drawn and hover-checked only when this holds more than one tab, and only
     * those on tabPage.
     */
    @Shadow
    @Final
    private Map<Advancement, AdvancementTab> f_97335_;
    @Shadow
    private static int tabPage;
    @Shadow
    @Final
    private static Component f_97333_;

    /**
     * The base size is the divisor for scaleX and scaleY and the frame texture region drawn under
     * that scale.
     */
    @Unique
    private final int baseWidth = 252;    // original width
    @Unique
    private final int baseHeight = 140;   // original height
    @Unique
    private int insideX;
    @Unique
    private int insideY;
    @Unique
    private int insideWidth;
    @Unique
    private int insideHeight;
    @Unique
    private float scaleX;
    @Unique
    private float scaleY;

    @Override
    public int getInsideX() {
        return insideX;
    }

    @Override
    public int getInsideY() {
        return insideY;
    }

    @Override
    public int getInsideWidth() {
        return insideWidth;
    }

    @Override
    public int getInsideHeight() {
        return insideHeight;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    /**
     * Converts an absolute mouse x into inside space; insideX 144 and mouse 200 give 56.
     */
    @Override
    public int relativeX(int mouseX) {
        return mouseX - insideX;
    }

    @Override
    public int relativeY(int mouseY) {
        return mouseY - insideY;
    }

    /**
     * Computes the scaled inner screen area dimensions and scaling factors.
     */
    @Unique
    private void computeInsideArea() {
        Minecraft mc = Minecraft.m_91087_();
        int guiScaleOption = mc.f_91066_.m_231928_().m_231551_();
        // The automatic setting is stored as 0 and takes the scale the window has picked.
        float guiScale = guiScaleOption == 0 ? (float)mc.m_91268_().m_85449_() : guiScaleOption;

        // Each side is 0.1 * (scale + 2) of the window, so scale 2 gives 40% and 8 fills it; width
        // 480 at scale 2 gives 192, insideX 144 and scaleX about 0.76.
        insideWidth = (int)(mc.m_91268_().m_85445_() * 0.1f * (guiScale + 2));
        insideHeight = (int)(mc.m_91268_().m_85446_() * 0.1f * (guiScale + 2));
        insideX = (mc.m_91268_().m_85445_() - insideWidth) / 2;
        insideY = (mc.m_91268_().m_85446_() - insideHeight) / 2;
        scaleX = (float)insideWidth / baseWidth;
        scaleY = (float)insideHeight / baseHeight;
    }

    /**
     * Initializes inner screen dimensions and adjusts background tile count.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void onRenderStart(GuiGraphics gui, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        computeInsideArea();
        // Tile counts use the inside size over 16-pixel tiles, e.g. 192 / 16 = 12; this hook does
        // not cancel, so the original render continues.
        AdvancementsScreenAccessor.setBackgroundTileCountX(Mth.m_14143_(insideWidth / 16.0f));
        AdvancementsScreenAccessor.setBackgroundTileCountY(Mth.m_14143_(insideHeight / 16.0f));
    }

    /**
     * Modifies the rendering inside the screen area.
     */
    @Inject(method = "renderInside", at = @At("HEAD"), cancellable = true)
    private void onRenderInside(GuiGraphics gui, int mouseX, int mouseY, int i, int j, CallbackInfo ci) {
        // Without a selected tab, the inside is filled opaque black and the two messages are
        // centered in white at a quarter and three quarters of its height.
        if (f_97336_ == null) {
            Minecraft minecraft = Minecraft.m_91087_();
            gui.m_280509_(insideX, insideY, insideX + insideWidth, insideY + insideHeight, -16777216);
            gui.m_280653_(minecraft.f_91062_, f_97332_, insideX + insideWidth / 2, insideY + insideHeight / 4, 16777215);
            gui.m_280653_(minecraft.f_91062_, f_97331_, insideX + insideWidth / 2, insideY + insideHeight * 3 / 4, 16777215);
            ci.cancel();
            return;
        }

        PoseStack pose = gui.m_280168_();
        pose.m_85836_();
        // The background tiles are drawn from (0, 0), so they rely on this offset to land at the
        // inside corner.
        pose.m_252880_(insideX, insideY, 0.0f);
        // Scissor region set to the inside rectangle minus the frame borders.
        gui.m_280588_(insideX + 9, insideY + 18, insideX + insideWidth - 9, insideY + insideHeight - 9);

        // Draw the advancement background.
        drawBackgroundTiles(gui);
        f_97336_.m_280047_(gui, insideX, insideY);
        gui.m_280618_();

        pose.m_85849_();
        ci.cancel();
    }

    /**
     * Draws the window using scaled positions and sizes.
     */
    @Inject(method = "renderWindow", at = @At("HEAD"), cancellable = true)
    private void onRenderWindowStart(GuiGraphics gui, int x, int y, CallbackInfo ci) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);

        PoseStack pose = gui.m_280168_();
        pose.m_85836_();
        pose.m_252880_(insideX, insideY, 0.0f);
        // The frame texture is drawn at its 252 by 140 base size under this scale, stretching it
        // to the inside rectangle; scaleX 0.76 makes 252 pixels cover about 192.
        pose.m_85841_(scaleX, scaleY, 1.0f);

        // Draw window overlay
        gui.m_280218_(f_97329_, 0, 0, 0, 0, baseWidth, baseHeight);
        pose.m_85849_();
        RenderSystem.disableBlend();

        // m_280105_ runs for every current-page tab, with the selected flag, before any m_280485_
        // call, so no first-pass drawing lands over a second-pass one.
        if (f_97335_.size() > 1) {
            for (AdvancementTab tab : f_97335_.values()) {
                if (tab.getPage() == tabPage) {
                    tab.m_280105_(gui, insideX, insideY, tab == f_97336_);
                }
            }
            for (AdvancementTab tab : f_97335_.values()) {
                if (tab.getPage() == tabPage) {
                    tab.m_280485_(gui, insideX, insideY);
                }
            }
        }

        // Draw the "Advancements" title.
        gui.m_280614_(Minecraft.m_91087_().f_91062_, f_97333_, insideX + Mth.m_14143_(8.0f * getScaleX()), insideY + Mth.m_14143_(6.0f * getScaleY()), 4210752, false);
        ci.cancel();
    }

    /**
     * Draws the background tiles within the screen area.
     */
    @Unique
    private void drawBackgroundTiles(GuiGraphics gui) {
        // requireNonNullElse substitutes TextureManager.f_118466_ when the tab supplies no
        // background.
        ResourceLocation tex = Objects.requireNonNullElse(f_97336_.m_169540_().m_14991_(), TextureManager.f_118466_);
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, tex);

        int tileSize = 16;
        // Each axis gets enough 16-pixel tiles for the inside size via m_14167_; tiles running
        // past the frame are trimmed by the clip rectangle set in onRenderInside.
        int tilesX = Mth.m_14167_((float)insideWidth / tileSize);
        int tilesY = Mth.m_14167_((float)insideHeight / tileSize);

        for (int tx = 0; tx < tilesX; tx++) {
            for (int ty = 0; ty < tilesY; ty++) {
                gui.m_280163_(tex, tx * tileSize, ty * tileSize, 0.0f, 0.0f,
                        tileSize, tileSize, tileSize, tileSize);
            }
        }
    }

    /**
     * Renders tooltips for the active tab.
     */
    @Inject(method = "renderTooltips", at = @At("HEAD"), cancellable = true)
    private void renderTooltips(GuiGraphics gui, int mouseX, int mouseY, int x, int y, CallbackInfo ci) {
        ci.cancel();

        if (f_97336_ != null) {
            PoseStack pose = gui.m_280168_();
            pose.m_85836_();
            // Raised to z 400 with the depth test on for the tab's tooltip drawing, which gets the
            // mouse relative to the inside corner along with the corner itself.
            pose.m_252880_(insideX, insideY, 400.0f);
            RenderSystem.enableDepthTest();
            f_97336_.m_280571_(gui, relativeX(mouseX), relativeY(mouseY), insideX, insideY);
            RenderSystem.disableDepthTest();
            pose.m_85849_();
        }

        if (f_97335_.size() > 1) {
            for (AdvancementTab tab : f_97335_.values()) {
                // The hover test gets the inside corner and the absolute mouse; the hovered tab's
                // m_97189_ text is drawn at the mouse.
                if (tab.getPage() == tabPage && tab.m_97154_(insideX, insideY, mouseX, mouseY)) {
                    gui.m_280557_(Minecraft.m_91087_().f_91062_, tab.m_97189_(), mouseX, mouseY);
                }
            }
        }
    }

}
