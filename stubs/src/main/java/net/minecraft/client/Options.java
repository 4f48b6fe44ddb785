// Stand-in for Minecraft: the options the mod reads.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(2);

    public OptionInstance<Integer> m_231928_() {
        return guiScale;
    }
}
