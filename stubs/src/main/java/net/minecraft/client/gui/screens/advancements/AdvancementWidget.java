// Stand-in for Minecraft: one advancement's widget in a tab, 26 pixels square, with its parent and
// children; it draws itself as its title.
package net.minecraft.client.gui.screens.advancements;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class AdvancementWidget {
    private static final int f_169542_ = 26;
    private final Minecraft minecraft;
    private final Component title;
    private final int f_97245_;
    private final int f_97251_;
    private final int f_97252_;
    @Nullable
    private AdvancementWidget f_97248_;
    private final List<AdvancementWidget> f_97249_ = new ArrayList<>();

    public AdvancementWidget(AdvancementTab tab, Minecraft minecraft, Advancement advancement, DisplayInfo display) {
        this.minecraft = minecraft;
        this.title = display.title;
        this.f_97245_ = 32 + minecraft.f_91062_.width(title);
        this.f_97251_ = Mth.m_14143_(display.x);
        this.f_97252_ = Mth.m_14143_(display.y);
    }

    void attachTo(AdvancementWidget parent) {
        f_97248_ = parent;
        parent.f_97249_.add(this);
    }

    /**
     * Draws one horizontal line per child; the game's widget joins each child to its parent with
     * horizontal and vertical lines, three wide when dark.
     */
    public void m_97298_(GuiGraphics gui, int x, int y, boolean dark) {
        for (AdvancementWidget child : f_97249_) {
            gui.m_280656_(x + f_97251_, x + child.f_97251_, y + child.f_97252_, dark ? -16777216 : -1);
            child.m_97298_(gui, x, y, dark);
        }
    }

    /**
     * Draws only the title, where the game's widget draws its frame and item icon.
     */
    public void m_280229_(GuiGraphics gui, int x, int y) {
        gui.m_280614_(minecraft.f_91062_, title, x + f_97251_, y + f_97252_, -1, false);
        for (AdvancementWidget child : f_97249_) {
            child.m_280229_(gui, x, y);
        }
    }

    public boolean m_97259_(int scrollX, int scrollY, int mouseX, int mouseY) {
        int left = scrollX + f_97251_;
        int top = scrollY + f_97252_;
        return mouseX >= left && mouseX < left + f_169542_ && mouseY >= top && mouseY < top + f_169542_;
    }

    public void m_280255_(GuiGraphics gui, int x, int y, float fade, int i, int j) {
        gui.m_280509_(x + f_97251_, y + f_97252_, x + f_97251_ + f_97245_, y + f_97252_ + f_169542_, -16777216);
        gui.m_280614_(minecraft.f_91062_, title, x + f_97251_ + 32, y + f_97252_ + 9, -1, true);
    }

    public int m_97314_() {
        return f_97252_;
    }

    public int m_97315_() {
        return f_97251_;
    }
}
