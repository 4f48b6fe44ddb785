// Stand-in for Minecraft: an advancement with its parent (null for a root) and display.
package net.minecraft.advancements;

public class Advancement {
    public final Advancement parent;
    public final DisplayInfo display;

    public Advancement(Advancement parent, DisplayInfo display) {
        this.parent = parent;
        this.display = display;
    }
}
