// Stand-in for Minecraft (with Forge's tab pages): the advancements screen with its tabs. A frame
// renders the inside, the window and the tooltips at the window's corner; a click selects the tab
// under the mouse and a drag scrolls the selected tab.
package net.minecraft.client.gui.screens.advancements;

import com.mojang.blaze3d.platform.Window;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class AdvancementsScreen {
    private static final ResourceLocation f_97329_ = new ResourceLocation("textures/gui/advancements/window.png");
    private static final Component f_97331_ = Component.m_237115_("advancements.sad_label");
    private static final Component f_97332_ = Component.m_237115_("advancements.empty");
    private static final Component f_97333_ = Component.m_237115_("gui.advancements");
    public static final int BACKGROUND_TILE_COUNT_X = 14;
    public static final int BACKGROUND_TILE_COUNT_Y = 7;
    private static int tabPage;
    private final Map<Advancement, AdvancementTab> f_97335_ = new LinkedHashMap<>();
    @Nullable
    private AdvancementTab f_97336_;

    /** Adds the tab of a root advancement after the others of its page; the first tab is selected. */
    public AdvancementTab addTab(Advancement root, int page) {
        int index = (int)f_97335_.values().stream().filter(tab -> tab.getPage() == page).count();
        AdvancementTab tab = new AdvancementTab(Minecraft.m_91087_(), this, index, page, root);
        f_97335_.put(root, tab);
        if (f_97336_ == null) {
            f_97336_ = tab;
        }
        return tab;
    }

    private static int cornerX() {
        return (Minecraft.m_91087_().m_91268_().m_85445_() - 252) / 2;
    }

    private static int cornerY() {
        return (Minecraft.m_91087_().m_91268_().m_85446_() - 140) / 2;
    }

    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        int x = cornerX();
        int y = cornerY();
        renderInside(gui, mouseX, mouseY, x, y);
        renderWindow(gui, x, y);
        renderTooltips(gui, mouseX, mouseY, x, y);
    }

    /**
     * Draws nothing when there is no tab, where the game's screen fills the inside and prints the
     * empty and sad labels.
     */
    private void renderInside(GuiGraphics gui, int mouseX, int mouseY, int x, int y) {
        if (f_97336_ != null) {
            f_97336_.m_280047_(gui, x + 9, y + 18);
        }
    }

    /**
     * Draws no tabs; the game's screen draws each tab and its icon when it has more than one.
     */
    private void renderWindow(GuiGraphics gui, int x, int y) {
        gui.m_280218_(f_97329_, x, y, 0, 0, 252, 140);
        gui.m_280614_(Minecraft.m_91087_().f_91062_, f_97333_, x + 8, y + 6, 4210752, false);
    }

    private void renderTooltips(GuiGraphics gui, int mouseX, int mouseY, int x, int y) {
        if (f_97336_ != null) {
            f_97336_.m_280571_(gui, mouseX - x - 9, mouseY - y - 18, x + 9, y + 18);
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY) {
        for (AdvancementTab tab : f_97335_.values()) {
            if (tab.getPage() == tabPage && tab.m_97154_(cornerX(), cornerY(), mouseX, mouseY)) {
                f_97336_ = tab;
                return true;
            }
        }
        return false;
    }

    public void mouseDragged(double dragX, double dragY) {
        if (f_97336_ != null) {
            f_97336_.m_97151_(dragX, dragY);
        }
    }
}
