// Stand-in for Minecraft: the location drawn where a texture is missing.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public static final ResourceLocation f_118466_ = new ResourceLocation("missingno");
}
