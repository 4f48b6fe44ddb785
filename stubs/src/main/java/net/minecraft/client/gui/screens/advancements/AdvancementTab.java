// Stand-in for Minecraft (with Forge's page): one tab of the advancements screen, with its widgets,
// the bounds of their 26-pixel squares and its scroll.
package net.minecraft.client.gui.screens.advancements;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class AdvancementTab {
    private static final ResourceLocation TABS = new ResourceLocation("textures/gui/advancements/tabs.png");
    private final Minecraft minecraft;
    private final AdvancementsScreen f_97127_;
    private final int f_97129_;
    private final int page;
    private final DisplayInfo display;
    private final AdvancementWidget f_97134_;
    private final Map<Advancement, AdvancementWidget> f_97135_ = new LinkedHashMap<>();
    private double f_97136_;
    private double f_97137_;
    private int f_97138_ = Integer.MAX_VALUE;
    private int f_97139_ = Integer.MAX_VALUE;
    private int f_97140_ = Integer.MIN_VALUE;
    private int f_97141_ = Integer.MIN_VALUE;
    private float f_97142_;
    private boolean f_97143_;

    public AdvancementTab(Minecraft minecraft, AdvancementsScreen screen, int index, int page, Advancement root) {
        this.minecraft = minecraft;
        this.f_97127_ = screen;
        this.f_97129_ = index;
        this.page = page;
        this.display = root.display;
        this.f_97134_ = new AdvancementWidget(this, minecraft, root, display);
        addWidget(f_97134_, root);
    }

    public void addAdvancement(Advancement advancement) {
        AdvancementWidget widget = new AdvancementWidget(this, minecraft, advancement, advancement.display);
        widget.attachTo(f_97135_.get(advancement.parent));
        addWidget(widget, advancement);
    }

    private void addWidget(AdvancementWidget widget, Advancement advancement) {
        f_97135_.put(advancement, widget);
        f_97138_ = Math.min(f_97138_, widget.m_97315_());
        f_97139_ = Math.min(f_97139_, widget.m_97314_());
        f_97140_ = Math.max(f_97140_, widget.m_97315_() + 26);
        f_97141_ = Math.max(f_97141_, widget.m_97314_() + 26);
    }

    public int getPage() {
        return page;
    }

    public DisplayInfo m_169540_() {
        return display;
    }

    public Component m_97189_() {
        return display.title;
    }

    /**
     * Adds the drag with no limit; the game's tab clamps its scroll to the extent of its widgets.
     */
    public void m_97151_(double x, double y) {
        f_97136_ += x;
        f_97137_ += y;
    }

    public void m_280047_(GuiGraphics gui, int x, int y) {
        f_97134_.m_280229_(gui, x + (int)f_97136_, y + (int)f_97137_);
    }

    /**
     * Draws every widget under the mouse and no fading overlay; the game's tab draws only the
     * first, over a fill.
     */
    public void m_280571_(GuiGraphics gui, int mouseX, int mouseY, int x, int y) {
        for (AdvancementWidget widget : f_97135_.values()) {
            if (widget.m_97259_((int)f_97136_, (int)f_97137_, mouseX, mouseY)) {
                widget.m_280255_(gui, x + (int)f_97136_, y + (int)f_97137_, f_97142_, 0, 0);
            }
        }
    }

    public boolean m_97154_(int x, int y, double mouseX, double mouseY) {
        int left = x + 32 * f_97129_;
        int top = y - 28;
        return mouseX > left && mouseX < left + 28 && mouseY > top && mouseY < top + 32;
    }

    public void m_280105_(GuiGraphics gui, int x, int y, boolean selected) {
        gui.m_280218_(TABS, x + 32 * f_97129_, y - 28, selected ? 28 : 0, 0, 28, 32);
    }

    /**
     * Draws the title as text, where the game's tab draws the root's item icon.
     */
    public void m_280485_(GuiGraphics gui, int x, int y) {
        gui.m_280614_(minecraft.f_91062_, display.title, x + 32 * f_97129_ + 6, y - 18, -1, false);
    }
}
