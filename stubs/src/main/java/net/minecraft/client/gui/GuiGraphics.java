// Stand-in for Minecraft: there is no renderer, so each draw call is printed as one line with its
// arguments and the pose in force (translation x,y,z and scale x,y); scissor changes are printed too.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.io.PrintStream;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    private void draw(String call, Object... args) {
        StringBuilder line = new StringBuilder(call);
        for (Object arg : args) {
            line.append(' ').append(arg);
        }
        float[] p = pose.last();
        out.println(line.append(" @ ").append(p[0]).append(',').append(p[1]).append(',').append(p[2])
                .append(" x").append(p[3]).append(',').append(p[4]));
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Only prints the bounds; the game's call pushes them on a scissor stack that clips later
     * draws.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        out.println("scissor " + x1 + " " + y1 + " " + x2 + " " + y2);
    }

    public void m_280618_() {
        out.println("scissor off");
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        draw("fill", x1, y1, x2, y2, colour);
    }

    /**
     * Prints the ends as given; the game's hLine orders them and fills from x1 through x2
     * inclusive.
     */
    public void m_280656_(int x1, int x2, int y, int colour) {
        draw("hLine", x1, x2, y, colour);
    }

    public void m_280315_(int x, int y1, int y2, int colour) {
        draw("vLine", x, y1, y2, colour);
    }

    public void m_280653_(Font font, Component text, int x, int y, int colour) {
        draw("centered", text, x, y, colour);
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        draw("string", text, x, y, colour, shadow);
        return x + font.width(text);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        draw("blit", texture, x, y, u, v, width, height);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        draw("blit", texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        draw("tooltip", text, x, y);
    }
}
