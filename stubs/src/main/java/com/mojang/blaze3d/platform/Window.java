// Stand-in for Minecraft: the game window's GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    private int width = 427;
    private int height = 240;

    public int m_85445_() {
        return width;
    }

    public int m_85446_() {
        return height;
    }

    public void setGuiScaledSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
