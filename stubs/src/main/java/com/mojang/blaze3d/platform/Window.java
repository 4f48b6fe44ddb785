// Stand-in for Minecraft: the game window's GUI-scaled size and the GUI scale it uses.
package com.mojang.blaze3d.platform;

public class Window {
    private int width = 427;
    private int height = 240;
    private double guiScale = 2;

    public int m_85445_() {
        return width;
    }

    public int m_85446_() {
        return height;
    }

    public double m_85449_() {
        return guiScale;
    }

    public void setGuiScaledSize(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }
}
