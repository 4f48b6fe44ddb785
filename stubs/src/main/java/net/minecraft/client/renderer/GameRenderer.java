// Stand-in for Minecraft: names the shader the mod asks for.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static String m_172817_() {
        return "position_tex";
    }
}
