// Stand-in for Minecraft: an advancement's title, background texture and place in the tree.
package net.minecraft.advancements;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's class, this keeps no icon, description or frame.
 */
public class DisplayInfo {
    public final Component title;
    public final float x;
    public final float y;
    @Nullable
    private final ResourceLocation background;

    public DisplayInfo(Component title, float x, float y, @Nullable ResourceLocation background) {
        this.title = title;
        this.x = x;
        this.y = y;
        this.background = background;
    }

    @Nullable
    public ResourceLocation m_14991_() {
        return background;
    }
}
