// Stand-in for Minecraft: the game font, six pixels a character.
package net.minecraft.client.gui;

public class Font {
    public int width(Object text) {
        return 6 * text.toString().length();
    }
}
